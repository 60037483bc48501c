/*
 * Skewplot counts A against T in each window separately, so AAACT gives (3-1)/4 = 0.5.
 */
package genelib;

/**
 * AT skew per window: (A-T)/(A+T).
 */
public class ATskew extends Skewplot {

    public ATskew(char[] seq, int winsize, int increment, int saveflag, String fname) {
        super(seq, winsize, increment, saveflag, fname, "AT skew", "A", "T", false);
    }
}
