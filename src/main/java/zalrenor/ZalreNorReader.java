package zalrenor;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ZalreNorReader {
    /**
     * Eight-byte marker that must end the file. Read backwards, the layout is the marker, then a
     * 2-byte little-endian length, then the comment bytes.
     */
    static final byte[] trailerMagic = new byte[]{'l','t','l','o','v','e','z','h'};

    // Returns "" when there is no comment, null when the file could not be read
    public static String readComment(File zipFile) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(zipFile, "r");
            long fileLength = raf.length();

            // Step 1: Check the last trailerMagic.length bytes for the trailer magic
            long magicOffset = fileLength - trailerMagic.length;

            // A file shorter than 8 bytes gives a negative offset, so seek throws and the method
            // returns null rather than "".
            raf.seek(magicOffset);
            byte[] magicBytes = new byte[trailerMagic.length];
            raf.readFully(magicBytes);

            if (!hasMagic(magicBytes)) {
                return "";
            }

            // Step 2: Read the 2-byte length (just before magic offset)
            long lengthOffset = magicOffset - 2;

            raf.seek(lengthOffset);
            // The length is read as a signed short, so stored lengths above 32767 come out
            // negative and are treated as no comment.
            short commentLength = readShortLE(raf);

            // Comment length must be positive
            if (commentLength <= 0) {
                return "";
            }

            // Step 3: Seek to comment start position
            long commentOffset = lengthOffset - commentLength;

            // Example: a 100-byte file has the marker at 92 and the length at 90, and a length of
            // 10 puts the comment at bytes 80 to 89. A length larger than the bytes before it
            // gives a negative offset and ends in null.
            raf.seek(commentOffset);
            byte[] commentBytes = new byte[commentLength];
            raf.readFully(commentBytes);

            return new String(commentBytes, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Catch any other exceptions
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception. The finally block has already closed the file on every
        // path.
        return null;
    }

    // Reads a little-endian 16-bit value
    private static short readShortLE(DataInput in) throws IOException {
        byte[] bytes = new byte[2];
        in.readFully(bytes);
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getShort(0);
    }

    // Check if last trailerMagic.length bytes match trailerMagic
    private static boolean hasMagic(byte[] tail) {
        // Check array length before indexing
        if (tail.length != trailerMagic.length) {
            return false;
        }

        for (int i = 0; i < trailerMagic.length; i++) {
            if (tail[i] != trailerMagic[i]) {
                return false;
            }
        }
        return true;
    }
}
