package genelib;

/**
 * Redundancy per window: 1 - H/2, H the Shannon entropy over A, C, G and T.
 */
public class Redundancyplot extends Windowplot {

    public Redundancyplot(char[] seq, int winsize, int increment, int saveflag, String fname) {
        super(seq, winsize, increment, saveflag, fname, "Redundancy");
    }

    protected double[] values(int start) {
        // 2 is log2 of 4, the largest H can be over four bases, so the value runs from 0 to 1.
        return new double[]{1 - entropy(acgt(start)) / 2};
    }
}
