package genelib;

/**
 * Strong (G+C)/winsize when strong is 1, weak (A+T)/winsize when weak is 1.
 */
public class Plotstrngweak extends Compositionplot {

    public Plotstrngweak(char[] seq, int winsize, int increment, int strong, int weak, int saveflag, String fname) {
        // Title, series names and base groups all come from the same two flags, so they stay
        // aligned.
        super(seq, winsize, increment, saveflag, fname, String.join(" and ", pick(strong, weak, "Strong", "Weak")),
                pick(strong, weak, "Strong", "Weak"), pick(strong, weak, "GC", "AT"));
    }
}
