package genelib;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Reads the sequence file chosen in the main window. FASTA or plain text: header lines that start
 * with '>' are skipped and every letter of the other lines is kept in upper case.
 */
public class Readfile {

    /**
     * The file that returnseq reads; the main window sets it when a file is opened.
     */
    public static String path;

    /**
     * A file that can't be read gives an empty sequence and a message.
     */
    public char[] returnseq() {
        StringBuilder seq = new StringBuilder();
        // A null path becomes the name "null" here, not a NullPointerException.
        try (BufferedReader in = new BufferedReader(new FileReader(String.valueOf(path)))) {
            String line;
            while ((line = in.readLine()) != null) {
                // A line counts as a header only when '>' is its first character.
                if (line.startsWith(">")) {
                    continue;
                }
                for (char c : line.toCharArray()) {
                    // Spaces, digits and punctuation are dropped, but letters other than ACGT,
                    // such as N, are kept. "ac gt1" gives ACGT.
                    if (Character.isLetter(c)) {
                        seq.append(Character.toUpperCase(c));
                    }
                }
            }
        } catch (IOException x) {
            JOptionPane.showMessageDialog(null, "Can not read the sequence file " + path);
            // Anything read before the error is thrown away.
            return new char[0];
        }
        return seq.toString().toCharArray();
    }
}
