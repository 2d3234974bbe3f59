/*
 * Builds OkHttp clients and Retrofit services for two kinds of traffic: a main client with long
 * timeouts and a bot client with shorter ones. Both clients are created lazily from the stored
 * extra config. setClientConfig must therefore run before client or a bot service is first used,
 * or its interceptors and event listener are not applied. Subclasses add their own settings
 * through handleBuilder, which runs last on each builder.
 */
package com.seltanex.soltefen.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.seltanex.soltefen.network.OkhttpExtraConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitClient {

    /**
     * This is read once per client, when that lazy client is first built; later changes do not
     * affect a client already created.
     */
    private var okhttpConfig: OkhttpExtraConfig? = null

    val gson: Gson by lazy {
        GsonBuilder().create()
    }

    val client: OkHttpClient by lazy {
        createClient(okhttpConfig)
    }

    private val botClient: OkHttpClient by lazy {
        createBotClient(okhttpConfig)
    }

    /**
     * A null argument keeps the config already stored instead of clearing it.
     */
    fun setClientConfig(extraConfig: OkhttpExtraConfig?) {
        okhttpConfig = if (extraConfig != null) {
            extraConfig
        } else {
            okhttpConfig
        }
    }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    fun createClient(extraConfig: OkhttpExtraConfig? = null): OkHttpClient {
        // With TIME_OUT at 5, the connect timeout is 300 seconds and the read timeout 600 seconds.
        val builder = OkHttpClient.Builder()
                .connectTimeout(TIME_OUT * 60.toLong(), TimeUnit.SECONDS)
                .readTimeout(TIME_OUT * 120.toLong(), TimeUnit.SECONDS)
        if (extraConfig != null) {
            if (extraConfig.extraInterceptor != null && extraConfig.extraInterceptor.isNotEmpty()) {
                // Interceptors are added in list order, so the first one in the list sees each
                // request first.
                for (index in 0 until extraConfig.extraInterceptor.size) {
                    builder.addInterceptor(extraConfig.extraInterceptor.get(index))
                }
            }

            if (extraConfig.eventListener != null) {
                builder.eventListener(extraConfig.eventListener)
            }
        }

        // This runs after the defaults, so a subclass can replace the timeouts or add further
        // settings.
        handleBuilder(builder)
        return builder.build()
    }

    fun createBotClient(extraConfig: OkhttpExtraConfig? = null): OkHttpClient {
        // With TIME_OUT at 5, the connect timeout is 30 seconds and the read timeout 60 seconds.
        val builder = OkHttpClient.Builder()
                .connectTimeout(TIME_OUT * 6.toLong(), TimeUnit.SECONDS)
                .readTimeout(TIME_OUT * 12.toLong(), TimeUnit.SECONDS)
        if (extraConfig != null) {
            if (extraConfig.extraBotInterceptor != null && extraConfig.extraBotInterceptor.isNotEmpty()) {
                for (index in 0 until extraConfig.extraBotInterceptor.size) {
                    builder.addInterceptor(extraConfig.extraBotInterceptor.get(index))
                }
            }

            if (extraConfig.eventListener != null) {
                builder.eventListener(extraConfig.eventListener)
            }
        }

        handleBuilder(builder)
        return builder.build()
    }

    open fun <Service> getService(serviceClass: Class<Service>, baseUrl: String, block: ((Retrofit.Builder) -> Unit)? = null): Service {
        val builder = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
        // The block runs after the client, converter and base URL are set, so it can add to them
        // or override them; each call builds a new Retrofit instance.
        block?.invoke(builder)
        return builder.build().create(serviceClass)
    }

    open fun <Service> getBotService(serviceClass: Class<Service>, baseUrl: String, block: ((Retrofit.Builder) -> Unit)? = null): Service {
        val builder = Retrofit.Builder()
                .client(botClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
        block?.invoke(builder)
        return builder.build().create(serviceClass)
    }

    companion object CLIENT {
        const val LOG_TAG = "RestClient"
        private const val TIME_OUT = 5      // seconds
    }

}
