package genelib;

/**
 * Cumulative AT skew per window: the running sum of the AT skew.
 */
public class CummATskew extends Skewplot {

    public CummATskew(char[] seq, int winsize, int increment, int saveflag, String fname) {
        // true adds each window's AT skew to the sum of the windows before.
        super(seq, winsize, increment, saveflag, fname, "Cumulative AT skew", "A", "T", true);
    }
}
