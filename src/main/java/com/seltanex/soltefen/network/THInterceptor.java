/*
 * OkHttp interceptor that puts auth and device headers on each request, then reports and reacts to
 * failures. Transport exceptions on an available network are logged as statistics and rethrown.
 * Non-2xx responses are logged. A 307 is followed by hand, and other codes are parsed into a
 * ServerError that drives toasts, re-login on 401 and a final HTTP statistics post. Error
 * responses are usually still returned, so callers see the status code.
 */
package com.seltanex.soltefen.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.network.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import velvenor.freedom.tools.LogHelper;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class THInterceptor implements Interceptor {

    /**
     * Sets headers by name, replacing existing values. Authorization uses the Bearer scheme when
     * the request carries header isAi equal to "true", and token otherwise; with no stored token,
     * no Authorization header is added.
     */
    private Request initHeader(Request oriRequest) {
        Request.Builder requestBuilder = oriRequest.newBuilder();
        String token = THNetworkHelper.getAuthToken();
        Headers headers = oriRequest.headers();
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.header("Authorization", (TextUtils.equals(headers.get("isAi"), "true") ? ("Bearer ") : ("token ")) + token);
        }
        requestBuilder.header("User-Agent", DeviceUtils.getUserAgent());
        requestBuilder.header("Device-Id", DeviceUtils.getSoltefenDeviceUUID());
        requestBuilder.header("Accept", "application/vnd.babybook.v6+json");
        requestBuilder.method(oriRequest.method(), oriRequest.body());
        return requestBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //change the header
        Request request = initHeader(chain.request());
        Response response;
        String url = request.url().toString();
        try {
            response = chain.proceed(request);
        } catch (Throwable e) {
            if (NetworkUtils.isNetAvailable()) {
                // Reporting happens only when the device reports connectivity. A message of
                // exactly "Canceled" marks a call canceled by the client, which is neither counted
                // as an exception event nor posted as an error.
                boolean cancel = "Canceled".equals(e.getMessage());
                // Unknown-host, TLS handshake, timeout and connect failures count as access
                // timeouts and trigger the URL comparison in changeHost.
                if (e instanceof UnknownHostException || e instanceof SSLHandshakeException || e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    THStatisticsUtils.recordEventOnlyToOurServer("api_access_timeout", e.getClass().getSimpleName(), url);
                    changeHost();
                } else if (!cancel) {
                    THStatisticsUtils.recordEventOnlyToOurServer("api_access_exception", url, e.getClass().getSimpleName());
                }
                if (!cancel)
                    postServerErrorInfo(e.getMessage(), 1, url, "NETWORK");
                // Only throwables that are not IOExceptions are shown to the user as a toast.
                if (!(e instanceof ConnectException)) {
                    if (!(e instanceof IOException)) {
                        THToast.show(e.toString());
                    }
                }
            }
            // Rethrowing passes the failure on to the caller; a checked exception here can only be
            // an IOException, since that is all proceed declares.
            throw e;
        }
        // isSuccessful is false for any code outside 200 to 299; each such code is first recorded
        // as a server_error event.
        if (response != null && !response.isSuccessful()) {
            int code = response.code();
            THStatisticsUtils.recordEventOnlyToOurServer("server_error", code + "", url);
            // The Location header is resolved against the request URL, the 307 response is closed,
            // and the request is reissued to the new URL on THNetworkHelper's client. A missing or
            // unresolvable Location returns the 307 unchanged.
            if (code == 307) {
                String location = response.header("Location");
                HttpUrl locationUrl = location != null ? request.url().resolve(location) : null;
                if (locationUrl == null) {
                    return response;
                }
                response.close();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.url(locationUrl);
                Request request_auto = requestBuilder.build();
                // Authorization is dropped when the redirect leads to a different host, so the
                // token is not sent to another server.
                if (!request_auto.url().host().equalsIgnoreCase(request.url().host())) {
                    request_auto = request_auto.newBuilder().removeHeader("Authorization").build();
                }
                Call call = THNetworkHelper.getOkHttpClient().newCall(request_auto);
                return FirebasePerfOkHttpClient.execute(call);
            } else {
                ServerError serverError = null;
                try {
                    // Reading the body consumes it, so the response is rebuilt with a new body of
                    // the same text and type that callers can still read. A body that is not
                    // ServerError JSON leaves serverError null.
                    MediaType mediaType = response.body().contentType();
                    String content = response.body().string();
                    response = response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
                    serverError = THNetworkHelper.gson.fromJson(content, ServerError.class);
                } catch (Throwable ignored) {

                }
                switch (code) {
                    case 401:
                        // Error code 1001, or no parsable error, forces logout and re-login; any
                        // other error code only shows its message.
                        if (serverError != null && serverError.code != 1001) {
                            THToast.show(serverError.error);
                        } else {
                            if (serverError != null) {
                                THToast.show(serverError.error);
                            }
                            reLogin(SolteFenApplication.getInstance());
                        }
                        THStatisticsUtils.recordEventOnlyToOurServer("服务器401", "url:" + url + "==H" + request.headers().names() + "--E:" + (request != null ? request.method() : "N") + "--R:" + (serverError != null ? serverError.code : "O"));
                        break;
                    case 502:
                        THStatisticsUtils.recordEventOnlyToOurServer("服务器502", ("E:" + (serverError != null ? ("S:" + serverError.error) : ("R:" + response.message()))));
                        break;
                    case 403:
                        // 403s on URLs containing .jpg, .png, .mp4 or .gif are ignored; other 403s
                        // show a prompt and are logged.
                        if (!(url.contains(".jpg")) && !(url.contains(".png")) && !(url.contains(".mp4")) && !(url.contains(".gif"))) {
                            THToast.show(R.string.prompt_forbidden);
                            THStatisticsUtils.recordEventOnlyToOurServer("服务器403", "url:" + url + "--E:" + (request != null ? request.method() : "N"));
                        }
                        break;
                    case 405:
                        THToast.show("Method not allowed.(405)");
                        THStatisticsUtils.recordEventOnlyToOurServer("http_405", "Method not allowed.(405) PARAM = " + url);
                        break;
                    case 404:
                        THStatisticsUtils.recordEventOnlyToOurServer("服务器404", "url:" + url + "--E:" + (request != null ? request.method() : "N") + "--X:" + (serverError != null ? ("S:" + serverError.error) : ("R:" + (response != null ? response.message() : ">>"))));
                        // 404 also goes through the generic handling below
                    default://客户端错误和服务器端错误都统计一下
                        // 2xx and 5xx codes get only a debug toast with the server message, if
                        // any; a 400 with error code 1009, 1020, 1025 or 1030 shows nothing.
                        if (code / 100 == 2 || code / 100 == 5) {
                            String error = null;
                            if (serverError != null && !TextUtils.isEmpty(serverError.error)) {
                                error = serverError.error;
                            }
                            THToast.debugShow("[" + code + "]" + url + (error != null ? ("\n" + error) : ""));
                        } else if (code == 400 && serverError != null && (serverError.code == 1009 || serverError.code == 1020
                                || serverError.code == 1025
                                || serverError.code == 1030)) {
                        } else {
                            // A parsed error with an empty message gets a generic toast with the
                            // code. Otherwise the URLs below return early, skipping the
                            // unknown_network_error event and the final statistics post, and any
                            // remaining message is shown.
                            if (serverError != null && TextUtils.isEmpty(serverError.error)) {
                                THToast.show("Other error:" + code);
                            } else {
                                if (url.contains("/synced_local_paths/")) {
                                    return response;
                                }
                                if (url.endsWith("/pre_accepted")) {
                                    return response;
                                }
                                if (url.endsWith("/turn_over") && serverError != null && serverError.code == 1042) {
                                    return response;
                                }
                                if (serverError != null && !TextUtils.isEmpty(serverError.error)) {
                                    THToast.show(serverError.error);
                                }
                            }
                        }
                        THStatisticsUtils.recordEventOnlyToOurServer("unknown_network_error", " url = " + url + " status:" + code + " error:" + (serverError == null ? "null" : serverError.toString()));
                }
                // -2 is sent as the error code when the body held no parsable ServerError.
                postServerErrorInfo(String.valueOf(response.code()), serverError != null ? serverError.code : -2, url, "HTTP");
            }
        }
        return response;
    }

    /**
     * Compares the URLs from getAPIServerUrl(false) and getAPIServerUrl(true) and records an event
     * when they differ; returns true only in that case, and false when offline.
     */
    private boolean changeHost() {
        if (NetworkUtils.isNetAvailable()) {
            String oldHost = THNetworkHelper.getAPIServerUrl(false);
            String newHost = THNetworkHelper.getAPIServerUrl(true);
            if (oldHost != null && !oldHost.equals(newHost)) {
                THStatisticsUtils.recordEventOnlyToOurServer("服务器切换IP", "C:" + oldHost + "=N:" + newHost);
                return true;
            }
        }
        return false;
    }

    /**
     * Failures while posting are caught and recorded as their own event instead of propagating.
     */
    private void postServerErrorInfo(String code, int errorCode, String url, String type) {
        try {
            LogHelper.e("网络错误统计:" + code + "=" + errorCode + "=" + url + "=" + type);
            StatisticsProcessor.getInstance().postHttpStatistics(code, errorCode, type, url);
        } catch (Throwable e) {
            THStatisticsUtils.recordEventOnlyToOurServer("网络错误统计错误", "E1:" + e.getMessage());
        }
    }

    /**
     * re login
     */
    private void reLogin(final Context context) {
        // Logout runs before re-login; any Exception from either is swallowed, so the interceptor
        // still returns the 401 response.
        try {
            Global.logout(context, "NetInterceptor");
            Global.reLogin(context);
        } catch (Exception ex) {

        }
    }
}
