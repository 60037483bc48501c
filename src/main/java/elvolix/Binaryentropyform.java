package elvolix;

import genelib.Readfile;
import genelib.Windowplot;

import javax.swing.JOptionPane;

/**
 * Asks which bases form one group, then plots per window the binary entropy of p, the share of
 * that group among A, C, G and T, on the sequence handed on or else on that of the open file.
 */
public class Binaryentropyform extends Plotform {

    public Binaryentropyform(int winsize, int increment, int saveflag, String fname) {
        // Reads the file that Readfile.path names at the moment this form is built, not when Go is
        // pressed.
        this(new Readfile().returnseq(), winsize, increment, saveflag, fname);
    }

    public Binaryentropyform(char[] seq, int winsize, int increment, int saveflag, String fname) {
        super(seq, winsize, increment, saveflag, fname);
        // The order A, T, G, C sets the order in which ticked letters join into the group and the
        // title; G and C are boxes 2 and 3.
        jCheckBoxes = new javax.swing.JCheckBox[]{new javax.swing.JCheckBox("A"), new javax.swing.JCheckBox("T"),
            new javax.swing.JCheckBox("G"), new javax.swing.JCheckBox("C")};
        initComponents("Binary entropy", jCheckBoxes);
    }

    /**
     * At least one and at most three bases must be ticked; otherwise nothing runs.
     */
    void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        String ticked = "";
        for (javax.swing.JCheckBox box : jCheckBoxes) {
            if (box.isSelected()) {
                ticked += box.getText();
            }
        }
        // With all four ticked, the rest of the bases would be 0 in every window, so the entropy
        // would always be 0.
        if (ticked.isEmpty() || ticked.length() == jCheckBoxes.length) {
            JOptionPane.showMessageDialog(null, "Tick at least one and at most three bases");
            return;
        }
        final String group = ticked;
        new Windowplot(seq, winsize, increment, saveflag, fname, "Binary entropy of " + group) {
            protected double[] values(int start) {
                // x is the group's count and the second count is the rest of A, C, G and T; N and
                // other letters fall in neither. With G and C, CTNGT gives 2 and 2, so entropy 1.
                double x = count(start, group);
                return new double[]{entropy(x, count(start, "ACGT") - x)};
            }
        }.start();
    }

    private javax.swing.JCheckBox[] jCheckBoxes;
}
