package genelib;

/**
 * Shannon entropy of order 2 per window, over the window's overlapping words of 2 letters.
 */
public class Shentropyo2 extends Windowplot {

    public Shentropyo2(char[] seq, int winsize, int increment, int saveflag, String fname) {
        super(seq, winsize, increment, saveflag, fname, "Shannon entropy order 2");
    }

    protected double[] values(int start) {
        // At most 16 kinds of word, so the value is at most 4 bits.
        return new double[]{wordentropy(start, 2)};
    }
}
