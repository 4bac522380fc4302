package com.obvero.rpm.di

import android.content.Context
import com.obvero.rpm.data.model.TokenStore
import com.obvero.rpm.data.repository.AppRepository
import okhttp3.OkHttpClient

/**
 * Builds the OkHttp clients for Retrofit and the socket: each request carries the signed-in
 * user's token (when there is one) and this installation's client id.
 */
class HttpClient(private val context: Context, private val appRepository: AppRepository) {

    fun getClient(tokenStore: TokenStore?): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header(HEADER_CLIENT_ID, appRepository.clientId)
                val token = tokenStore?.token
                if (!token.isNullOrEmpty()) {
                    request.header(HEADER_AUTHORIZATION, "Bearer $token")
                }
                chain.proceed(request.build())
            }
            .build()
    }

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_CLIENT_ID = "X-Client-Id"
    }
}
