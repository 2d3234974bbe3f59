/*
 * Writes in-memory bytes to a file through a temporary sibling, and moves files, falling back to
 * copy-and-delete when a rename fails. saveStreamToFile writes <path>.tmp and then calls moveFile,
 * which tries File.renameTo and then copyFile with source deletion. DISK_BUFFER_SIZE sets the copy
 * buffer here and the minimum buffer in IOHelper.readInputStream.
 */
package velvenor.freedom.os.io;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class StreamHelper {
    public static final int DISK_BUFFER_SIZE = 4096;

    public static String saveStreamToFile(ByteArrayOutputStream outputStream, String fullPath) throws OutOfMemoryError {
        // Deletes any existing target, writes the whole buffer to <fullPath>.tmp, then moves it
        // onto fullPath. Returns fullPath on success, and null for an empty path or any failure.
        // An OutOfMemoryError from toByteArray is not an Exception, so it skips the catch and
        // reaches the caller after finally closes the streams.
        if (!TextUtils.isEmpty(fullPath)) {
            File file = new File(fullPath);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream writer = null;
            try {
                writer = new FileOutputStream(fullPath + ".tmp", false);
                writer.write(outputStream.toByteArray());
                writer.close();
                outputStream.close();
                writer = null;
                if (moveFile(fullPath + ".tmp", fullPath)) {
                    return fullPath;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (writer != null)
                        writer.close();
                    outputStream.close();
                } catch (Exception ex) {

                }
            }

        }
        return null;
    }

    public static boolean moveFile(String oldPath, String newPath) {
        // renameTo can fail, e.g. across file systems. copyFile then copies with append off and
        // deletes the source on success, so on true the old path is gone either way.
        File newFile = new File(newPath);
        File oldFile = new File(oldPath);
        // 如果直接移动失败，尝试复制到目标，失败，默认删除
        return (oldFile.renameTo(newFile) || copyFile(oldPath, newPath, false, true));
    }

    private static boolean copyFile(String srcFile, String destFile, boolean append, boolean isDeleteOldFile) {
        // Returns true only when every byte was copied; only then is the source deleted, if
        // isDeleteOldFile is set. A failed copy deletes whatever destination file exists. Empty
        // paths or a missing source return false without touching anything.
        boolean bRet = false;
        if (!TextUtils.isEmpty(destFile) && !TextUtils.isEmpty(srcFile)) {
            // 此处仅判断源文件是否存在，如果与目标同名的目录存在，则复制必定失败，故不判断。
            File sFile = new File(srcFile);
            if (sFile.exists()) {

                FileInputStream inStream = null;
                FileOutputStream outStream = null;
                try {
                    inStream = new FileInputStream(srcFile);
                    outStream = new FileOutputStream(destFile, append);
                    byte[] buffer = new byte[DISK_BUFFER_SIZE];
                    int nBuffCnt = 0;
                    while ((nBuffCnt = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, nBuffCnt);
                    }
                    bRet = true;

                    //复制成功，按需删除源文件
                    if (isDeleteOldFile) {
                        sFile.delete();
                    }
                } catch (Exception ex) {
                    System.out.println("复制单个文件操作出错");
                    ex.printStackTrace();

                    // 复制失败删掉产生问题的文件，避免异常文件的复制问题
                    File fDest = new File(destFile);
                    if (fDest.exists()) {
                        fDest.delete();
                    }
                } finally {
                    try {
                        if (inStream != null) {
                            inStream.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        if (outStream != null) {
                            outStream.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        return bRet;
    }
}
