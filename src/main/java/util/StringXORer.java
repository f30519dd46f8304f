/*
 * XORs the UTF-8 bytes of a text with a repeating key and Base64-encodes the result; decode with
 * the same key restores the text.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class StringXORer {

    // XOR teks dengan kunci, hasilnya teks Base64
    public String encode(String s, String key) {
        return Base64.getEncoder().encodeToString(xor(s.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8)));
    }

    // kebalikan dari encode
    public String decode(String s, String key) {
        return new String(xor(Base64.getDecoder().decode(s), key.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    private byte[] xor(byte[] a, byte[] key) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            // Example: with a three-byte key, byte 4 uses key byte 1.
            out[i] = (byte) (a[i] ^ key[i % key.length]);
        }
        return out;
    }
}
