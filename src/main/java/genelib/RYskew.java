/*
 * Skewplot counts A and G against C and T in each window separately, so AAACT gives (3-2)/5 = 0.2.
 */
package genelib;

/**
 * RY skew per window: ((A+G)-(C+T))/(A+C+G+T).
 */
public class RYskew extends Skewplot {

    public RYskew(char[] seq, int winsize, int increment, int saveflag, String fname) {
        super(seq, winsize, increment, saveflag, fname, "RY skew", "AG", "CT", false);
    }
}
