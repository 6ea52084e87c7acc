/*
 * Computes MD5 digests of files and strings as 32-character lowercase hex.
 */
package app.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * Returns null when MD5 or the file stream can't be obtained, but rethrows a read failure as
     * RuntimeException. The stream is closed in finally either way.
     */
    public static String md5File(File file) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            Log.e("Md5Utils", "Exception while getting digest", e);
            return null;
        }

        InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (Exception e) {
            Log.e("Md5Utils", "Exception while getting FileInputStream", e);
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            // read returns -1 at end of file, which ends the loop.
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] md5sum = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);
            // BigInteger drops leading zeros, so the hex is left-padded. A digest whose first byte
            // is 0x0a prints as 31 digits and gains one leading 0.
            output = String.format("%32s", output).replace(' ', '0');
            return output;
        } catch (Exception e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                Log.e("Md5Utils", "Exception on closing MD5 input stream", e);
            }
        }
    }

    /**
     * Returns null for null input or any digest failure. Bytes come from getBytes with the
     * platform default charset, so the hash of non-ASCII text depends on that charset.
     */
    public static String md5String(String s) {
        if (s == null) {
            return null;
        }

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String hashText = bigInt.toString(16);
            hashText = hashText.toLowerCase();
            // Zero pad to the full 32 chars.
            while (hashText.length() < 32) {
                hashText = "0" + hashText;
            }
            return hashText;
        } catch (Exception e) {
            return null;
        }
    }
}
