package elvolix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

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
     * With window 5 and increment 3 the windows are CTCAA (A2 C2 T1), AAGCG (A2 C1 G2) and
     * CGTTC (C2 G1 T2), at positions 1, 4 and 7.
     */
    static final String SEQ = ">test\nCTCAAGCGTTC\n";
    static final String DATA = "target/skewformtest.txt";
    /** -sum p log2 p for p = 0.4, 0.4, 0.2, the shares in every window of SEQ. */
    static final double H = 1.5219280948873621;
    /** Binary entropy of 1/3 and of 2/3. */
    static final double H3 = 0.9182958340544896;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
        new File(DATA).delete();
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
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
        click(form, "jCheckBoxsavefile");
        type(form, "jTextFieldfilename", fname);
        onEdt(() -> {
            form.setVisible(true);
            return null;
        });
        return form;
    }

    static <T extends Window> T await(Class<T> kind) throws Exception {
        for (int i = 0; i < 200; i++) {
            T found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isVisible() && kind.isInstance(w) && (kind != JFrame.class
                            || ((JFrame) w).getContentPane() instanceof ChartPanel)) {
                        return kind.cast(w);
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + kind.getSimpleName() + " opened");
    }

    /** Waits for the chart window and returns the data file's rows. */
    static double[][] chart() throws Exception {
        await(JFrame.class);
        List<String> lines = Files.readAllLines(new File(DATA).toPath());
        double[][] rows = new double[lines.size()][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = java.util.Arrays.stream(lines.get(i).split("\t")).mapToDouble(Double::parseDouble).toArray();
        }
        return rows;
    }

    static double[][] plot(String option, String win, String inc) throws Exception {
        click(form(option, win, inc, DATA), "jButton1");
        return chart();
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
            return (String) ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
        });
    }

    /** The message that Go gives, then no chart and no data file. */
    static void assertRefused(Object owner, String expected) throws Exception {
        click(owner, "jButton1");
        assertEquals(expected, message());
        Thread.sleep(300);
        assertFalse(new File(DATA).exists());
        assertEquals(null, onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isVisible() && w instanceof JFrame && ((JFrame) w).getContentPane() instanceof ChartPanel) {
                    return w;
                }
            }
            return null;
        }));
    }

    @Test
    public void openReadsFastaLettersInUpperCase() throws Exception {
        open(">chr1 test 2\nac gt1\nTTan\n");
        assertEquals(8, Form2.sequencelength);
        assertEquals("ACGTTTAN", new String(new Readfile().returnseq()));
    }

    @Test
    public void atSkew() throws Exception {
        open(SEQ);
        assertRows(new double[][]{{1, 1.0 / 3}, {4, 1}, {7, -1}}, plot("at", "5", "3"));
    }
}
