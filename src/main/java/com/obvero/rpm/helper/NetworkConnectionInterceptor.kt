package com.obvero.rpm.helper

import android.content.Context

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once with [NoConnectivityException] when the device has no internet connection.
 */
class NetworkConnectionInterceptor(context: Context) : Interceptor {
    private val context: Context = context.applicationContext ?: context

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!DeviceHelper.hasConnection(context)) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }

    class NoConnectivityException : IOException("No internet connection")
}
