package genelib;

/**
 * (x - y) / (x + y) per window, x and y the counts of two groups of bases; with cumulative set,
 * the running sum of those window values from the first window on.
 */
public class Skewplot extends Windowplot {

    private final String x, y;
    private final boolean cumulative;
    /**
     * The running sum lives in this instance, so each plot starts again from 0.
     */
    private double sum;

    protected Skewplot(char[] seq, int winsize, int increment, int saveflag, String fname, String title, String x, String y, boolean cumulative) {
        super(seq, winsize, increment, saveflag, fname, title);
        this.x = x;
        this.y = y;
        this.cumulative = cumulative;
    }

    protected double[] values(int start) {
        double a = count(start, x), b = count(start, y);
        // Without cumulative, the previous value is dropped. A window with neither group adds 0.
        // AT skews 0.5, -1 and 1/3 give 0.5, -0.5 and -1/6.
        sum = (cumulative ? sum : 0) + ratio(a - b, a + b);
        return new double[]{sum};
    }
}
