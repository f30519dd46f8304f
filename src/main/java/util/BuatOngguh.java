package util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class BuatOngguh {

    // tanda cek untuk bit 62: MD5 dari STAN dan data yang dikirim
    public static InputStream OngguhInputStream(String stan, String data) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return new ByteArrayInputStream(SimpleMD5.MD5(stan + data).getBytes("UTF-8"));
    }
}
