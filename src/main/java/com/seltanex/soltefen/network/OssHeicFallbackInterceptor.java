/*
 * OkHttp interceptor that inspects each response after it arrives and, when the request URL looks
 * like a HEIC/HEIF image with an OSS style suffix or x-oss-process parameter and the body reports
 * application/octet-stream, logs a warning and returns a copy of the response whose body is
 * relabelled image/heic and which carries an X-HEIC-Fallback: true header; all other responses
 * pass through unchanged.
 */
package com.seltanex.soltefen.network;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OSS HEIC 转换失败降级拦截器
 * 
 * 检测 OSS 返回的 HEIC 转换失败响应（返回 application/octet-stream），
 * 记录详细日志，并将响应的 Content-Type 改为 image/heic。
 */
public class OssHeicFallbackInterceptor implements Interceptor {
    private static final String TAG = "OssHeicFallback";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is sent first, so every check below runs on the received response.
        Response response = chain.proceed(chain.request());
        
        // 检查是否是 HEIC 请求且使用了 OSS 样式参数
        String url = chain.request().url().toString();
        boolean isHeicRequest = isHeicUrl(url);
        boolean hasOssStyle = hasOssStyle(url);
        
        if (isHeicRequest && hasOssStyle) {
            ResponseBody body = response.body();
            if (body != null) {
                MediaType contentType = body.contentType();
                // A missing Content-Type becomes an empty string, which fails the octet-stream
                // check, so such responses are returned as they are.
                String contentTypeStr = contentType != null ? contentType.toString() : "";
                
                // 检测 OSS 转换失败：HEIC 请求却返回 octet-stream
                if (contentTypeStr.contains("application/octet-stream")) {
                    Log.w(TAG, "================================================");
                    Log.w(TAG, "OSS HEIC conversion FAILED detected!");
                    Log.w(TAG, "URL: " + url);
                    Log.w(TAG, "Original Content-Type: " + contentTypeStr);
                    Log.w(TAG, "Fallback to client-side HEIC decoder");
                    Log.w(TAG, "================================================");
                    
                    // bytes() buffers the whole body in memory and consumes the stream, so the
                    // original body cannot be returned afterwards and a new one must be built.
                    try {
                        // 读取原始数据，重新构建响应
                        byte[] heicData = body.bytes();
                        
                        // 以 image/heic 重新构建 body（bytes() 会消耗流）
                        ResponseBody newBody = ResponseBody.create(
                            MediaType.parse("image/heic"), 
                            heicData
                        );
                        
                        // 添加自定义 Header 标记降级
                        return response.newBuilder()
                            .body(newBody)
                            .header("X-HEIC-Fallback", "true")
                            .build();
                    } catch (Exception e) {
                        // Closing releases the underlying connection; non-IO exceptions are
                        // wrapped because intercept only declares IOException.
                        Log.e(TAG, "Failed to apply HEIC fallback", e);
                        response.close();
                        throw e instanceof IOException ? (IOException) e : new IOException(e);
                    }
                }
            }
        }
        
        return response;
    }
    
    private boolean isHeicUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // Matching is by substring anywhere in the URL, so "/a.heic.jpg" or a query value
        // containing ".heif" also counts.
        String lower = url.toLowerCase();
        return lower.contains(".heic") || lower.contains(".heif") || 
               lower.contains(".hevc") || lower.contains(".heix");
    }
    
    /**
     * The check is case-sensitive, and any "!" anywhere in the URL qualifies, as in
     * "photo.heic!thumb".
     */
    private boolean hasOssStyle(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // 检查是否包含阿里云 OSS 样式参数
        return url.contains("!") || url.contains("?x-oss-process") || url.contains("&x-oss-process");
    }
}
