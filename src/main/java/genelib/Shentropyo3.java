package genelib;

/**
 * Shannon entropy of order 3 per window, over the window's overlapping words of 3 letters.
 */
public class Shentropyo3 extends Windowplot {

    public Shentropyo3(char[] seq, int winsize, int increment, int saveflag, String fname) {
        super(seq, winsize, increment, saveflag, fname, "Shannon entropy order 3");
    }

    protected double[] values(int start) {
        // At most 64 kinds of word, so the value is at most 6 bits.
        return new double[]{wordentropy(start, 3)};
    }
}
