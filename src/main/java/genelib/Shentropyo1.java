package genelib;

/**
 * Shannon entropy of order 1 per window. mode 0: over A, C, G and T; mode 1: binary entropy of
 * p = G/(G+C); mode 2: binary entropy of p = A/(A+T).
 */
public class Shentropyo1 extends Windowplot {

    private static final String[] TITLES = {"Shannon entropy order 1", "Shannon entropy of G and C", "Shannon entropy of A and T"};
    private final int mode;

    public Shentropyo1(char[] seq, int winsize, int increment, int saveflag, String fname, int mode) {
        // mode indexes TITLES, so only 0, 1 and 2 are valid.
        super(seq, winsize, increment, saveflag, fname, TITLES[mode]);
        this.mode = mode;
    }

    protected double[] values(int start) {
        if (mode == 1) {
            // Only G and C are counted, so p = G/(G+C); a window with neither gives 0.
            return new double[]{entropy(count(start, "G"), count(start, "C"))};
        }
        if (mode == 2) {
            return new double[]{entropy(count(start, "A"), count(start, "T"))};
        }
        return new double[]{entropy(acgt(start))};
    }
}
