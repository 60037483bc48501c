package genelib;

/**
 * The share of one base in each window.
 */
public class Plotnucleocompositions extends Compositionplot {

    public Plotnucleocompositions(char[] seq, char base, int winsize, int increment, int saveflag, String fname) {
        // base is matched exactly. Readfile gives upper case, so an upper-case letter must be
        // passed.
        super(seq, winsize, increment, saveflag, fname, "Composition of " + base, new String[]{String.valueOf(base)}, new String[]{String.valueOf(base)});
    }
}
