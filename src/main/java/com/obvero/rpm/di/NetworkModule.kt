/*
 * Wires the network stack into the singleton component. A TokenStore read from SharedPrefs and an
 * HttpClient feed a RetrofitClient and a SocketClient, which yield the Retrofit instance and the
 * socket. The remote endpoint interfaces are all created from that Retrofit. No provider here is
 * scoped, so Dagger runs the whole chain again for each injection, and each one reads the stored
 * token anew.
 */
package com.obvero.rpm.di

import android.content.Context
import com.obvero.rpm.BuildConfig
import com.obvero.rpm.data.api.HubEndpoint
import com.obvero.rpm.data.api.RemoteDmpEndpoint
import com.obvero.rpm.data.api.RemotePatientScheduleEndpoint
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.RemoteVersionEndpoint
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.model.TokenStore
import com.obvero.rpm.data.repository.AppRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.socket.client.Socket
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** Where the stored session token (as UserAuth keeps it) and its time are kept. */
    const val KEY_ACCESS_TOKEN = "auth_token"
    const val KEY_ACCESS_TOKEN_CREATED_AT = "access_token_created_at"

    /**
     * System property that points the app at another backend (a local one in tests); without it
     * the app uses BuildConfig.RPM_URL.
     */
    const val BASE_URL_PROPERTY = "rpm.backend.url"

    /**
     * The system property wins and is used exactly as given, so it must end in "/" itself.
     * Otherwise "/" is appended to BuildConfig.RPM_URL, because Retrofit rejects base URLs without
     * a trailing slash.
     */
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: (BuildConfig.RPM_URL + "/")

    /**
     * With nothing stored, the token falls back to an empty string and its time to 0. A null from
     * getString is also turned into an empty string, so TokenStore never receives null.
     */
    @Provides
    fun tokenProvider(sharedPrefs: SharedPrefs): TokenStore =
        TokenStore(
            sharedPrefs.getString(KEY_ACCESS_TOKEN, "") ?: "",
            sharedPrefs.getLong(KEY_ACCESS_TOKEN_CREATED_AT, 0L)
        )

    @Provides
    fun providerHttpClient(@ApplicationContext context: Context, appRepository: AppRepository): HttpClient =
        HttpClient(context, appRepository)

    @Provides
    fun providerRetrofitClient(httpClient: HttpClient): RetrofitClient = RetrofitClient(baseUrl(), httpClient)

    @Provides
    fun providerRetrofit(tokenStore: TokenStore, retrofitClient: RetrofitClient): Retrofit =
        retrofitClient.getRetrofitClient(tokenStore)

    /**
     * Retrofit.create turns the annotated interface into a working proxy. Each endpoint below is
     * built the same way on the Retrofit provided above.
     */
    @Provides
    fun providerUserService(retrofit: Retrofit): RemoteUserEndpoint = retrofit.create(RemoteUserEndpoint::class.java)

    @Provides
    fun provideRemoteDmpEndpoint(retrofit: Retrofit): RemoteDmpEndpoint = retrofit.create(RemoteDmpEndpoint::class.java)

    @Provides
    fun provideRemotePatientScheduleEndpoint(retrofit: Retrofit): RemotePatientScheduleEndpoint =
        retrofit.create(RemotePatientScheduleEndpoint::class.java)

    @Provides
    fun provideRemoteVersion(retrofit: Retrofit): RemoteVersionEndpoint = retrofit.create(RemoteVersionEndpoint::class.java)

    @Provides
    fun provideHubEndpoint(retrofit: Retrofit): HubEndpoint = retrofit.create(HubEndpoint::class.java)

    @Provides
    fun providerSocket(httpClient: HttpClient): SocketClient = SocketClient(httpClient)

    /**
     * Like Retrofit, the socket gets the TokenStore as read at injection time, so a token saved
     * later only reaches sockets injected after it.
     */
    @Provides
    fun providerSocketInstance(tokenStore: TokenStore, socketClient: SocketClient): Socket =
        socketClient.getSocketClient(tokenStore)
}
