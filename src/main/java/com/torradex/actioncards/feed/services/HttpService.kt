/*
 * Holds OkHttp clients built from a Context and exposed through a companion SingletonHolder that
 * is given the private constructor. client runs the request interceptor and a header interceptor
 * with 60/120/60-second timeouts. mediaClient uses only the media interceptor with the same
 * timeouts. httpClientBuilder stays unbuilt.
 */
package com.torradex.actioncards.feed.services

import android.content.Context
import com.torradex.actioncards.feed.lib.SingletonHolder
import interceptors.HeaderInterceptor
import interceptors.MediaInterceptor
import interceptors.RequestInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class HttpService private constructor(context: Context) {

    private val requestInterceptor = RequestInterceptor()

    /**
     * This is a builder rather than a client, so callers can add settings before calling build. It
     * shares requestInterceptor and bypasses any proxy.
     */
    val httpClientBuilder = OkHttpClient.Builder()
        .addInterceptor(requestInterceptor)
        .proxy(Proxy.NO_PROXY)


    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(requestInterceptor)
        .addNetworkInterceptor(HeaderInterceptor(context))
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    val mediaClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(MediaInterceptor())
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    companion object : SingletonHolder<HttpService, Context>(::HttpService)
}
