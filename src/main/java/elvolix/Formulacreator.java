package elvolix;

import genelib.Windowplot;

import javax.swing.JOptionPane;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Asks for a formula in A, T, G and C, the counts of those bases in a window, and plots its value
 * per window. A window where the formula can't be evaluated is left out.
 */
public class Formulacreator extends Plotform {

    public Formulacreator(char[] seq, int winsize, int increment, int saveflag, String fname) {
        super(seq, winsize, increment, saveflag, fname);
        jTextFieldformula = new javax.swing.JTextField(20);
        initComponents("User defined formula", new javax.swing.JLabel("Formula in A, T, G, C"), jTextFieldformula);
    }

    /**
     * A formula that can't be built or validated gives a message and nothing runs.
     */
    void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        String text = jTextFieldformula.getText();
        Expression formula = null;
        try {
            // The four names must be declared before build. Text that can't be built, such as
            // "(G-C", throws here and leaves formula null.
            formula = new ExpressionBuilder(text).variables("A", "T", "G", "C").build();
        } catch (IllegalArgumentException x) {
            System.out.println("Error : " + x.getMessage());
        }
        // validate(false) checks the formula's form without asking for variable values, which are
        // only set per window.
        if (formula == null || !formula.validate(false).isValid()) {
            JOptionPane.showMessageDialog(null, "Enter a valid formula in A, T, G and C");
            return;
        }
        // The one Expression is reused. values sets all four variables before each evaluate, so no
        // window sees an earlier window's counts.
        final Expression e = formula;
        new Windowplot(seq, winsize, increment, saveflag, fname, "User defined formula", text) {
            protected double[] values(int start) {
                e.setVariable("A", count(start, "A")).setVariable("T", count(start, "T"))
                        .setVariable("G", count(start, "G")).setVariable("C", count(start, "C"));
                try {
                    return new double[]{e.evaluate()};
                } catch (ArithmeticException x) {
                    return null;
                }
            }
        }.start();
    }

    private javax.swing.JTextField jTextFieldformula;
}
