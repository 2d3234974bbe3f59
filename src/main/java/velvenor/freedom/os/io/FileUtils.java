/*
 * Gathers static helpers that move media and other files between local paths, content URIs, the
 * shared media store and the network. Path helpers turn an absolute path into a content or file
 * Uri, or a content Uri back into a path, with branches chosen by DeviceUtils API-level checks;
 * the copy helpers then read through a ContentResolver stream or through file channels. The
 * downloads write into a sibling temporary file and rename it onto the target path once the body
 * has been read. One static date formatter is shared by every call that names an outgoing file,
 * and most methods need SolteFenApplication.getInstance() to be available.
 */
package velvenor.freedom.os.io;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.views.common.web.WebSafeBaseActivity;
import com.seltanex.soltefen.views.mice2020.utils.AliFileUtils;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.thcommon.util.THImageUtils;
import com.soltefen.thcommon.util.THPermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import velvenor.freedom.tools.LogHelper;

import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.xmlpull.v1.XmlPullParser;

public class FileUtils {
    /**
     * The pattern has millisecond precision, so two names made within the same millisecond come
     * out identical.
     */
    private static final SimpleDateFormat OUTGOING_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");

    /**
     * 获取文件的Uri 通过_data
     */
    public static Uri getContentUri(String absoluteFilePath) {
        // Returns null for a null or empty path, before any other check runs.
        if (TextUtils.isEmpty(absoluteFilePath)) {
            return null;
        }
        // Strings that already carry a content: or file: scheme are parsed as they are, with no
        // existence check and no media store query.
        if (absoluteFilePath.startsWith("content:")) {
            return Uri.parse(absoluteFilePath);
        } else if (absoluteFilePath.startsWith("file:")) {
            return Uri.parse(absoluteFilePath);
        }

        // A plain path must pass the PhotoTools check; otherwise null is returned rather than a
        // Uri.
        if (!PhotoTools.Companion.checkPhotoExistsBG(absoluteFilePath)) {
            return null;
        }
        // Any path containing the application's package name gets a plain file Uri and skips the
        // media store query.
        if (absoluteFilePath.contains(SolteFenApplication.getInstance().getPackageName())) {
            return Uri.fromFile(new File(absoluteFilePath));
        }

        Cursor cursor = null;
        Uri retUri = null;
        // The query asks for the row ID and MIME type of the media store row whose DATA column
        // equals the given path.
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Files.FileColumns.MIME_TYPE};
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] args = new String[]{absoluteFilePath};
        // Without read-media permission, both the query and the FileProvider step are skipped, so
        // control falls through to the file Uri at the end.
        if (THPermissionUtils.checkReadMediaPermissions()) {
            try {
                cursor = SolteFenApplication.getInstance().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection, args, null);
                // Only the first matching row is used.
                if (cursor.getCount() > 0) {
                    // File exists
                    cursor.moveToFirst();

                    long id = cursor.getLong(0);
                    // The MIME type picks the collection the ID is appended to: video types go to
                    // the video collection, audio types to audio, and anything else to images. For
                    // example, ID 42 with type video/mp4 gives the external video content Uri with
                    // /42 appended.
                    if (cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)).startsWith("video")) {
                        retUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id);
                    } else if (cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)).startsWith("audio")) {
                        retUri = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external"), id);
                    } else {
                        retUri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id);
                    }
                }

            } catch (Throwable e) {
                // A query error is only logged and leaves retUri null, so the FileProvider step
                // below still runs.
                LogHelper.e("ERR:" + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (null == retUri) {
                // The authority is the package name plus ".provider"; getUriForFile throws
                // IllegalArgumentException when the file lies outside the provider's configured
                // roots, and that exception reaches the caller.
                retUri = FileProvider.getUriForFile(SolteFenApplication.getInstance(), SolteFenApplication.getInstance().getPackageName() + ".provider", new File(absoluteFilePath));
            }
        }

        // With permission granted, retUri is already set by this point, so the file Uri is
        // produced only when permission is missing.
        return retUri == null ? Uri.fromFile(new File(absoluteFilePath)) : retUri;
    }

    /**
     * Streams the body returned by THNetworkHelper.requestAUrl into localPath + "_tmp" and renames
     * that file onto localPath.
     */
    public static File downloadFileV2(String downloadUrl, String localPath) {
        File tmpFile = new File(localPath + "_tmp");
        File retFile = new File(localPath);
        // A temporary file left by an earlier attempt is deleted first.
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        // Missing parent directories are created so that opening the sink does not fail.
        if (!tmpFile.getParentFile().exists()) {
            tmpFile.getParentFile().mkdirs();
        }

        BufferedSink output = null;
        try {
            output = Okio.buffer(Okio.sink(tmpFile));
            // The try-with-resources closes the Response once writeAll has drained its body.
            try (Response response = THNetworkHelper.requestAUrl(downloadUrl)) {
                output.writeAll(response.body().source());
            }
            // The rename is reached only when writeAll returns; any exception skips it and leaves
            // the partial temporary file where it is.
            tmpFile.renameTo(retFile);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The File for localPath is returned whether or not the download and rename succeeded, so
        // callers have to check the file themselves.
        return retFile;
    }

    /**
     * Uses the same temp-then-rename scheme as downloadFileV2, but copies in 1 MB chunks, checks
     * the HTTP status, and returns null after an IOException; other exceptions propagate.
     */
    public static File downloadFileFromUrl(String downloadUrl, String localFilePath) {
        InputStream ins = null;
        FileOutputStream fous = null;
        try {
            File tmpFile = new File(localFilePath + "_tmp");
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            if (!tmpFile.getParentFile().exists()) {
                tmpFile.getParentFile().mkdirs();
            }
            Response response = THNetworkHelper.requestAUrl(downloadUrl);
            byte[] buf = new byte[1024 * 1024];
            response.body().contentLength();
            ins = response.body().byteStream();
            // A non-success status becomes an IOException before the output file is opened, so the
            // method returns null and no temporary file is created.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            int numRead = 0;
            fous = new FileOutputStream(tmpFile);
            while ((numRead = ins.read(buf)) != -1) {
                fous.write(buf, 0, numRead);
            }
            fous.flush();
            // The rename result is not checked; the target File is returned once the copy loop has
            // finished.
            File retFile = new File(localFilePath);
            tmpFile.renameTo(retFile);
            return retFile;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }
                if (fous != null) {
                    fous.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException was caught above.
        return null;
    }


    /**
     * Picks a folder under the public DCIM directory by trying Camera, then 100ANDRO, then
     * 100MEDIA; only the last candidate is created when none of them exists.
     */
    public static String getSystemCameraTakePhotoFilePath() {
        String path;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (dir.exists()) {
            path = new File(dir, "Camera/").getAbsolutePath();
            File file = new File(path);
            if (!file.exists()) {
                path = new File(dir, "100ANDRO/").getAbsolutePath();
                file = new File(path);
                if (!file.exists()) {
                    path = new File(dir, "100MEDIA/").getAbsolutePath();
                    file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
            }
        } else {
            // When DCIM itself is missing, Camera is placed under it and mkdirs creates both
            // levels.
            dir = new File(dir, "Camera/");
            dir.mkdirs();
            path = dir.getAbsolutePath();
        }
        return path;
    }

    @Deprecated
    public static boolean isFileExists(String path) {
        // Passes straight through to PhotoTools.Companion.checkPhotoExistsBG; getUriByFilePath and
        // getAndroidQMediaFileByOriginalFilePath still call this method.
        return PhotoTools.Companion.checkPhotoExistsBG(path);
    }

    /**
     * Never returns null: a missing or unknown extension gives an empty string.
     */
    public static String getMimeType(String fileUrl) {
        String type = null;
        String extension = fixSystemFileExtensionFromUrl(fileUrl);

        // A quicktime extension is mapped to mp4 before the lookup, so it resolves to the mp4 MIME
        // type.
        if ("quicktime".equalsIgnoreCase(extension)) {
            extension = "mp4";
        }

        if (!TextUtils.isEmpty(extension)) {
            // The extension is lowercased, so a name such as PHOTO.JPG is looked up as jpg.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }

        return type == null ? "" : type;
    }

    /**
     * Strips the fragment, then the query, then everything up to the last slash, and returns the
     * text after the last dot of what is left. For example, /a/b.tar.gz?x=1#top becomes
     * /a/b.tar.gz, then b.tar.gz, then gz.
     */
    public static String fixSystemFileExtensionFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            int fragment = url.lastIndexOf('#');
            // A '#' or '?' at index 0 stays in place, because these checks need a positive index.
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            int filenamePos = url.lastIndexOf('/');
            String filename =
                    0 <= filenamePos ? url.substring(filenamePos + 1) : url;

            if (!TextUtils.isEmpty(filename)) {
                int dotPos = filename.lastIndexOf('.');
                // A leading dot still counts, so .nomedia gives nomedia; a name without a dot, or
                // a string ending in a slash, gives an empty string.
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }

        return "";
    }

    /**
     * Copies in a single FileChannel.transferTo call; any I/O failure is thrown to the caller, and
     * both channels are closed in the finally block.
     */
    public static void copyFile(File src, File dst) throws Exception {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            // An existing destination is deleted before it is opened again for writing.
            if (dst.exists()) {
                dst.delete();
            }
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    /**
     * Accepts either a content Uri string or a path; on Q and above, a source that is not content
     * is first rewritten through getFitFilePath.
     */
    public static void copyFile(String src, File dst) throws Exception {
        InputStream in = null;
        OutputStream out = null;
        if (DeviceUtils.isUpAsQ() && !MimeType.isContent(src)) {
            src = getFitFilePath(src);
        }

        try {
            // Content sources are read through the ContentResolver in 4096-byte chunks, and plain
            // paths are copied with FileChannel.transferFrom.
            if (MimeType.isContent(src)) {
                int buffersize = 4096;
                in = SolteFenApplication.getInstance().getContentResolver().openInputStream(Uri.parse(src));
                out = new FileOutputStream(dst);
                byte[] buffer = new byte[buffersize];
                int read = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } else {
                FileChannel inChannel = null;
                FileChannel outChannel = null;
                try {
                    inChannel = new FileInputStream(src).getChannel();
                    outChannel = new FileOutputStream(dst).getChannel();
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                } finally {
                    if (inChannel != null)
                        inChannel.close();
                    if (outChannel != null)
                        outChannel.close();
                }
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }


    /**
     * Receives download progress: progress runs from 0 to 100, or is 400 to signal failure, while
     * processed and total are byte counts, with total -1 when the length is unknown.
     */
    public interface FileDownloadListener {
        void onFileDownload(int progress, long processed, long total);
    }
    /**
     * 文件下载
     *
     * @param downURL  文件的URL地址
     * @param fullPath 文件的全路径
     * @return 下载是否成功
     */
    public static boolean downloadFile(String downURL, String fullPath) {
        return downloadFile(downURL, fullPath, null);
    }

    /**
     * Downloads through a URLConnection into fullPath + ".tmp", reports progress to the optional
     * listener, and returns true once the stream has ended and the rename has been attempted.
     */
    public static boolean downloadFile(String downURL, String fullPath, final FileDownloadListener listener) {
        InputStream in = null;
        OutputStream out = null;

        File tmp = new File(fullPath + ".tmp");
        if (!tmp.getParentFile().exists()) {
            tmp.mkdirs();
        }

        if (tmp.exists()) {
            tmp.delete();
        }

        try {
            URL url = new URL(downURL);
            //开始下载文件
            URLConnection conn = url.openConnection();
            conn = (URLConnection) FirebasePerfUrlConnection.instrument(conn);
            // Asking for identity encoding keeps the body uncompressed, so getContentLength
            // matches the number of bytes read and the percentage below is meaningful.
            conn.setRequestProperty("Accept-Encoding", "identity");
            // Only the app's own servers get the user's auth token.
            if (WebSafeBaseActivity.isWhiteListedUrl(downURL)) {
                conn.setRequestProperty("Authorization", "token " + THNetworkHelper.getAuthToken());
            }
            // getContentLength returns -1 when the server sends no length; in that case the
            // reported percentage stays at 0 throughout.
            final int contentLength = conn.getContentLength();
            in = conn.getInputStream();
            byte[] buff = new byte[1024 * 10];
            out = new FileOutputStream(tmp.getAbsolutePath());

            if (listener != null) {
                // The listener first sees (0, 0, total) before any byte has been read.
                listener.onFileDownload(0, 0, contentLength);
            }

            LogHelper.e("File download start:0");
            long readed = 0;
            int count = 0;
            while ((count = in.read(buff)) != -1) {
                out.write(buff, 0, count);
                readed += count;
                // The multiplication happens in long arithmetic before the division, so large
                // files do not overflow; for example, 5,242,880 of 10,485,760 bytes gives 50.
                int percent = contentLength < 0 ? 0 : (int)(readed * 100 / contentLength);
                // Values of 100 are held back inside the loop, so 100 is reported only once, after
                // the rename.
                if (listener != null && percent < 100) {
                    listener.onFileDownload(percent, readed, contentLength);
                }
                LogHelper.e("File downloading:" + percent);
            }
            tmp.renameTo(new File(fullPath));
            if (listener != null) {
                listener.onFileDownload(100, contentLength, contentLength);
            }
            return true;
        } catch (Throwable e) {
            // Any Throwable, such as a malformed URL or a read error, is reported as progress 400
            // with -1 for both byte counts, and the method then returns false.
            if (listener != null) {
                listener.onFileDownload(400, -1, -1);
            }
        } finally {
            // The output stream is closed here, after the rename above has already run; the
            // temporary file is not removed on failure.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Serves as the parent folder of every path built by newOutgoingFilePath.
     */
    private static File getStorageDir(Context context) {
        // The "soltefenVideo" folder sits under the app's external files dir; if mkdirs fails the
        // error is only logged and the File is still returned.
        File outgoingDir = new File(context.getExternalFilesDir(Environment.MEDIA_MOUNTED), "soltefenVideo");


        if (!outgoingDir.exists()) {
            boolean mkdirSuccessful = outgoingDir.mkdirs();
            if (!mkdirSuccessful) {
                Log.e("TAG", "Directory not created");
            }
        }

        return outgoingDir;
    }

    public static String newOutgoingFilePath(Context context) {
        // Uses mp4 as the default extension.
        return newOutgoingFilePath(context, "mp4");
    }

    /**
     * Builds <storage dir>/<timestamp>.<extension> without creating the file. The extension is
     * appended exactly as given, so passing ".mp4" would produce two dots.
     */
    public static String newOutgoingFilePath(Context context, String extension) {
        StringBuilder builder = new StringBuilder();

        String timestamp = OUTGOING_DATE_FORMAT.format(new Date());

        builder.append(getStorageDir(context).getPath());
        builder.append(File.separator);
        builder.append(timestamp);
        builder.append(".")
                .append(extension);


        return builder.toString();
    }

    /**
     * From N onward, a path that does not start with content is wrapped by FileProvider under a
     * fixed authority string, unlike the package-based authority used by getContentUri; below N it
     * becomes a file Uri.
     */
    @Deprecated
    public static Uri getFileUri(String path) {
        if (TextUtils.isEmpty(path))
            return null;

        Uri tempFileUri = null;
        if (DeviceUtils.isUpAsN()) {
            // Matches any string that starts with content, with or without a colon.
            if (path.startsWith("content")) {
                tempFileUri = Uri.parse(path);
            } else {
                tempFileUri = FileProvider.getUriForFile(
                        SolteFenApplication.getInstance(),
                        "com.seltanex.soltefen.bbmemo.provider",
                        new File(path));
            }
        } else {
            tempFileUri = Uri.fromFile(new File(path));
        }
        return tempFileUri;
    }

    /**
     * Writes the whole stream to dirPath/fileName and returns its absolute path even when the copy
     * failed. The input stream is closed here, so callers must not use it afterwards.
     */
    public static String saveFile(InputStream is, String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        // Leaves an empty file in place before writing, so stale content cannot survive a shorter
        // write.
        recreateFile(file);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int count = 0;
            while ((count = is.read(buff)) != -1) {
                out.write(buff, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Errors while closing are swallowed.
        try {
            if (is != null) is.close();
            if (out != null) out.close();
        } catch (Exception E) {
        }

        return file.getAbsolutePath();
    }

    /**
     * Ignores null; otherwise deletes any existing file and creates an empty one, with a creation
     * failure only printed.
     */
    public static void recreateFile(File file) {
        if (file == null)
            return;
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without touching the disk when the PhotoTools check fails; otherwise returns
     * the result of AliFileUtils.deleteDirectory on that path.
     */
    public static boolean delete(String path) {
        if (!PhotoTools.Companion.checkPhotoExistsBG(path)) {
            return false;
        }
        File file = new File(path);
        return AliFileUtils.deleteDirectory(file);
    }

    /**
     * Saves a file to the gallery only when activity.checkPermission(112) returns true; a null
     * activity or a false result does nothing and shows no toast.
     */
    public static void copyMediaFile(BaseActivityV2 activity, final String oriFilePath, final String destFilePath, final boolean showToast) {
        if (activity == null) return;
        if (activity.checkPermission(112)) {
            File dstFile = new File(destFilePath);
            // Only a case-sensitive .mp4 suffix marks the file as video.
            boolean isVideo = oriFilePath.endsWith(".mp4");
            // On Q and above, destFilePath is ignored and copyMediaFileInQ is used, which deletes
            // the original after a complete copy.
            if (DeviceUtils.isUpAsQ()) {
                Uri uri = copyMediaFileInQ(new File(oriFilePath), isVideo);
                if (uri != null) {
                    if (showToast)
                        THToast.show(R.string.saveDraftSuccess);
                } else {
                    if (showToast)
                        THToast.show(R.string.saveDraftFail);
                }
            } else {
                try {
                    // Below Q, the file is copied to destFilePath and ImageHelper.updateGallery is
                    // given the new path.
                    FileUtils.copyFile(new File(oriFilePath), dstFile);
                    ImageHelper.updateGallery(dstFile.getAbsolutePath());
                    if (showToast)
                        THToast.show(R.string.saveDraftSuccess);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (showToast)
                        THToast.show(R.string.saveDraftFail);
                }
            }
        }
    }

    /**
     * Resolves a Uri to a path: no scheme or the file scheme gives uri.getPath(), the content
     * scheme reads the DATA column of the first row, and any other scheme gives null.
     */
    private static String getFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        String path = null;
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA};
        Cursor cursor = null;
        String scheme = uri.getScheme();
        if (null == scheme) path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    // A provider without the DATA column gives an index of -1, and the path stays
                    // null.
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 适配Android Q 获取文件路径
     */
    public static String getDirectFilePathWithQ(String qData) {
        if (null == qData) return null;
        if (!qData.startsWith("content://")) {
            return qData;
        } else {
            return getFilePath(SolteFenApplication.getInstance(), Uri.parse(qData));
        }
    }

    public static String getFitFilePath(String src) {
        String dest = src;
        if (TextUtils.isEmpty(dest) || dest.contains(SolteFenApplication.getInstance().getPackageName())) {
            return dest;
        }
        if (dest.startsWith("content://")) {
            if (DeviceUtils.isUpAsQ()) {
                return dest;
            } else {
                return getDirectFilePathWithQ(dest);
            }
        } else {
            dest = THImageUtils.getAndroidQPath(dest);
            return dest;
        }
    }

    /**
     * Keeps only the last path segment, so a/b/c.jpg maps to <folder>/c.jpg, and two sources with
     * the same file name map to the same target.
     */
    public static String getBBFilePathByOriginalFilePath(String originalFilePath) {
        String name = new File(originalFilePath).getName();
        return IOHelper.getBBDownloadFolder() + "/" + name;
    }

    /**
     * Returns a readable local File for the source, copying it into the
     * IOHelper.getBBDownloadFolder() folder when needed; any failure gives null.
     */
    @Deprecated
    public static File getBBMediaFileByOriginalFilePath(String originalFilePath) {
        if (TextUtils.isEmpty(originalFilePath))
            return null;
        if (originalFilePath.contains(SolteFenApplication.getInstance().getPackageName())) {
            return new File(originalFilePath);
        }
        if (!DeviceUtils.isUpAsP() && originalFilePath.startsWith("file://")) {
            return new File(URI.create(originalFilePath));
        }

        String directPath = getDirectFilePathWithQ(originalFilePath);
        if (directPath == null) {
            return null;
        }
        // The cache key is the file name of the resolved path, so a file already present under
        // that name is reused without comparing its content.
        String localPath = getBBFilePathByOriginalFilePath(directPath);
        if (PhotoTools.Companion.checkPhotoExistsBG(localPath)) {
            return new File(localPath);
        }

        int bufflegth = 4096;
        InputStream in = null;
        OutputStream out = null;
        try {
            // The permission check runs only when a copy has to be made.
            if (!THPermissionUtils.checkReadMediaPermissions()) {
                return null;
            }
            // The stream is opened from the original string after THImageUtils.getAndroidQPath,
            // not from directPath.
            Uri uri = Uri.parse(THImageUtils.getAndroidQPath(originalFilePath));
            if (uri == null) {
                return null;
            }
            in = SolteFenApplication.getInstance().getContentResolver().openInputStream(uri);
            File dstFile = new File(localPath);
            // An existing target is deleted; otherwise its parent directories are created if they
            // are missing.
            if (dstFile.exists()) {
                dstFile.delete();
            } else {
                if(!dstFile.getParentFile().exists()) {
                    dstFile.getParentFile().mkdirs();
                }
            }
            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[bufflegth];
            int read = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return dstFile;
        } catch (Throwable e) {
            LogHelper.e("ERR:" + e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Uri copyMediaFileInQ(File oriFile, boolean isVideo) {
        // Copies into DCIM/<app_name> with no subfolder and deletes the original after a complete
        // copy.
        return copyMediaFileInQ("", oriFile, true, isVideo);
    }

    /**
     * Inserts a media store row and streams the file into it, returning the new Uri or null.
     * RELATIVE_PATH is DCIM/ plus the app_name string plus relativePath, so relativePath needs a
     * leading slash to form a subfolder: "/Drafts" gives DCIM/<app_name>/Drafts.
     */
    public static Uri copyMediaFileInQ(String relativePath, File oriFile, boolean isDelOriFile, boolean isVideo) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, oriFile.getName());
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + Global.getString(org.libpag.R.string.app_name) + relativePath);

        // A name containing .heic anywhere is tagged image/heic even when isVideo is true; all
        // other files get video/mp4 or image/jpeg from isVideo alone.
        if (oriFile.getName().contains(".heic")) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/heic");
        } else {
            values.put(MediaStore.Images.Media.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
        }

        //images指定存储到系统媒体库
        ContentResolver resolver = SolteFenApplication.getInstance().getContentResolver();
        // isVideo also picks the target collection; when insert returns null, the method returns
        // null without touching the source file.
        Uri uriExternal = resolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uriExternal != null) {
            InputStream in = null;
            OutputStream out = null;
            boolean copied = false;
            try {
                in = new FileInputStream(oriFile);
                out = resolver.openOutputStream(uriExternal);
                if (out != null) {
                    int bufflegth = 1024;
                    byte[] buffer = new byte[bufflegth];
                    int read = 0;
                    // The loop stops at read <= 0; if openOutputStream returns null nothing is
                    // written and null is returned.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                    copied = true;
                }
                // Returning from inside the try still runs the finally block, so closing and the
                // delete-or-remove step happen on success too.
                if (copied) {
                    return uriExternal;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                try {
                    // Builds the expected on-disk path of the new entry from the parent of
                    // IOHelper.getDCIMPathOld, the app folder and the file name, then copies the
                    // source's modification time onto it; a failure here is swallowed along with
                    // close errors.
                    File output = new File(new File(IOHelper.getDCIMPathOld("", false)).getParent() + File.separator + Global.getString(org.libpag.R.string.app_name) + relativePath + File.separator + oriFile.getName());
                    output.setLastModified(oriFile.lastModified());
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (Throwable inner) {
                }
                // The original file is deleted only after a complete copy when isDelOriFile is
                // true; after a failed copy the inserted entry is removed and the source kept.
                if (copied) {
                    if (isDelOriFile) {
                        oriFile.delete();
                    }
                } else {
                    try {
                        resolver.delete(uriExternal, null, null);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * 直接打印Bitmap
     */
    public static boolean print(Bitmap bitmap, String jobName, Context context) {
        // Returns false for a null or recycled bitmap, or when PrintHelper throws; true only means
        // printBitmap returned without throwing.
        if (null == bitmap || bitmap.isRecycled()) return false;
        try {
            PrintHelper printHelper = new PrintHelper(context);
            // Set the desired scale mode.
            printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            // Call the print method
            printHelper.printBitmap(jobName, bitmap);
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    public static boolean hasPrintService(Context context) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        // True only when a PrintManager exists and one of the six DeviceUtils device checks
        // passes; every other device gets false.
        return printManager != null && (DeviceUtils.isXiaomi() || DeviceUtils.isOPPO() || DeviceUtils.isVIVO() || DeviceUtils.isGoogle() || DeviceUtils.isHuawei() || DeviceUtils.isSamsung());
    }

    /**
     * Pull-parses the SVG as UTF-8 and returns the text of a style element: the first one found,
     * replaced by any later one whose text contains animation-duration:, so the last such match
     * wins. Returns null when the PhotoTools check fails or no style tag is found.
     */
    public static String readCSSFromSVG(String svgPath){
        String css = null;
        FileInputStream svgInput = null;
        try {
            if(PhotoTools.Companion.checkPhotoExistsBG(svgPath)) {
                File svgFile = new File(svgPath);
                svgInput = new FileInputStream(svgFile);
                XmlPullParser xmlParser = Xml.newPullParser();
                xmlParser.setInput(svgInput, "utf-8");
                int eventType = xmlParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String tagName = xmlParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if("style".equals(tagName)) {
                                if(css == null) {
                                    // nextText reads the element's text and leaves the parser on
                                    // its end tag, so the next() call below moves past the
                                    // element.
                                    css = xmlParser.nextText();
                                } else {
                                    String tmp = xmlParser.nextText();
                                    if(tmp.contains("animation-duration:")) {
                                        css = tmp;
                                    }
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                        default:
                            break;
                    }
                    eventType = xmlParser.next();
                }
            }
        } catch (Throwable e) {
        } finally {
            // A parse error only ends the loop; any css collected before it is still returned.
            if (svgInput != null) {
                try {
                    svgInput.close();
                } catch (IOException e) {
                }
            }
        }
        return css;
    }

    public static void saveStringToFile(String path, String text) {
        // Encodes the text as UTF-8 and delegates; text must not be null.
        saveByteToFile(path, text.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Overwrites the file at path with the buffer; errors while opening or writing are dropped, so
     * callers get no sign of a failure.
     */
    public static void saveByteToFile(String path, byte[] buffer) {
        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(path);
            outputStream.write(buffer);
        } catch (Exception e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * local path to uri  path:///storage/emmulation/0/DCIM/1123121231.mp4
     */
    private static Uri getUriByFilePath(String path) {
        // Runs the same media store lookup as getContentUri, but matches content: anywhere in the
        // string, does not special-case file: strings or app paths, and returns null instead of a
        // file Uri when permission is missing.
        if (TextUtils.isEmpty(path))
            return null;
        if (path.contains("content:")) {
            return Uri.parse(path);
        }
        // A failed existence check returns null before any query runs.
        if(!isFileExists(path)) {
            return null;
        }
        Cursor cursor = null;
        Uri retUri = null;
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Files.FileColumns.MIME_TYPE};
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] args = new String[]{path};
        if (THPermissionUtils.checkReadMediaPermissions()) {
            try {

                cursor = SolteFenApplication.getInstance().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection, args, null);
                if (cursor.getCount() > 0) {
                    // File exists
                    cursor.moveToFirst();


                    long id = cursor.getLong(0);
                    if (cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)).startsWith("video")) {
                        retUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id);
                    } else if (cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)).startsWith("audio")) {
                        retUri = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external"), id);
                    } else {
                        retUri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id);
                    }
                }

            } catch (Throwable e) {
                LogHelper.e("ERR:" + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (null == retUri) {
                retUri = FileProvider.getUriForFile(
                        SolteFenApplication.getInstance(),
                        SolteFenApplication.getInstance().getPackageName() + ".provider",
                        new File(path));
            }
        }
        return retUri;
    }

    private static String getTmpCachePathWithContent(String src) {
        String dest = src;
        if (dest.startsWith("content://")) {
            dest = getDirectFilePathWithQ(dest);
            if (dest == null) {
                return null;
            }
            dest = IOHelper.getTmpFilePath("files") + "/" + new File(dest).getName();
        }
        return dest;
    }

    /**
     * For content sources, the file is copied into the temp files folder once and reused
     * afterwards. For a plain path the cache path is the path itself, so an existing file is
     * returned directly.
     */
    public static File getAndroidQMediaFileByOriginalFilePath(String originalFilePath) {
        if (TextUtils.isEmpty(originalFilePath))
            return null;
        if (originalFilePath.contains(SolteFenApplication.getInstance().getPackageName())) {
            return new File(originalFilePath);
        }
        if (!DeviceUtils.isUpAsP() && originalFilePath.startsWith("file://")) {
            return new File(URI.create(originalFilePath));
        }

        String tmpCachePathWithContent = getTmpCachePathWithContent(originalFilePath);
        if (tmpCachePathWithContent == null) {
            return null;
        }
        // A copy left by an earlier call is reused as it is.
        if (isFileExists(tmpCachePathWithContent)) {
            return new File(tmpCachePathWithContent);
        }

        int bufflegth = 4096;
        InputStream in = null;
        OutputStream out = null;
        try {
            if (!THPermissionUtils.checkReadMediaPermissions()) {
                return null;
            }
            Uri uri;
            if (originalFilePath.startsWith("content://")) {
                uri = Uri.parse(originalFilePath);
            } else {
                uri = getUriByFilePath(originalFilePath);
            }
            if (uri == null) {
                return null;
            }
            in = SolteFenApplication.getInstance().getContentResolver().openInputStream(uri);
            File dstFile = new File(tmpCachePathWithContent);
            if (dstFile.exists()) {
                dstFile.delete();
            } else {
                if(!dstFile.getParentFile().exists()) {
                    dstFile.getParentFile().mkdirs();
                }
            }
            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[bufflegth];
            int read = 0;
            // The read loop stops at -1; the stream pair is closed in the finally block after the
            // return value has been chosen.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return dstFile;
        } catch (Throwable e) {
            LogHelper.e("ERR:" + e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
