package genelib;

/**
 * Amino (A+C)/winsize when amino is 1, keto (G+T)/winsize when keto is 1.
 */
public class Plotaminoketo extends Compositionplot {

    public Plotaminoketo(char[] seq, int winsize, int increment, int amino, int keto, int saveflag, String fname) {
        // Title, series names and base groups all come from the same two flags, so they stay
        // aligned.
        super(seq, winsize, increment, saveflag, fname, String.join(" and ", pick(amino, keto, "Amino", "Keto")),
                pick(amino, keto, "Amino", "Keto"), pick(amino, keto, "AC", "GT"));
    }
}
