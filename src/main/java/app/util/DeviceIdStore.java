/*
 * Keeps one string as Base64 text in a file with a fixed name. writeId writes it into the files
 * subdirectory for each of three folder names, and readId reads it back from the first of those
 * that exists. When no internal copy yields a value, readId falls back to readIdExternal, which
 * searches the same folders under the external storage root and writes any non-empty value back
 * internally. It then deletes the external copies unless hasInternalCopy finds no matching
 * internal file. The other helpers create, delete and ensure files and directories.
 */
package app.util;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.env.AppDirs;

/**
 * 在多个目录中备份设备随机码
 */
public class DeviceIdStore {

    /**
     * Searched in this order on read, where the first existing file wins; writeId writes to all
     * three.
     */
    private static final String[] folderNames = new String[]{"samplesdk", "system", "data"};
    private static final String LOCAL_FILENAME = "2343796894";

    public static void deleteFile(String pathname) {
        File file = new File(pathname);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * An existing regular file is deleted first; returns false for null, for a parent that cannot
     * be made or for an IOException, and otherwise returns createNewFile's result.
     */
    public static boolean createFile(File f) {
        if (f == null) return false;
        if (f.exists() && f.isFile()) deleteFile(f.getAbsolutePath());
        try {
            File parent = f.getParentFile();
            if (!ensureDir(parent)) {
                LogUtil.logDebug("mkdirs 'NewFile' parent failed: "
                        + (parent != null ? parent.getAbsolutePath() : null));
                return false;
            }
            return f.createNewFile();
        } catch (IOException e) {
            LogUtil.logError(e);
        }
        return false;
    }

    /**
     * Depth-first: children are removed before their directory, since File.delete does not remove
     * a non-empty directory; a plain file is simply deleted.
     */
    public static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        if (dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                if (f.isDirectory()) {
                    deleteDir(f);
                } else {
                    f.delete();
                }
            }
        }
        dir.delete(); // Delete the directory/file itself
    }

    /**
     * Returns whether dir ends up as a directory: an existing regular file gives false, and the
     * final isDirectory check still gives true when mkdirs fails because the directory already
     * exists by then.
     */
    public static boolean ensureDir(File dir) {
        if (dir == null) {
            return false;
        }

        if (dir.exists()) {
            return dir.isDirectory();
        }

        if (dir.mkdirs()) {
            return true;
        }
        return dir.isDirectory();
    }

    //读取随机码
    public static String readId() {
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        File file = null;
        String str = null;
        try {
            // If no candidate exists, file is left at the last one, which fails the exists check
            // below, so nothing is read and str stays null.
            for (String folderName : folderNames) {
                file = new File(AppDirs.getFilesSubDir(folderName), LOCAL_FILENAME);
                if (file.exists()) {
                    fis = new FileInputStream(file);
                    bos = new ByteArrayOutputStream();
                    break;
                }
            }

            if (file != null && file.exists()) {
                // The loop appends chunks until -1, so the buffer size only sets the chunk length;
                // e.g. a 9-byte file gets a 1009-byte buffer and is read in one pass.
                byte[] buf = new byte[(int) (file.length() + 1000)];
                int readCount = 0;
                while ((readCount = fis.read(buf)) != -1) {
                    bos.write(buf, 0, readCount);
                }
                byte[] bys = bos.toByteArray();
                // Base64.DEFAULT is the same flag writeId uses to encode.
                str = new String(Base64.decode(bys, Base64.DEFAULT));
            }
        } catch (Throwable e) {
            // 读取失败时改从外部存储读取
        } finally {
            // A failure while closing discards even a value that was already decoded, so the call
            // goes on to the external fallback.
            try {
                if (null != fis) {
                    fis.close();
                }

                if (null != bos) {
                    bos.close();
                }
            } catch (Throwable e) {
                str = null;
            }
        }

        // Only null triggers the fallback; an empty decoded string is returned as it is.
        if (str == null) {
            str = readIdExternal();
        }
        return str;
    }

    /**
     * Reads an external copy and writes it into internal storage. Afterwards every external copy
     * is deleted, unless a value was read but could not be stored internally.
     */
    private static String readIdExternal() {
        String str = null;
        boolean keepExternal = false;
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        File file = null;
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        try {
            for (String folderName : folderNames) {
                file = new File(path + File.separator + folderName + File.separator + LOCAL_FILENAME);
                if (file.exists()) {
                    fis = new FileInputStream(file);
                    bos = new ByteArrayOutputStream();
                    break;
                }
            }
            if (file != null && file.exists()) {
                byte[] buf = new byte[(int) (file.length() + 1000)];
                int readCount = 0;
                while ((readCount = fis.read(buf)) != -1) {
                    bos.write(buf, 0, readCount);
                }
                byte[] bys = bos.toByteArray();
                str = new String(Base64.decode(bys, Base64.DEFAULT));
                if (!str.isEmpty()) {
                    writeId(str);
                    keepExternal = !hasInternalCopy(str);
                }
            }
        } catch (Throwable e) {
            // Any failure in the read, decode or writeId step returns null; keepExternal cannot
            // have been set to true by then, so finally deletes the external copies.
            str = null;
        } finally {
            try {
                if (null != fis) {
                    fis.close();
                }

                if (null != bos) {
                    bos.close();
                }
            } catch (Throwable e) {
                str = null;
            }
            // 外部存储中的副本在内部保存成功后删除
            if (!keepExternal) {
                try {
                    for (String folderName : folderNames) {
                        file = new File(path + File.separator + folderName + File.separator + LOCAL_FILENAME);
                        if (file.exists()) file.delete();
                    }
                } catch (Throwable e) {
                }
            }
        }
        return str;
    }

    /**
     * Checks only length, not content: the text is encoded again with the flag writeId uses, so a
     * matching file length stands for a completed write. E.g. "abc" encodes with Base64.DEFAULT to
     * "YWJj" plus a newline, which is 5 bytes.
     */
    private static boolean hasInternalCopy(String text) {
        int len = Base64.encode(text.getBytes(), Base64.DEFAULT).length;
        for (String folderName : folderNames) {
            File f = new File(AppDirs.getFilesSubDir(folderName), LOCAL_FILENAME);
            if (f.isFile() && f.length() == len) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the same encoded bytes to every folder, first removing any non-directory that sits at
     * a parent path. The IOException catch sits outside the loop, so an I/O failure in one folder
     * skips the folders after it.
     */
    public static void writeId(String text) {
        try {
            byte[] content = text.getBytes();
            byte[] base64 = Base64.encode(content, Base64.DEFAULT);
            for (String folderName : folderNames) {
                File file = new File(AppDirs.getFilesSubDir(folderName), LOCAL_FILENAME);
                File parent = new File(file.getParent());
                if (parent.exists() && !parent.isDirectory()) {
                    parent.delete();
                }
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                // createNewFile returns false when the file already exists; that case is only
                // logged, and FileOutputStream then truncates the old content.
                if (!file.createNewFile()) {
                    LogUtil.logError("create new file failed");
                }
                FileOutputStream out = new FileOutputStream(file);

                try {
                    out.write(base64);
                    out.flush();
                } catch (Throwable th) {
                    try {
                        out.close();
                    } catch (Throwable th2) {
                    }

                    throw th;
                }
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
