package genelib;

/**
 * Pyrimidine (C+T)/winsize when pyr is 1, purine (A+G)/winsize when pur is 1.
 */
public class Plotpyrpur extends Compositionplot {

    public Plotpyrpur(char[] seq, int winsize, int increment, int pyr, int pur, int saveflag, String fname) {
        // Title, series names and base groups all come from the same two flags, so they stay
        // aligned.
        super(seq, winsize, increment, saveflag, fname, String.join(" and ", pick(pyr, pur, "Pyrimidine", "Purine")),
                pick(pyr, pur, "Pyrimidine", "Purine"), pick(pyr, pur, "CT", "AG"));
    }
}
