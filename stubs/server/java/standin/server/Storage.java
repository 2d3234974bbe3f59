// Stand-in for the app's media storage (Aliyun OSS as the app's OSS client speaks it) and for NMomentTokenService, which hands out the upload token naming it.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;

import static standin.server.StandInServer.json;

/**
 * moments/new answers an UploadTokenFile whose service is "aliyun_cn" and whose endpoint is this
 * server: the app's AliyunUploadHelper builds its OSSClient on token.endpoint, and for a host that
 * is not an OSS domain the client sends the object to endpoint/&lt;key&gt; without the bucket. The
 * keys start with STORAGE_PREFIX (token.pictures/videos/audios), so they have a route of their
 * own: PUT stores the bytes, GET serves them (the "!style" size suffix the app adds is dropped),
 * HEAD tells whether they exist, and the multipart calls of a resumable upload (files of 30 MB
 * and more) are served too. The S3 branch cannot be used: the app builds its S3 client from a
 * region only.
 */
final class Storage {
    static final String SERVICE = "aliyun_cn";
    static final String BUCKET = "standin";
    static final long TOKEN_SECONDS = 3600;
    private static final Pattern PART = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>");

    private final StandInServer server;
    private final Album album;
    private final Map<String, Multipart> uploads = new LinkedHashMap<>();

    private static final class Multipart {
        final String key;
        final String contentType;
        final TreeMap<Integer, byte[]> parts = new TreeMap<>();

        Multipart(String key, String contentType) {
            this.key = key;
            this.contentType = contentType;
        }
    }

    Storage(Album album) {
        this.album = album;
        this.server = album.server;
    }

    void register() {
        server.route("GET", "moments/new", this::uploadToken);
        String pattern = Album.STORAGE_PREFIX + "/{key...}";
        server.route("PUT", pattern, this::put);
        server.route("POST", pattern, this::post);
        server.route("GET", pattern, this::get);
        server.route("HEAD", pattern, this::head);
        server.route("DELETE", pattern, this::delete);
    }

    /** createUploadTokenFile / createUploadTokenFileInAli: an STS-like token for this server's storage. */
    private MockResponse uploadToken(Req q) {
        Store.Account a = Accounts.user(album.store, q);
        long now = System.currentTimeMillis() / 1000;
        String base = Album.STORAGE_PREFIX + "/" + a.id;
        JsonObject o = new JsonObject();
        o.addProperty("service", SERVICE);
        o.addProperty("bucket", BUCKET);
        o.addProperty("endpoint", server.url());
        o.addProperty("region", "standin");
        o.addProperty("has_accelerate", false);
        o.addProperty("access_key_id", "STS." + Store.token().substring(0, 16));
        o.addProperty("access_key_secret", Store.token());
        o.addProperty("sts_token", Store.token());
        o.addProperty("expiration", now + TOKEN_SECONDS);
        o.addProperty("expires_in", TOKEN_SECONDS);
        o.addProperty("pictures", base + "/pictures");
        o.addProperty("videos", base + "/videos");
        o.addProperty("audios", base + "/audios");
        JsonObject paths = new JsonObject();
        paths.addProperty("pictures", base + "/pictures");
        paths.addProperty("videos", base + "/videos");
        paths.addProperty("audios", base + "/audios");
        o.add("paths", paths);
        o.add("download_tokens", new JsonArray());
        return json(200, o);
    }

    private static String key(Req q) {
        String rest = q.path("key");
        int bang = rest.lastIndexOf('!');
        if (bang > rest.lastIndexOf('/')) rest = rest.substring(0, bang);
        return Album.STORAGE_PREFIX + "/" + rest;
    }

    private static boolean has(Req q, String name) {
        return q.url.queryParameterNames().contains(name);
    }

    /** PutObject, or UploadPart with partNumber + uploadId. */
    private MockResponse put(Req q) {
        String key = key(q);
        if (has(q, "uploadId")) {
            Multipart mp = upload(q, key);
            int n = (int) Album.parseLong(q.url.queryParameter("partNumber"), -1);
            if (n < 1) throw Fail.invalid("partNumber is missing");
            mp.parts.put(n, q.body);
            return ok().setHeader("ETag", etag(q.body));
        }
        String ct = q.contentType != null ? q.contentType : "application/octet-stream";
        album.objects.put(key, new Store.StoredFile(key.substring(key.lastIndexOf('/') + 1), ct, q.body));
        StandInServer.log("stored " + key + " (" + q.body.length + " bytes)");
        return ok().setHeader("ETag", etag(q.body));
    }

    /** InitiateMultipartUpload (?uploads) and CompleteMultipartUpload (?uploadId). */
    private MockResponse post(Req q) {
        String key = key(q);
        if (has(q, "uploads")) {
            String id = Store.token();
            uploads.put(id, new Multipart(key, q.contentType != null ? q.contentType : "application/octet-stream"));
            return xml("<InitiateMultipartUploadResult><Bucket>" + BUCKET + "</Bucket><Key>" + esc(key)
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        }
        if (has(q, "uploadId")) {
            Multipart mp = upload(q, key);
            List<Integer> numbers = new ArrayList<>();
            Matcher m = PART.matcher(q.text());
            while (m.find()) numbers.add(Integer.parseInt(m.group(1)));
            if (numbers.isEmpty()) numbers.addAll(mp.parts.keySet());
            Buffer all = new Buffer();
            for (int n : numbers) {
                byte[] part = mp.parts.get(n);
                if (part == null) throw new Fail(400, 1006, "InvalidPart", "Part " + n + " was not uploaded");
                all.write(part);
            }
            byte[] bytes = all.readByteArray();
            album.objects.put(key, new Store.StoredFile(key.substring(key.lastIndexOf('/') + 1), mp.contentType, bytes));
            uploads.remove(q.url.queryParameter("uploadId"));
            StandInServer.log("stored " + key + " (" + bytes.length + " bytes, " + numbers.size() + " parts)");
            return xml("<CompleteMultipartUploadResult><Location>" + esc(album.mediaUrl(key)) + "</Location><Bucket>" + BUCKET
                    + "</Bucket><Key>" + esc(key) + "</Key><ETag>" + etag(bytes) + "</ETag></CompleteMultipartUploadResult>");
        }
        throw Fail.invalid("POST needs ?uploads or ?uploadId");
    }

    /** GetObject, or ListParts with uploadId. */
    private MockResponse get(Req q) {
        String key = key(q);
        if (has(q, "uploadId")) {
            Multipart mp = upload(q, key);
            StringBuilder sb = new StringBuilder("<ListPartsResult><Bucket>" + BUCKET + "</Bucket><Key>" + esc(key) + "</Key><UploadId>"
                    + q.url.queryParameter("uploadId") + "</UploadId><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
            for (Map.Entry<Integer, byte[]> p : mp.parts.entrySet()) {
                sb.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><LastModified>")
                        .append(Store.iso(System.currentTimeMillis())).append("</LastModified><ETag>").append(etag(p.getValue()))
                        .append("</ETag><Size>").append(p.getValue().length).append("</Size></Part>");
            }
            return xml(sb.append("</ListPartsResult>").toString());
        }
        Store.StoredFile f = album.objects.get(key);
        if (f == null) throw Fail.notFound("No such object: " + key);
        return ok().setHeader("Content-Type", f.contentType).setHeader("ETag", etag(f.bytes)).setBody(new Buffer().write(f.bytes));
    }

    private MockResponse head(Req q) {
        Store.StoredFile f = album.objects.get(key(q));
        if (f == null) return new MockResponse().setResponseCode(404);
        return ok().setHeader("Content-Type", f.contentType).setHeader("ETag", etag(f.bytes))
                .setHeader("Content-Length", f.bytes.length);
    }

    /** DeleteObject, or AbortMultipartUpload with uploadId. */
    private MockResponse delete(Req q) {
        if (has(q, "uploadId")) {
            uploads.remove(q.url.queryParameter("uploadId"));
        } else {
            album.objects.remove(key(q));
        }
        return new MockResponse().setResponseCode(204).setHeader("x-oss-request-id", Store.token().substring(0, 24));
    }

    private Multipart upload(Req q, String key) {
        Multipart mp = uploads.get(q.url.queryParameter("uploadId"));
        if (mp == null || !mp.key.equals(key)) throw new Fail(404, 1005, "NoSuchUpload", "No such multipart upload");
        return mp;
    }

    private static MockResponse ok() {
        return new MockResponse().setResponseCode(200).setHeader("x-oss-request-id", Store.token().substring(0, 24));
    }

    private static MockResponse xml(String body) {
        return ok().setHeader("Content-Type", "application/xml")
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The quoted upper-case MD5 that OSS answers as ETag. */
    static String etag(byte[] bytes) {
        return "\"" + md5(bytes).toUpperCase() + "\"";
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
