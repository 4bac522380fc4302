/*
 * Builds Retrofit instances for one base URL, using the OkHttp client that HttpClient.getClient
 * makes for a token store, with Gson conversion.
 */
package com.obvero.rpm.di

import com.obvero.rpm.data.model.TokenStore
import com.obvero.rpm.helper.GsonProvider
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient(
    private val baseUrl: String = "", private val httpClient: HttpClient
) {
    /**
     * Builds a new Retrofit on every call; tokenStore may be null and is passed straight to
     * getClient. Retrofit tries call adapters in order: RxJava3 first, then the coroutine factory.
     */
    fun getRetrofitClient(tokenStore: TokenStore?): Retrofit {
        val retrofit = Retrofit.Builder()
            .client(httpClient.getClient(tokenStore))
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()

        return retrofit
    }
}
