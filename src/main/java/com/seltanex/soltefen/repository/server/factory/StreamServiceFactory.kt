/*
 * Streams an AI caption for an event or moment as raw text, handing it to callbacks piece by
 * piece. aiCaption builds the endpoint with aiCaptionEndpoint, posts the prompt id with the
 * session token, and enqueues the call on the shared client. It checks the session's isCurrent
 * flag and the call's cancel state before sending, on response, during each read and before
 * completing. A cancelled call ends with no callback, while a session change reports an error. The
 * returned Call lets the caller stop the stream.
 */
package com.seltanex.soltefen.repository.server.factory

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.CaptionAiSession
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

object StreamServiceFactory {
	/**
	 * callTimeout bounds the whole exchange, including reading the streamed body, not just the
	 * connection.
	 */
	private val client: OkHttpClient = OkHttpClient.Builder()
		.connectTimeout(30, TimeUnit.SECONDS)
		.readTimeout(30, TimeUnit.SECONDS)
		.writeTimeout(30, TimeUnit.SECONDS)
		.callTimeout(30, TimeUnit.SECONDS)
		.build()

	/**
	 * Uses the first non-blank ai_caption entry; if the list is null or every entry is blank, it
	 * uses the API server URL.
	 */
	private fun getCaptionHost(): String {
		return THNetworkHelper.mServerUrls
			?.ai_caption
			?.firstOrNull { !it.isNullOrBlank() }
			?: THNetworkHelper.getAPIServerUrl(false)
	}

	fun aiCaption(
		isEvents: Boolean,
		id: String,
		promptsId: String,
		session: CaptionAiSession,
		onChunk: (String) -> Unit,
		onComplete: () -> Unit,
		onError: (Throwable) -> Unit
	): Call? {
		// A stale session fails at once, returns null and sends no request.
		if (!session.isCurrent) {
			onError(IOException("AI caption session changed"))
			return null
		}
		val path = if (isEvents) "events/$id/ai_caption" else "moments/$id/ai_caption"
		val ai = getCaptionHost()
		// If the caption host gives no valid URL, the API server is tried next; when
		// getCaptionHost already fell back, this repeats the same host.
		var url = aiCaptionEndpoint(path, ai)

		if (url == null) {
			val api = THNetworkHelper.getAPIServerUrl(false)
			url = aiCaptionEndpoint(path, api)
		}

		if (url == null) {
			onError(IllegalStateException("AI caption URL is unavailable"))
			return null
		}

		// For example, promptsId "7" gives {"prompt_id":"7"}.
		val bodyJson = JSONObject().put("prompt_id", promptsId).toString()
		val body = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())

		val request = Request.Builder()
			.url(url)
			.post(body)
			.header("Authorization", "token " + session.token)
			.header("Device-Id", DeviceUtils.getSoltefenDeviceUUID())
			.header("User-Agent", DeviceUtils.getUserAgent())
			.header("Accept", "text/event-stream")
			.header("Cache-Control", "no-cache")
			.build()

		val call = client.newCall(request)

		// Callbacks run on OkHttp's worker threads, not on the caller's thread.
		FirebasePerfOkHttpClient.enqueue(call, object : Callback {
			override fun onFailure(call: Call, e: IOException) {
				// Failures after a cancel are dropped, so cancelling produces no callback.
				if (!call.isCanceled()) onError(e)
			}
			override fun onResponse(call: Call, response: Response) {
				try {
					// use closes the response on every exit, including the early returns and
					// throws below.
					response.use {
						if (call.isCanceled()) {
							// 已取消：不回调 complete
							return
						}
						// Thrown rather than reported so it goes through the shared catch and its
						// cancel check.
						if (!session.isCurrent) {
							throw IOException("AI caption session changed")
						}
						// A non-2xx status, for example 401, gives "AI caption request failed:
						// 401" and no onComplete.
						if (!it.isSuccessful) {
							onError(IOException("AI caption request failed: ${it.code}"))
							return
						}
						val reader = it.body?.charStream()
						if (reader != null) {
							// Pieces are whatever text each read returns, up to 512 chars, and are
							// not split on event boundaries.
							val buf = CharArray(512)
							while (session.isCurrent && !call.isCanceled()) {
								val charCount = reader.read(buf)
								// A negative count marks end of stream; state is checked again
								// because the read can block while the session changes or the call
								// is cancelled.
								if (charCount < 0 || !session.isCurrent || call.isCanceled()) break
								onChunk(String(buf, 0, charCount))
							}
						}
						// A null body skips reading and still completes if nothing changed.
						if (call.isCanceled()) {
							return
						}
						if (!session.isCurrent) {
							throw IOException("AI caption session changed")
						}
						onComplete()
					}
				} catch (e: IOException) {
					// Read errors and session changes reach onError unless the call was cancelled.
					if (!call.isCanceled()) onError(e)
				}
			}
		})
		return call
	}

	/**
	 * Trailing slashes on the joined base are trimmed so the path joins with one slash; the result
	 * is null if the string isn't a valid http or https URL.
	 */
	private fun aiCaptionEndpoint(path: String, host: String): HttpUrl? {
		val baseUrlString = StringHelper.joinUrl(host.trim(), THNetworkHelper.getServerLocal())
		val endpointString = "${baseUrlString.trimEnd('/')}/$path"
		return endpointString.toHttpUrlOrNull()
	}
}
