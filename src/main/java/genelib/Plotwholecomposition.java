package genelib;

/**
 * The shares of A, T, G and C in each window.
 */
public class Plotwholecomposition extends Compositionplot {

    public Plotwholecomposition(char[] seq, int winsize, int increment, int saveflag, String fname) {
        // Columns come in the order A, T, G, C, not the A, C, G, T that acgt uses.
        super(seq, winsize, increment, saveflag, fname, "Composition of all bases", new String[]{"A", "T", "G", "C"}, new String[]{"A", "T", "G", "C"});
    }
}
