package genelib;

/**
 * One series per group of bases: the count of those bases in the window divided by the window
 * size.
 */
public class Compositionplot extends Windowplot {

    private final String[] bases;

    protected Compositionplot(char[] seq, int winsize, int increment, int saveflag, String fname, String title, String[] names, String[] bases) {
        super(seq, winsize, increment, saveflag, fname, title, names);
        this.bases = bases;
    }

    protected double[] values(int start) {
        double[] v = new double[bases.length];
        for (int i = 0; i < bases.length; i++) {
            // Divides by winsize, not by A+C+G+T, so N stays in the base: G in CTNGT is 1/5 = 0.2.
            v[i] = (double) count(start, bases[i]) / winsize;
        }
        return v;
    }

    /**
     * first when firstflag is 1, then second when secondflag is 1.
     */
    protected static String[] pick(int firstflag, int secondflag, String first, String second) {
        // Only a flag equal to 1 counts as on. The order is always first, then second, which fixes
        // the column order in the data file.
        java.util.List<String> picked = new java.util.ArrayList<>();
        if (firstflag == 1) {
            picked.add(first);
        }
        if (secondflag == 1) {
            picked.add(second);
        }
        return picked.toArray(new String[0]);
    }
}
