package genelib;

/**
 * Cumulative GC skew per window: the running sum of the GC skew.
 */
public class CummGCskew extends Skewplot {

    public CummGCskew(char[] seq, int winsize, int increment, int saveflag, String fname) {
        // true adds each window's GC skew to the sum of the windows before.
        super(seq, winsize, increment, saveflag, fname, "Cumulative GC skew", "G", "C", true);
    }
}
