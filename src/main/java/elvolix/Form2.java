package elvolix;

import genelib.Readfile;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The main window and the program's start: File > Open picks the sequence file, and each
 * analysis menu item opens a Skewform with that analysis's option string.
 */
public class Form2 extends javax.swing.JFrame {

    /**
     * Kept as strings, like the other form text.
     */
    public static final String DEFAULT_WIN_SIZE = "1000";
    public static final String DEFAULT_INCREAMENT = "100";
    /**
     * Carries its trailing separator, because Skewform joins the typed file name to it directly.
     */
    public static final String DEFAULT_SAVE_DIR = System.getProperty("user.dir") + File.separator;
    /**
     * The length of the open sequence; 0 until a file is opened.
     */
    static int sequencelength = 0;

    /**
     * Menu label and Skewform option string, in menu order; a row with no option string names
     * the menu that the rows below it go in.
     */
    private static final String[][] ANALYSES = {
        {"Skew"},
        {"AT skew", "at"}, {"GC skew", "gc"}, {"MK skew", "mk"}, {"RY skew", "ry"},
        {"Cumulative AT skew", "cat"}, {"Cumulative GC skew", "cgc"}, {"Cumulative MK skew", "cmk"}, {"Cumulative RY skew", "cry"},
        {"Composition"},
        {"A", "compA"}, {"T", "compT"}, {"G", "compG"}, {"C", "compC"}, {"All bases", "compall"},
        {"Pyrimidine", "comppyr"}, {"Purine", "comppur"}, {"Pyrimidine and purine", "comppyrpur"},
        {"Amino", "compoam"}, {"Keto", "compoke"}, {"Amino and keto", "compoak"},
        {"Strong", "compostrng"}, {"Weak", "compoweak"}, {"Strong and weak", "composw"},
        {"Entropy"},
        {"Shannon entropy order 1", "shentropy1"}, {"Shannon entropy of G and C", "shentropyGC"},
        {"Shannon entropy of A and T", "shentropyAT"}, {"Shannon entropy order 2", "shentropy2"},
        {"Shannon entropy order 3", "shentropy3"}, {"Redundancy", "redundancy"}, {"Renyi entropy", "renyien"},
        {"Binary entropy", "entropygx"}, {"User defined formula", "userdefined"}
    };

    public Form2() {
        initComponents();
    }

    private void initComponents() {
        jLabelfile = new javax.swing.JLabel("No sequence file open", javax.swing.SwingConstants.CENTER);
        javax.swing.JMenuBar menuBar = new javax.swing.JMenuBar();
        JMenu fileMenu = new JMenu("File");
        JMenuItem openItem = new JMenuItem("Open sequence file");
        openItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemopenActionPerformed(evt);
            }
        });
        fileMenu.add(openItem);
        menuBar.add(fileMenu);
        // Stays null until the first one-element row, so ANALYSES must begin with a menu row or
        // menu.add throws.
        JMenu menu = null;
        for (String[] row : ANALYSES) {
            if (row.length == 1) {
                menu = new JMenu(row[0]);
                menuBar.add(menu);
                continue;
            }
            JMenuItem item = new JMenuItem(row[0]);
            // The action command carries the option string that analysisActionPerformed hands to
            // Skewform.
            item.setActionCommand(row[1]);
            item.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    analysisActionPerformed(evt);
                }
            });
            menu.add(item);
        }
        // Closing the main window ends the program and every open form and chart; Plotform closes
        // only itself.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("DNA sequence analysis");
        setJMenuBar(menuBar);
        getContentPane().add(jLabelfile);
        setSize(560, 200);
    }

    private void jMenuItemopenActionPerformed(java.awt.event.ActionEvent evt) {
        // The chooser starts in the working directory, the same place data files go by default.
        JFileChooser chooser = new JFileChooser(DEFAULT_SAVE_DIR);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            openfile(chooser.getSelectedFile());
        }
    }

    /**
     * Makes file the one that Readfile reads, and shows its name and length.
     */
    void openfile(File file) {
        // path is static, so every later Readfile reads this file, including the one-argument
        // Binaryentropyform constructor.
        Readfile.path = file.getPath();
        // Reads the whole file once just for its length. An unreadable file shows Readfile's
        // message and leaves the length at 0.
        sequencelength = new Readfile().returnseq().length;
        jLabelfile.setText(file.getName() + " : " + sequencelength + " bases");
    }

    private void analysisActionPerformed(java.awt.event.ActionEvent evt) {
        // Each click makes a new Skewform, so several analyses can be open at once.
        new Skewform(evt.getActionCommand()).setVisible(true);
    }

    /**
     * Skewform.main installs the Nimbus look and feel when it is present; then the main window
     * is shown.
     */
    public static void main(String args[]) {
        Skewform.main(args);
        // The frame is built on the event thread, after Skewform.main has set the look and feel.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Form2().setVisible(true);
            }
        });
    }

    private javax.swing.JLabel jLabelfile;
}
