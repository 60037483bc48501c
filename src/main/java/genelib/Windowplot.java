package genelib;

import java.awt.EventQueue;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The window loop shared by every plot: one value per series for each window of winsize letters,
 * the windows starting at 0, increment, 2*increment, ... while they fit in the sequence. The values
 * go to the data file when saveflag is 1 and then to a line chart in its own window.
 */
public abstract class Windowplot extends Thread {

    protected final char[] seq;
    protected final int winsize;
    final int increment, saveflag;
    final String fname, title;
    final String[] series;

    /**
     * With no series names the single series is named after the title.
     */
    protected Windowplot(char[] seq, int winsize, int increment, int saveflag, String fname, String title, String... series) {
        this.seq = seq;
        this.winsize = winsize;
        this.increment = increment;
        this.saveflag = saveflag;
        this.fname = fname;
        this.title = title;
        // values must not return more values than there are series.
        this.series = series.length == 0 ? new String[]{title} : series;
    }

    /**
     * The values of the series for the window that begins at start, or null to leave the window
     * out of the chart and the file.
     */
    protected abstract double[] values(int start);

    /**
     * This runs on the plot's own thread; only the chart is built on the event thread.
     */
    public void run() {
        XYSeries[] lines = new XYSeries[series.length];
        for (int i = 0; i < series.length; i++) {
            lines[i] = new XYSeries(series[i]);
        }
        StringBuilder text = new StringBuilder();
        // Only windows that fit whole are used, and a shorter tail is not plotted. Length 11,
        // window 5 and increment 3 give starts 0, 3 and 6. increment must be at least 1 for the
        // loop to end.
        for (int start = 0; start + winsize <= seq.length; start += increment) {
            double[] v = values(start);
            if (v == null) {
                continue;
            }
            // Positions are 1-based: the window at start 0 is written as position 1.
            text.append(start + 1);
            for (int i = 0; i < v.length; i++) {
                lines[i].add(start + 1, v[i]);
                text.append('\t').append(v[i]);
            }
            text.append('\n');
        }
        if (saveflag == 1) {
            // The file is written in one go after every window is done, replacing any file of that
            // name.
            try (FileWriter out = new FileWriter(fname)) {
                out.write(text.toString());
            } catch (IOException x) {
                // A failed write still goes on to show the chart.
                JOptionPane.showMessageDialog(null, "Can not write the data file " + fname);
            }
        }
        XYSeriesCollection data = new XYSeriesCollection();
        for (XYSeries line : lines) {
            data.addSeries(line);
        }
        // Swing components are made on the event thread, not on this one.
        EventQueue.invokeLater(() -> {
            JFrame frame = new JFrame(title);
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.setContentPane(new ChartPanel(ChartFactory.createXYLineChart(title, "Position", "Value", data,
                    PlotOrientation.VERTICAL, true, true, false)));
            frame.pack();
            frame.setVisible(true);
        });
    }

    /**
     * How many letters of the window that begins at start are among bases.
     */
    protected int count(int start, String bases) {
        int n = 0;
        // Stays inside seq because run keeps start + winsize <= seq.length.
        for (int i = start; i < start + winsize; i++) {
            // Matches characters exactly, so bases must be upper case like the sequence.
            if (bases.indexOf(seq[i]) >= 0) {
                n++;
            }
        }
        return n;
    }

    /**
     * The counts of A, C, G and T in the window that begins at start.
     */
    protected double[] acgt(int start) {
        return new double[]{count(start, "A"), count(start, "C"), count(start, "G"), count(start, "T")};
    }

    /**
     * num / den, or 0 where den is 0.
     */
    protected static double ratio(double num, double den) {
        return den == 0 ? 0 : num / den;
    }

    /**
     * -sum p log2 p over the counts, p = count / total; 0 log 0 = 0 and no counts give 0.
     */
    protected static double entropy(double... counts) {
        // With total 0 no count is above 0, so nothing divides by total and h stays 0.
        double total = 0, h = 0;
        for (double c : counts) {
            total += c;
        }
        for (double c : counts) {
            if (c > 0) {
                h -= c / total * log2(c / total);
            }
        }
        return h;
    }

    protected static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }

    /**
     * entropy over the 4^k words of k letters from A, C, G, T in the window's overlapping words; a
     * word with any other letter is not counted.
     */
    protected double wordentropy(int start, int k) {
        // 4^k slots: k = 2 gives 16, k = 3 gives 64.
        double[] counts = new double[1 << (2 * k)];
        // Counts winsize - k + 1 overlapping words, all inside the window.
        for (int i = start; i + k <= start + winsize; i++) {
            int word = 0;
            // The word stops at the first letter outside ACGT and is marked -1.
            for (int j = i; j < i + k && word >= 0; j++) {
                int b = "ACGT".indexOf(seq[j]);
                // Builds the word as a base-4 number: CG is 1*4 + 2 = 6.
                word = b < 0 ? -1 : word * 4 + b;
            }
            if (word >= 0) {
                counts[word]++;
            }
        }
        return entropy(counts);
    }
}
