package genelib;

/**
 * Cumulative RY skew per window: the running sum of the RY skew.
 */
public class CummRYskew extends Skewplot {

    public CummRYskew(char[] seq, int winsize, int increment, int saveflag, String fname) {
        // true adds each window's RY skew to the sum of the windows before.
        super(seq, winsize, increment, saveflag, fname, "Cumulative RY skew", "AG", "CT", true);
    }
}
