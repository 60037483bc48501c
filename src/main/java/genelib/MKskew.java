/*
 * Skewplot counts A and C against G and T, and N counts in neither group, so CTNGT gives (1-3)/4 =
 * -0.5.
 */
package genelib;

/**
 * MK skew per window: ((A+C)-(G+T))/(A+C+G+T).
 */
public class MKskew extends Skewplot {

    public MKskew(char[] seq, int winsize, int increment, int saveflag, String fname) {
        super(seq, winsize, increment, saveflag, fname, "MK skew", "AC", "GT", false);
    }
}
