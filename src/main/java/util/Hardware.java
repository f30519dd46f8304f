/*
 * Returns a machine identifier, either the Windows volume or BIOS serial or the Linux machine-id,
 * by running system commands or reading files; every failure ends in an empty string instead of an
 * exception.
 */
package util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hardware {

    /**
     * Decided once at class load from the os.name property.
     */
    private static final boolean WINDOWS = System.getProperty("os.name").toLowerCase().startsWith("windows");

    // nomor seri volume drive (Windows: "vol d:"), kosong kalau tidak ada
    public static String getSerialHarddisk(String drive) {
        if (!WINDOWS) {
            return "";
        }
        // Matches the first serial shaped like 1A2B-3C4D in the output of vol for the given drive
        // letter, which is passed without a colon.
        Matcher m = Pattern.compile("[0-9A-F]{4}-[0-9A-F]{4}").matcher(jalankan("cmd", "/c", "vol", drive + ":"));
        return m.find() ? m.group() : "";
    }

    // nomor seri mesin: BIOS di Windows, machine-id di Linux
    public static String getSerialNumber() {
        if (WINDOWS) {
            String hasil = jalankan("wmic", "bios", "get", "serialnumber");
            // The last non-empty line of wmic output is the value line; removing the header word
            // covers output where both end up on one line.
            return hasil.replace("SerialNumber", "").trim();
        }
        // Tries both paths in order; the first readable file with a non-blank first line wins.
        for (String nama : new String[]{"/etc/machine-id", "/var/lib/dbus/machine-id"}) {
            File file = new File(nama);
            if (file.canRead()) {
                try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                    String baris = in.readLine();
                    if (baris != null && !baris.trim().isEmpty()) {
                        return baris.trim();
                    }
                } catch (Exception e) {
                }
            }
        }
        return "";
    }

    // baris terakhir yang tidak kosong dari keluaran perintah
    private static String jalankan(String... perintah) {
        String akhir = "";
        try {
            // Standard error is merged into the output, so an error text can become the returned
            // line.
            Process p = new ProcessBuilder(perintah).redirectErrorStream(true).start();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String baris;
                while ((baris = in.readLine()) != null) {
                    if (!baris.trim().isEmpty()) {
                        akhir = baris;
                    }
                }
            }
            // Waits only after the output is fully read, so the process cannot stall on a full
            // pipe.
            p.waitFor();
        } catch (Exception e) {
        }
        return akhir;
    }
}
