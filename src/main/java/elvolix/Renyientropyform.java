package elvolix;

import genelib.Windowplot;

import javax.swing.JOptionPane;

/**
 * Asks for the order q of the Renyi entropy, then plots log2(sum p^q)/(1-q) per window, p the
 * shares of A, C, G and T.
 */
public class Renyientropyform extends Plotform {

    public Renyientropyform(char[] seq, int winsize, int increment, int saveflag, String fname) {
        super(seq, winsize, increment, saveflag, fname);
        jTextFieldq = new javax.swing.JTextField("2", 8);
        initComponents("Renyi entropy", new javax.swing.JLabel("Order q"), jTextFieldq);
    }

    /**
     * q must be a positive number other than 1; otherwise nothing runs.
     */
    void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Starting from 0 means text that doesn't parse fails the check below.
        double order = 0;
        try {
            order = Double.parseDouble(jTextFieldq.getText());
        } catch (NumberFormatException x) {
            System.out.println("Error : " + x.getMessage());
        }
        // !(order > 0) also refuses NaN. q = 1 would make 1 - q zero.
        if (!(order > 0) || order == 1) {
            JOptionPane.showMessageDialog(null, "The order q must be a positive number other than 1");
            return;
        }
        final double q = order;
        new Windowplot(seq, winsize, increment, saveflag, fname, "Renyi entropy order " + q) {
            protected double[] values(int start) {
                double[] n = acgt(start);
                double total = n[0] + n[1] + n[2] + n[3], sum = 0;
                for (double c : n) {
                    // ratio turns a window with no A, C, G or T into sum 0. AAACT has shares 0.6,
                    // 0.2 and 0.2, so for q = 2 the sum is 0.44 and the value is -log2 0.44, about
                    // 1.184.
                    sum += Math.pow(ratio(c, total), q);
                }
                // sum is 0 only in a window with no bases, and that window plots 0 instead of
                // log2(0).
                return new double[]{sum == 0 ? 0 : log2(sum) / (1 - q)};
            }
        }.start();
    }

    private javax.swing.JTextField jTextFieldq;
}
