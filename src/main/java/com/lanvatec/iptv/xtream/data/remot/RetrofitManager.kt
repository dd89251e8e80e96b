/*
 * Builds and caches one XtreamService for one base URL at a time, and service() throws until
 * setBaseUrl has been called. The service uses a lenient Gson converter and an OkHttp client whose
 * whole-call timeout is five minutes.
 */
package com.lanvatec.iptv.xtream.data.remot

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager {

    private var baseUrl: String = ""
    private var api: XtreamService? = null

    fun service(): XtreamService {
        return api ?: throw IllegalArgumentException(
            "api null you must  call setBaseUrl() "
        )
    }

    private fun build(baseUrl: String): XtreamService {
        val gson = GsonBuilder().setLenient().create()
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(getOkHttpClient())
            .baseUrl(baseUrl)
            .build().create(XtreamService::class.java)
    }

    private fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .callTimeout(5, TimeUnit.MINUTES)
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            })
            .build()
    }

    fun setBaseUrl(baseUrl: String) {
        // The non-short-circuit or checks both conditions. A rebuild happens only when the URL
        // changes or no service exists yet, so repeated calls with the same URL reuse the built
        // service.
        if ((this.baseUrl != baseUrl) or (api == null)) {
            api = build(baseUrl)
            this.baseUrl = baseUrl
        }
    }
}
