package genelib;

/**
 * Cumulative MK skew per window: the running sum of the MK skew.
 */
public class CummMKskew extends Skewplot {

    public CummMKskew(char[] seq, int winsize, int increment, int saveflag, String fname) {
        // true adds each window's MK skew to the sum of the windows before.
        super(seq, winsize, increment, saveflag, fname, "Cumulative MK skew", "AC", "GT", true);
    }
}
