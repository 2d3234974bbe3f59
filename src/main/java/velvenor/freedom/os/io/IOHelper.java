/*
 * Resolves, creates, measures and clears the app's storage folders, and moves text and bytes
 * between files, streams and strings. Most path getters go through getFolderPath, which picks
 * external storage or the data directory and builds <root>/<package>/<folder>. getFilePath or
 * getCustomCacheFolder then create that folder, or return null after a toast when it cannot be
 * made. Download targets depend on DeviceUtils.isUpAsQ(): when it is true, files land in the
 * download cache folder and notifyByDownloadMedia copies them into the media store; otherwise they
 * land in the camera folder and the gallery is refreshed. Cache size and cleanup walk the upload
 * temp, short video, cache and video resource folders with the recursive getFolderSize and
 * deleteFile.
 */
package velvenor.freedom.os.io;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment.FileDownloadHelper;
import com.seltanex.soltefen.views.mice2020.utils.AliRecoderHelper;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.sentinel.utils.StorageUtils;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.thread.ThreadHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import okhttp3.ResponseBody;

public class IOHelper {
    /**
     * 删除某个时间点之前的所有文件夹和文件
     *
     * @param file
     * @param before_timemillis
     */
    public static void deleteFile(File file, long before_timemillis) {
        // Deletes by age using lastModified: a plain file older than before_timemillis is removed.
        // Long.MAX_VALUE, which the cache cleaners pass, removes every file. A null file is
        // ignored, and a newer plain file is kept.
        if (file == null) {
            return;
        }

        // 非文件夹的文件一律按照时间来删除
        if (file.isFile() && file.lastModified() < before_timemillis) {
            file.delete();

        } else if (file.isDirectory()) {
            // listFiles returns null when the folder can't be read; that case is treated like an
            // empty folder for the age check, and nothing is recursed.
            File[] fs = file.listFiles();

            // 文件夹为空直接删除
            if (file.lastModified() < before_timemillis && (fs == null || fs.length == 0)) {
                // Only an empty, old folder is removed here; a non-empty folder is emptied by the
                // recursion below, but the folder itself is kept in this pass.
                file.delete();

                // 不为空的话再判断
            } else if (fs != null) {
                for (File f : fs) {
                    deleteFile(f, before_timemillis);
                }
            }

        }
    }

    /**
     * 计算目录大小，递归计算
     *
     * @param dir
     * @return
     */
    public static long getFolderSize(File dir) {
        // Sums file lengths in bytes recursively. A null or missing path gives 0, and a plain file
        // gives its own length, so passing a file works too.
        long size = 0;

        if (dir == null || !dir.exists()) {
            return size;
        }

        if (dir.isFile()) {
            return dir.length();
        }

        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }

        } else {
            // An unreadable folder (listFiles returns null) counts as 0 bytes.
            return 0;
        }
        return size;
    }

    /**
     * Get temporary or permanent audio file path which is storage on sdcard
     *
     * @return The temporary or permanent file path, or null
     */
    public static String getAudioFilePath(String packageName, String fileName) {
        // An empty extension is passed, so fileName must already carry its extension; the audio
        // folder is created if absent.
        return getFilePath(packageName, "audio", fileName, false, false, "");
    }

    public static String getAudioFilePath(String fileName) {
        return getAudioFilePath(DeviceUtils.getPackageName(), fileName);
    }

    public static String getShortVideoCacheFolder(String packageName) {
        // Creates the folder on demand and returns null after a toast when it can't exist, which
        // callers such as clearAllCache check for.
        return getCustomCacheFolder(packageName, "ShortVideoCache");
    }

    public static String getBBDownloadFolder(){
        // Folder used for downloads on the isUpAsQ branch of getDCIMPath; null after a toast when
        // it can't be created.
        return getCustomCacheFolder(DeviceUtils.getPackageName(), "download");
    }

    /**
     * Get custom cache folder which is storage on sdcard
     *
     * @return The folder path, or null
     */
    private static String getCustomCacheFolder(String packageName, String dirName) {
        // Works like getFilePath but returns the folder itself. mkdirs is attempted and existence
        // is then rechecked, since mkdirs can fail without throwing.
        StringBuilder filePath = new StringBuilder();

        String path = getFolderPath(packageName, dirName, false, false);
        if (TextUtils.isEmpty(path)) {
            THToast.show(R.string.io_exception);
            return null;
        }

        filePath.append(path);
        File dir = new File(filePath.toString());
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        if (dir.exists()) {
            return filePath.toString();
        }

        THToast.show(R.string.io_exception);
        return null;
    }

    public static String getCacheFolder(){
        return StorageUtils.getCacheDirectory(SolteFenApplication.getInstance()).getAbsolutePath();
    }

    public static String getTmpFilePath(String fileName){
        // Plain concatenation with no folder creation; fileName must include its extension.
        return getCacheFolder() + File.separator + fileName;
    }

    public static void clearCacheFolder(){
        // Long.MAX_VALUE makes every file older than the cutoff, so all files go; folders that
        // still held files stay (see deleteFile).
        deleteFile(new File(getCacheFolder()), Long.MAX_VALUE);
    }

    public static void deleteUploadTmpFileAll(long before_timemillis) {
        // getUploadTmpFolder may return null, which deleteFile ignores. The photo compress cache
        // is cleared without regard to the cutoff.
        deleteFile(getUploadTmpFolder(), before_timemillis);
        PhotoTools.Companion.clearCompressCacheDir();
    }

    /**
     * Folder name shared by every upload temp path and by the cleanup in deleteUploadTmpFileAll,
     * so files built here are the ones deleted there.
     */
    private static final String UPLOAD_TMP_FOLDER_NAME = "tmpupload";

    public static File getUploadTmpFolder(){
        // getFolderPath doesn't verify that this last folder was created, so the returned File may
        // not exist yet.
        String path = getFolderPath(DeviceUtils.getPackageName(), UPLOAD_TMP_FOLDER_NAME, false, false);
        if(!TextUtils.isEmpty(path)) {
            return new File(path);
        }

        return null;
    }

    public static String getUploadTmpFilePath(String packageName, String fileName, String extendName) {
        return getFilePath(packageName, UPLOAD_TMP_FOLDER_NAME, fileName, false, false, extendName);
    }

    public static String getTmpUploadFilePath(String fileName){
        // Defaults the extension to .jpg, e.g. "abc" gives <upload tmp folder>/abc.jpg.
        return getTmpUploadFilePath(fileName, ".jpg");
    }

    public static String getTmpUploadFilePath(String fileName, String extendName) {
        // Any Throwable, whether from DeviceUtils or from folder creation, is swallowed and
        // becomes null; getTmpUploadFilePath2 is the variant that lets it propagate.
        try {
            return getUploadTmpFilePath(DeviceUtils.getPackageName(), fileName, extendName);
        } catch (Throwable es) {
        }
        return null;
    }

    public static String getTmpUploadFilePath2(String fileName, String extendName) {
        return getUploadTmpFilePath(DeviceUtils.getPackageName(), fileName, extendName);
    }
    
    /**
     * Get the file name with extension name on sdcard
     *
     * @param packageName
     * @param dirName
     * @param fileName
     * @return The file path, or null
     */
    private static String getFilePath(String packageName, String dirName, String fileName, boolean checkSystemRootPath, boolean systemRootPathIsNotNull, String extendName) {
        // The result is folder + separator + fileName + extendName, so extendName must hold its
        // own dot, e.g. "abc" and ".jpg" give <root>/<package>/<dirName>/abc.jpg. Returns null
        // after a toast when the folder can't be made.
        StringBuilder filePath = new StringBuilder();

        String path = getFolderPath(packageName, dirName, checkSystemRootPath, systemRootPathIsNotNull);
        if (TextUtils.isEmpty(path)) {
            THToast.show(R.string.io_exception);
            return null;
        }

        filePath.append(path);
        File dir = new File(filePath.toString());
        if (!dir.exists()) {
            // mkdirs reports failure by its return value, so existence is checked again below
            // instead of trusting the call.
            dir.mkdirs();
        }

        if (!dir.exists()) {
            THToast.show(R.string.io_exception);
            return null;
        }

        return filePath.toString() + File.separator + fileName + extendName;
    }

    /**
     * Builds (and creates) the app folder path on external storage, falling back to the data directory
     * unless external storage is required.
     */
    private static String getFolderPath(String packageName, String filedeName,
                                        boolean checkSystemRootPath, boolean systemRootPathIsNotNull) {
        // Root choice: external storage when it is mounted read-write, or when checkSystemRootPath
        // is set and it is mounted read-only. Otherwise the data directory is used, unless
        // systemRootPathIsNotNull demands external storage, in which case null is returned after a
        // toast.
        StringBuilder filePath = new StringBuilder();
        if (isExternalStorageWriteable() || (checkSystemRootPath && isExternalStorageReadable())) {
            File path = Environment.getExternalStorageDirectory();
            // Builds <external>/Android/data/ so the package folder below sits in the app-specific
            // external area.
            filePath.append(path).append("/Android/data/");
        } else {
            if (systemRootPathIsNotNull) {
                THToast.show(R.string.io_exception);
                return null;
            } else {
                File path = Environment.getDataDirectory();
                filePath.append(path).append("/data/");
            }
        }

        File dir = null;
        dir = new File(filePath.append(packageName).toString());
        // Creation of the package folder is tried twice with errors ignored; only the final
        // existence check decides, returning null after a toast.
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
            }
        }

        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
            }
        }

        if (!dir.exists()) {
            THToast.show(R.string.io_exception);
            return null;
        }

        // Creation of the subfolder is attempted but not verified here; getFilePath and
        // getCustomCacheFolder recheck it.
        filePath.append(File.separator).append(filedeName);
        dir = new File(filePath.toString());
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
            }
        }

        return filePath.toString();
    }

    public static String getDownloadFileName(String photoUrl, String fileName, Boolean isVideo) {
        // Builds the save path for a download: an empty name becomes the current time in millis,
        // spaces are removed, and an extension is added only when the name has no dot.
        if(TextUtils.isEmpty(fileName)) {
            fileName = "" + System.currentTimeMillis();
        }

        fileName = fileName.replace(" ", "");
        if(!fileName.contains(".")) {
            String suffix;
            // Video wins when isVideo is true, or when it is null and the URL contains .mp4;
            // isVideo false never gives mp4, even for such a URL.
            if((isVideo != null && isVideo) || (isVideo == null && photoUrl.contains(".mp4"))) {
                suffix = "mp4";
            }else if (photoUrl.startsWith("http")) {
                // Remote URLs are judged by substring only: .heic gives heic, and anything else
                // gives jpg.
                if (photoUrl.contains(".heic")) {
                    suffix = "heic";
                }else {
                    suffix = "jpg";
                }
            }else {
                // Local paths use the MIME subtype, e.g. image/gif gives gif and image/png gives
                // png, which the check below then turns into jpg.
                String[] types = MimeType.fileToType(photoUrl).split("/");
                if(types != null && types.length > 1) {
                    suffix = types[1];
                }else {
                    suffix = "jpg";
                }
                // Only subtypes starting with hei or gif survive; every other type is saved as
                // jpg.
                if(!suffix.startsWith("hei") && !suffix.startsWith("gif")) {
                    suffix = "jpg";
                }
            }
            fileName += "." + suffix;
        }

        // Routed through getDCIMPath, so the folder depends on the OS branch there.
        return getDCIMPath(fileName, false);
    }

    /**
     * Get the file name with extension name on sdcard
     *
     * @param fileName
     * @return The file path, or null
     */
    public static String getDCIMPath(String fileName, boolean checkSystemRootPath) {
        // When DeviceUtils.isUpAsQ() is true, the file goes to the download cache folder and
        // notifyByDownloadMedia later copies it to the media store; otherwise the legacy camera
        // folder is used.
        if(DeviceUtils.isUpAsQ()) {
            return getBBDownloadFolder() + File.separator + fileName;
        }

        return getDCIMPathOld(fileName, checkSystemRootPath);
    }

    /**
     * Get the file name with extension name on sdcard
     *
     * @param fileName
     * @return The file path, or null
     */
    public static String getDCIMPathOld(String fileName, boolean checkSystemRootPath) {
        // Returns the camera photo folder from FileUtils, creating it when storage is mounted
        // (read-write, or read-only with checkSystemRootPath); otherwise returns null after a
        // toast.
        StringBuilder filePath = new StringBuilder();
        if (isExternalStorageWriteable() || (checkSystemRootPath && isExternalStorageReadable())) {
            String path = FileUtils.getSystemCameraTakePhotoFilePath();
            filePath.append(path);
            File dir = new File(filePath.toString());
            boolean result = false;
            if (!dir.exists()) {
                try {
                    result = dir.mkdirs();
                } catch (SecurityException securityException) {
                    // A SecurityException from mkdirs is counted as success, so the path is still
                    // returned.
                    result = true;
                }
            } else {
                result = true;
            }
            if (!result) {
                THToast.show(R.string.io_exception);
                return null;
            }
        } else {
            if (!isExternalStorageWriteable()) {
                THToast.show(R.string.prompt_sd_card_error);
            }
            THToast.show(R.string.io_exception);
            return null;
        }

        // An empty fileName returns just the folder, which notifyByDownloadMedia relies on to find
        // that folder's parent.
        if (TextUtils.isEmpty(fileName)) {
            return filePath.toString();
        }
        return filePath.toString() + File.separator + fileName;
    }

    public static String getDCIMQPath(String path) {
        // Returns the public DCIM/<app name>/ folder, or DCIM/<app name>/<path>/ when path is
        // given, always ending with a separator and creating missing folders on the way.
        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        if (!publicDirectory.exists()) {
            publicDirectory.mkdirs();
        }

        File dirTo = new File(publicDirectory, Global.getString(org.libpag.R.string.app_name));
        if (!dirTo.exists()) {
            dirTo.mkdirs();
        }

        if(!TextUtils.isEmpty(path)) {
            File dirSub = new File(dirTo, path);

            if (!dirSub.exists()) {
                dirSub.mkdirs();
            }
            return dirSub.getAbsolutePath() + File.separator;
        }

        return dirTo.getAbsolutePath() + File.separator;
    }

    public static String notifyByDownloadMedia(String filePath, boolean autoAddFattening, String dcimPath, long downloadFileSize) {
        // Finishes a download: it optionally applies photoAutoAddFattening to images, then
        // publishes the file and returns the path shown for it.
        File tmp = new File(filePath);
        if (autoAddFattening) {
            try {
                // Any Throwable here is logged and ignored, so publishing still happens.
                if(FileUtils.getMimeType(filePath).startsWith("image")) {
                    FileDownloadHelper.photoAutoAddFattening(tmp, downloadFileSize);
                }
            }catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if(DeviceUtils.isUpAsQ()) {
            FileUtils.copyMediaFileInQ(dcimPath, tmp, true, filePath.endsWith(".mp4"));
            return new File(IOHelper.getDCIMPathOld("", false)).getParent() + File.separator + Global.getString(org.libpag.R.string.app_name) + dcimPath + File.separator + new File(filePath).getName();
        }

        // On this branch the file stays where it is, and the gallery update is posted to the UI
        // thread; the original path is returned.
        ThreadHelper.runOnUI(()->{
            ImageHelper.updateGallery(filePath);
        });
        return filePath;
    }

    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageWriteable() {
        // True only for the mounted read-write state.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Checks if external storage is mounted read-only
     */
    public static boolean isExternalStorageReadable() {
        // True only when mounted read-only, not when mounted read-write, which is why callers OR
        // it with isExternalStorageWriteable.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean stringToFile(String strData, String path) {
        // Overwrites path with strData line by line, writing the platform line separator after
        // every line. Line endings are therefore normalized and a trailing one is always added:
        // the text a, newline, b becomes a, separator, b, separator. Returns false when a write
        // fails; close errors are only logged.
        File file = new File(path);
        BufferedWriter bw = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new StringReader(strData));
            bw = new BufferedWriter(new FileWriter(file));
            String line;
            while ((line = br.readLine()) != null) {
                bw.write(line);
                bw.newLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (bw != null) {
                    bw.flush();
                    bw.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static String getStringFromFile(File file) {
        StringBuilder resultSb = new StringBuilder();
        // Reads with the platform default charset and joins lines with no separator, so line
        // breaks are dropped: a file with lines a and b gives ab. A null or missing file gives an
        // empty string, and a read error gives whatever was read before it.
        if (file != null && file.exists()) {
            BufferedReader streamReader = null;
            try {
                streamReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                String inputStr;
                while ((inputStr = streamReader.readLine()) != null) {
                    resultSb.append(inputStr);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                try {
                    if (streamReader != null) {
                        streamReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultSb.toString();
    }

    public static String getStringFromRetorfitResp(ResponseBody responseBody) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        String line;

        String responseString = null;
        try {
            // Appends the system line separator after every line, including the last. Returns null
            // on a read error; closing the reader also closes the body's byte stream.
            reader = new BufferedReader(new InputStreamReader(responseBody.byteStream()));

            String separator = System.getProperty("line.separator");
            while ((line = reader.readLine()) != null){
                sb.append(line);
                sb.append(separator);
            }
            responseString = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return responseString;
    }

    public static long getCacheFolderSize(){
        // Sums the bytes of the upload temp, short video, cache and video resource folders;
        // getFolderSize treats a null File as 0.
        long size = getFolderSize(getUploadTmpFolder());
        try {
            // getShortVideoCacheFolder can return null, and new File(null) throws; the catch keeps
            // the other folders counted. The call also creates that folder as a side effect.
            size += getFolderSize(new File(getShortVideoCacheFolder(DeviceUtils.getPackageName())));
        }catch (Throwable t){}
        size += getFolderSize(new File(getCacheFolder()));
        size += getFolderSize(new File(AliRecoderHelper.getSVideoResourceDirPath(SolteFenApplication.getInstance())));
        return size;
    }

    public static void clearAllCache(boolean force){
        // The image loader cache is always cleared. File folders are cleared only when force is
        // set or no upload task is pending, so the temp files of pending uploads are kept.
        ImageLoaderHelper.getInstance().clearCache();
        if(force || !THUploadTaskManager.getInstance().hasUnuploadTask()) {
            // Long.MAX_VALUE removes every file regardless of age.
            deleteUploadTmpFileAll(Long.MAX_VALUE);
            String shortVideoFolder = getShortVideoCacheFolder(DeviceUtils.getPackageName());
            // Null when the folder couldn't be created, in which case there is nothing to clear.
            if (shortVideoFolder != null) {
                deleteFile(new File(shortVideoFolder), Long.MAX_VALUE);
            }
            clearCacheFolder();
            clearSVideoResourceFilesFolder();
        }
    }

    public static long getSVideoResourceFolderSize(){
        return 0;
    }

    private static void clearSVideoResourceFilesFolder(){
        deleteFile(new File(AliRecoderHelper.getSVideoResourceDirPath(SolteFenApplication.getInstance())), Long.MAX_VALUE);
    }

    /**
     * 复制raw目录下的资源文件到指定目录
     * @param context
     * @param rawResId
     * @param fileDeName
     * @param filePath
     */
    public static void copyFilesFromRaw(Context context, int rawResId, String fileDeName,String filePath){
        // Creates filePath as a folder, then copies the raw resource to filePath/fileDeName.
        // readInputStream skips an existing target and closes the resource stream in both cases.
        InputStream is = context.getResources().openRawResource(rawResId);
        File file = new File(filePath);
        if(!file.exists()){
            file.mkdirs();
        }
        readInputStream(filePath + "/"+ fileDeName,is);
    }

    /**
     * 复制输入流到目标文件（目标文件已存在时不处理）
     * @param storageFile
     * @param inputStream
     */
    public static void readInputStream(String storageFile, InputStream inputStream){
        // Copies the stream into storageFile only if that file doesn't exist yet; an existing file
        // is left untouched. The input stream is closed in every case.
        File file = new File(storageFile);
        FileOutputStream fos = null;
        try {
            if(!file.exists()){
                // The buffer is sized max(available(), DISK_BUFFER_SIZE), e.g. 10000 available
                // bytes give a 10000-byte buffer, and 0 gives 4096.
                fos = new FileOutputStream(file);
                // 读取文件内容:
                byte[] buffer = new byte[Math.max(inputStream.available(), StreamHelper.DISK_BUFFER_SIZE)];
                int lenght = 0;
                while((lenght = inputStream.read(buffer))!=-1){
                    fos.write(buffer, 0, lenght);
                }

                fos.flush();
                fos.close();
                // Nulling fos marks success: the finally block treats a non-null fos as a failed
                // copy and deletes the partial file.
                fos = null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Removes a partly written target so that a later call, which skips existing
                // files, can retry.
                file.delete();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
