package elvolix;

/**
 * The frame shared by the forms that ask for one more input before a plot: it keeps the window
 * settings handed on by Skewform and lays out the form's inputs beside a Go button.
 */
abstract class Plotform extends javax.swing.JFrame {

    Plotform(char[] seq, int winsize, int increment, int saveflag, String fname) {
        this.seq = seq;
        this.winsize = winsize;
        this.increment = increment;
        this.saveflag = saveflag;
        this.fname = fname;
    }

    /**
     * Subclasses create their inputs before calling this. Inputs go left to right, and Go always
     * comes last.
     */
    void initComponents(String title, java.awt.Component... inputs) {
        jButton1 = new javax.swing.JButton("Go");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        // Closing the form disposes only it; the main window and any chart stay open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(title);
        getContentPane().setLayout(new java.awt.FlowLayout());
        for (java.awt.Component input : inputs) {
            getContentPane().add(input);
        }
        getContentPane().add(jButton1);
        pack();
    }

    /**
     * Each form either refuses bad input with a message or starts one Windowplot.
     */
    abstract void jButton1ActionPerformed(java.awt.event.ActionEvent evt);

    /**
     * Left package-private so the subclasses' anonymous Windowplots can read them.
     */
    char[] seq;
    int winsize, increment, saveflag;
    String fname;
    javax.swing.JButton jButton1;
}
