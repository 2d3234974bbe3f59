// Stand-in for com.danikula.videocache.HttpProxyCacheServer: instead of a local proxy, hands out a cached copy of a remote video once it is downloaded, the remote url until then.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private final File cacheDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> pending = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /** The cached file's uri when the video is fully downloaded; otherwise the url itself, and the download starts. */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        startCaching(url, cached);
        return url;
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    private synchronized void startCaching(final String url, final File target) {
        if (!pending.add(url)) {
            return;
        }
        executor.execute(() -> {
            File tmp = new File(target.getPath() + ".download");
            HttpURLConnection connection = null;
            try {
                cacheDir.mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() / 100 == 2) {
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    tmp.renameTo(target);
                }
            } catch (Exception e) {
                tmp.delete();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                synchronized (HttpProxyCacheServer.this) {
                    pending.remove(url);
                }
            }
        });
    }

    private File cacheFile(String url) {
        String name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            name = sb.toString();
        } catch (Exception e) {
            name = Integer.toHexString(url.hashCode());
        }
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String ext = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        return new File(cacheDir, name + ext);
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}
