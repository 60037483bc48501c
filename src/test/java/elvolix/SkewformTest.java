package elvolix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import genelib.Readfile;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jfree.chart.ChartPanel;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test opens a sequence through Form2, drives a Skewform as Form2's menu makes it, presses
 * Go and compares the data file with values worked out by hand.
 */
public class SkewformTest {

    /**
     * With window 5 and increment 3 the windows are AAACT (A3 C1 T1), CTNGT (C1 G1 T2 and an N,
     * so A+C+G+T is 4) and GTAAG (A2 G2 T1), at positions 1, 4 and 7.
     */
    static final String SEQ = ">test\nAAACTNGTAAG\n";
    /**
     * Relative to the working directory, which is also where DEFAULT_SAVE_DIR points.
     */
    static final String DATA = "target/skewformtest.txt";
    /** -sum p log2 p over the shares of A, C, G and T in the three windows of SEQ. */
    static final double[] H = {1.3709505944546687, 1.5, 1.5219280948873621};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() throws Exception {
        // Every window is closed so a leftover chart or dialog is never found by the next test.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
        // Removes the file if a test stopped before chart() deleted it.
        new File(DATA).delete();
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        // Waits until the task has run on the event thread; a checked exception comes back
        // wrapped.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception x) {
                throw new RuntimeException(x);
            }
        });
        return result.get();
    }

    /** A field of owner's class or of the class it extends. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Class<?> c = owner.getClass();
        // Walks up the superclasses until one declares name. A name that no class declares ends on
        // a null class.
        while (java.util.Arrays.stream(c.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) {
            c = c.getSuperclass();
        }
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    static void type(Object owner, String name, String text) throws Exception {
        JTextComponent box = field(owner, name);
        onEdt(() -> {
            box.setText(text);
            return null;
        });
    }

    /** Clicks later on the event thread, so a message dialog can't block the test. */
    static void click(Object owner, String name) throws Exception {
        AbstractButton button = field(owner, name);
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Opens text as a sequence file through Form2's open code. */
    File open(String text) throws Exception {
        File file = tmp.newFile();
        Files.writeString(file.toPath(), text);
        onEdt(() -> {
            // A new Form2 each time. openfile still sets the static path and length that every
            // later read uses.
            new Form2().openfile(file);
            return null;
        });
        return file;
    }

    /** A Skewform for option with the sizes typed and saving to fname ticked. */
    static Skewform form(String option, String win, String inc, String fname) throws Exception {
        Skewform form = onEdt(() -> new Skewform(option));
        type(form, "jTextFieldwinsize", win);
        type(form, "jTextFieldinc", inc);
        // The click is queued with invokeLater. The onEdt calls after it wait behind it, so the
        // box is ticked before the form shows.
        click(form, "jCheckBoxsavefile");
        type(form, "jTextFieldfilename", fname);
        onEdt(() -> {
            form.setVisible(true);
            return null;
        });
        return form;
    }

    /** The first visible window of kind; a JFrame only when it shows a chart. */
    static <T extends Window> T find(Class<T> kind) throws Exception {
        return onEdt(() -> {
            for (Window w : Window.getWindows()) {
                // Only a JFrame holding a chart counts, so the main window and the forms are
                // skipped.
                if (w.isVisible() && kind.isInstance(w) && (kind != JFrame.class
                        || ((JFrame) w).getContentPane() instanceof ChartPanel)) {
                    return kind.cast(w);
                }
            }
            return null;
        });
    }

    static <T extends Window> T await(Class<T> kind) throws Exception {
        // 200 tries at 50 ms wait about ten seconds before failing.
        for (int i = 0; i < 200; i++) {
            T found = find(kind);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + kind.getSimpleName() + " opened");
    }

    /** Waits for the chart window, closes it and returns the data file's rows, removing the file. */
    static double[][] chart() throws Exception {
        JFrame chart = await(JFrame.class);
        onEdt(() -> {
            chart.dispose();
            return null;
        });
        // run writes the file before it queues the chart, so the file is complete once the chart
        // is seen.
        List<String> lines = Files.readAllLines(new File(DATA).toPath());
        Files.delete(new File(DATA).toPath());
        double[][] rows = new double[lines.size()][];
        for (int i = 0; i < rows.length; i++) {
            // Each row holds the position, then one value per series.
            rows[i] = java.util.Arrays.stream(lines.get(i).split("\t")).mapToDouble(Double::parseDouble).toArray();
        }
        return rows;
    }

    static double[][] plot(String option, String win, String inc) throws Exception {
        click(form(option, win, inc, DATA), "jButton1");
        return chart();
    }

    /** The follow-on form that Skewform's Go opens for option. */
    static Plotform next(String option) throws Exception {
        click(form(option, "5", "3", DATA), "jButton1");
        return await(Plotform.class);
    }

    /** A Skewform for option in range mode, from start to end. */
    static Skewform range(String option, String win, String inc, String start, String end) throws Exception {
        Skewform form = form(option, win, inc, DATA);
        // Clicking wholegenomecheck switches the form to range mode.
        click(form, "wholegenomecheck");
        type(form, "startpos", start);
        type(form, "endpos", end);
        return form;
    }

    static void assertRows(double[][] expected, double[][] actual) {
        assertEquals(expected.length, actual.length);
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals(expected[i], actual[i], 1e-9);
        }
    }

    /** Dismisses the message dialog that opens and returns its message. */
    static String message() throws Exception {
        JDialog dialog = await(JDialog.class);
        return onEdt(() -> {
            dialog.dispose();
            // A message dialog's first component is its JOptionPane.
            return (String) ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
        });
    }

    /** The message that Go gives, then no chart and no data file. */
    static void assertRefused(Object owner, String expected) throws Exception {
        click(owner, "jButton1");
        assertEquals(expected, message());
        // Gives a plot that was started wrongly time to write its file or open its chart before
        // the checks.
        Thread.sleep(300);
        assertFalse(new File(DATA).exists());
        assertEquals(null, find(JFrame.class));
    }

    @Test
    public void openReadsFastaLettersInUpperCase() throws Exception {
        // Header dropped, space and digit dropped, N kept, lower case raised: 8 letters.
        open(">chr1 test 2\nac gt1\nTTan\n");
        assertEquals(8, Form2.sequencelength);
        assertEquals("ACGTTTAN", new String(new Readfile().returnseq()));
    }

    @Test
    public void atSkewSavesOnlyWhileTheBoxIsTicked() throws Exception {
        open(SEQ);
        Skewform form = form("at", "5", "3", DATA);
        click(form, "jButton1");
        // AAACT gives (3-1)/4, CTNGT gives (0-2)/2, GTAAG gives (2-1)/3.
        assertRows(new double[][]{{1, 0.5}, {4, -1}, {7, 1.0 / 3}}, chart());
        // A second click unticks saving.
        click(form, "jCheckBoxsavefile");
        click(form, "jButton1");
        // Waiting for the chart means run has finished, so a file would exist by now if one were
        // written.
        await(JFrame.class);
        assertFalse(new File(DATA).exists());
    }

    @Test
    public void gcSkew() throws Exception {
        open(SEQ);
        assertRows(new double[][]{{1, -1}, {4, 0}, {7, 1}}, plot("gc", "5", "3"));
    }

    @Test
    public void mkSkew() throws Exception {
        open(SEQ);
        // AAACT gives (4-1)/5, CTNGT gives (1-3)/4, GTAAG gives (2-3)/5.
        assertRows(new double[][]{{1, 0.6}, {4, -0.5}, {7, -0.2}}, plot("mk", "5", "3"));
    }

    @Test
    public void rySkew() throws Exception {
        open(SEQ);
        assertRows(new double[][]{{1, 0.2}, {4, -0.5}, {7, 0.6}}, plot("ry", "5", "3"));
    }

    @Test
    public void cumulativeSkewIsTheRunningSum() throws Exception {
        open(SEQ);
        // Running sum of 0.5, -1 and 1/3.
        assertRows(new double[][]{{1, 0.5}, {4, -0.5}, {7, -1.0 / 6}}, plot("cat", "5", "3"));
    }

    @Test
    public void compositionOfOneBase() throws Exception {
        open(SEQ);
        assertRows(new double[][]{{1, 0}, {4, 0.2}, {7, 0.4}}, plot("compG", "5", "3"));
    }

    @Test
    public void compositionOfAllBasesInOrderATGC() throws Exception {
        open(SEQ);
        assertRows(new double[][]{{1, 0.6, 0.2, 0, 0.2}, {4, 0, 0.4, 0.2, 0.2}, {7, 0.4, 0.2, 0.4, 0}}, plot("compall", "5", "3"));
    }

    @Test
    public void pyrimidineThenPurine() throws Exception {
        open(SEQ);
        assertRows(new double[][]{{1, 0.4, 0.6}, {4, 0.6, 0.2}, {7, 0.2, 0.8}}, plot("comppyrpur", "5", "3"));
        assertRows(new double[][]{{1, 0.6}, {4, 0.2}, {7, 0.8}}, plot("comppur", "5", "3"));
    }

    @Test
    public void aminoThenKeto() throws Exception {
        open(SEQ);
        assertRows(new double[][]{{1, 0.8, 0.2}, {4, 0.2, 0.6}, {7, 0.4, 0.6}}, plot("compoak", "5", "3"));
    }

    @Test
    public void strongThenWeak() throws Exception {
        open(SEQ);
        assertRows(new double[][]{{1, 0.2, 0.8}, {4, 0.4, 0.4}, {7, 0.4, 0.6}}, plot("composw", "5", "3"));
    }

    @Test
    public void shannonEntropyOrderOneInItsThreeModes() throws Exception {
        open(SEQ);
        assertRows(new double[][]{{1, H[0]}, {4, H[1]}, {7, H[2]}}, plot("shentropy1", "5", "3"));
        assertRows(new double[][]{{1, 0}, {4, 1}, {7, 0}}, plot("shentropyGC", "5", "3"));
        // Binary entropy of 3/4 and of 2/3.
        assertRows(new double[][]{{1, 0.8112781244591328}, {4, 0}, {7, 0.9182958340544896}}, plot("shentropyAT", "5", "3"));
    }

    @Test
    public void shannonEntropyOrderTwoCountsOnlyPairsOfACGT() throws Exception {
        open("ANAAAACG");
        // AA 3 times, AC and CG once; AN and NA are not counted.
        assertRows(new double[][]{{1, 1.3709505944546687}}, plot("shentropy2", "8", "1"));
    }

    @Test
    public void shannonEntropyOrderThreeCountsOnlyTriplesOfACGT() throws Exception {
        open("ANAAAACG");
        // AAA twice, AAC and ACG once; ANA and NAA are not counted.
        assertRows(new double[][]{{1, 1.5}}, plot("shentropy3", "8", "1"));
    }

    @Test
    public void redundancy() throws Exception {
        open(SEQ);
        assertRows(new double[][]{{1, 1 - H[0] / 2}, {4, 1 - H[1] / 2}, {7, 1 - H[2] / 2}}, plot("redundancy", "5", "3"));
    }

    @Test
    public void renyiEntropyRefusesOrderOneAndPlotsOrderTwo() throws Exception {
        open(SEQ);
        Plotform renyi = next("renyien");
        type(renyi, "jTextFieldq", "1");
        assertRefused(renyi, "The order q must be a positive number other than 1");
        type(renyi, "jTextFieldq", "2");
        click(renyi, "jButton1");
        // -log2(sum p^2): sum p^2 is 0.44, 0.375 and 0.36.
        assertRows(new double[][]{{1, 1.1844245711374275}, {4, 1.415037499278844}, {7, 1.4739311883324124}}, chart());
    }

    @Test
    public void binaryEntropyRefusesNoBaseAndPlotsGAndCOfTheSequenceOrTheRange() throws Exception {
        open(SEQ);
        Plotform binary = next("entropygx");
        // No box is ticked yet.
        assertRefused(binary, "Tick at least one and at most three bases");
        // p = (G+C)/(A+C+G+T) is 1/5, 2/4 and 2/5.
        assertRows(new double[][]{{1, 0.7219280948873623}, {4, 1}, {7, 0.9709505944546686}}, binaryGC(binary));
        click(range("entropygx", "5", "3", "4", "11"), "jButton1");
        // Positions 4 to 11 are CTNGTAAG: windows CTNGT (2 of 4) and GTAAG (2 of 5).
        assertRows(new double[][]{{1, 1}, {4, 0.9709505944546686}}, binaryGC(await(Plotform.class)));
    }

    /** Ticks G and C on a binary entropy form, runs it and closes it; the data file's rows. */
    static double[][] binaryGC(Plotform binary) throws Exception {
        javax.swing.JCheckBox[] boxes = field(binary, "jCheckBoxes");
        onEdt(() -> {
            // G and C, in the A, T, G, C order of the boxes.
            boxes[2].setSelected(true);
            boxes[3].setSelected(true);
            return null;
        });
        click(binary, "jButton1");
        // Queued after the click, so this form is gone before the range run awaits its own
        // Plotform.
        SwingUtilities.invokeLater(binary::dispose);
        return chart();
    }

    @Test
    public void formulaRefusesWhatDoesNotParseAndLeavesOutDivisionByZero() throws Exception {
        open("GGCAATTA");
        Plotform formula = next("userdefined");
        type(formula, "jTextFieldformula", "(G-C");
        assertRefused(formula, "Enter a valid formula in A, T, G and C");
        type(formula, "jTextFieldformula", "G+");
        assertRefused(formula, "Enter a valid formula in A, T, G and C");
        type(formula, "jTextFieldformula", "(G-C)/(G+C)");
        click(formula, "jButton1");
        // Window 1 is GGCA; window 2, ATTA, has no G or C.
        assertRows(new double[][]{{1, 1.0 / 3}}, chart());
    }

    @Test
    public void rangeIsOneBasedAndInclusiveAndMustLieInTheSequence() throws Exception {
        open(SEQ);
        // End 12 lies past the 11 bases.
        Skewform form = range("gc", "3", "2", "1", "12");
        assertRefused(form, "Please check start and/or End values");
        type(form, "endpos", "7");
        click(form, "jButton1");
        // Positions 1 to 7 are AAACTNG: windows AAA (no G or C, so 0), ACT and TNG.
        assertRows(new double[][]{{1, 0}, {3, -1}, {5, 1}}, chart());
    }

    @Test
    public void goRefusesOversizedZeroOrUnparsedWindowAndEmptyFileName() throws Exception {
        open(SEQ);
        Skewform form = form("at", "12", "3", DATA);
        assertRefused(form, "Window Size can not be more than total sequence length(11)");
        type(form, "jTextFieldwinsize", "0");
        assertRefused(form, "Value can not be 0 or negative");
        type(form, "jTextFieldwinsize", "5");
        type(form, "jTextFieldfilename", "");
        assertRefused(form, "Enter a valid file name");
        type(form, "jTextFieldfilename", DATA);
        // Text that doesn't parse gives the same message as 0.
        type(form, "jTextFieldwinsize", "5x");
        assertRefused(form, "Value can not be 0 or negative");
    }

    @Test
    public void unreadableFileGivesMessageAndEmptySequence() throws Exception {
        open(SEQ);
        File missing = new File(tmp.getRoot(), "missing.fa");
        // invokeLater, because the message dialog blocks the event thread until it is dismissed.
        SwingUtilities.invokeLater(() -> new Form2().openfile(missing));
        assertEquals("Can not read the sequence file " + missing.getPath(), message());
        // Waits for openfile to finish after the dialog closes.
        onEdt(() -> null);
        assertEquals(0, Form2.sequencelength);
    }

    @Test
    public void unwritableDataFileGivesMessageAndTheChartStillOpens() throws Exception {
        open(SEQ);
        // target/missing does not exist, so the file can't be written.
        click(form("at", "5", "3", "target/missing/data.txt"), "jButton1");
        // The message shows the name joined to DEFAULT_SAVE_DIR.
        assertEquals("Can not write the data file " + Form2.DEFAULT_SAVE_DIR + "target/missing/data.txt", message());
        await(JFrame.class);
    }
}
