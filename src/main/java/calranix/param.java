/*
 * Static helpers that wrap a file name in a File and read a text file into an array of its lines.
 */
package calranix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class param {

    public static File setFile(String namafile) {
        return new File(namafile);
    }

    // isi file, satu baris satu elemen
    public static String[] fileRead(File file) throws FileNotFoundException, IOException {
        List<String> baris = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = in.readLine()) != null) {
                baris.add(line);
            }
        }
        // Line terminators are stripped; an empty file gives a zero-length array, and the reader
        // is closed even when reading fails.
        return baris.toArray(new String[0]);
    }
}
