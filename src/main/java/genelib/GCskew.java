/*
 * Passes G and C to Skewplot without a running sum, and a window with neither letter plots 0.
 */
package genelib;

/**
 * GC skew per window: (G-C)/(G+C).
 */
public class GCskew extends Skewplot {

    public GCskew(char[] seq, int winsize, int increment, int saveflag, String fname) {
        super(seq, winsize, increment, saveflag, fname, "GC skew", "G", "C", false);
    }
}
