/*
 * Runs an in-process LocalBackend with one company and one activated user, and signs that user in
 * over plain HTTP to get a bearer token. It then builds a Retrofit RemoteUserEndpoint on an OkHttp
 * client that adds the token to every call. Rx io and main-thread work moves to the trampoline
 * scheduler, so a subscription finishes on the calling thread before it returns. serverProfile
 * reads back what the server stores through the same client, and close must be called afterwards
 * to stop the server and undo both scheduler hooks.
 */
package com.obvero.rpm.ui.home_scope

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.local.prefs.SharedPrefsApi
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import localbackend.LocalBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** A signed-in patient of the backend stand-in, with the app's prefs, units and user. Rx runs in place. */
class BackendSession {
    val backend = LocalBackend()
    /**
     * Set only in init, from the URL start returns. Request paths are appended straight to it, so
     * it has to end with a slash.
     */
    private val baseUrl: String
    private val token: String
    /**
     * UserAuth and LocalizedUnit below are built on this same prefs instance, backed by the
     * "home_test" file.
     */
    val prefs = SharedPrefsApi(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("home_test", Context.MODE_PRIVATE)
    )
    val localizedUnit = LocalizedUnit(prefs)
    val userAuth = UserAuth(prefs, localizedUnit)
    private val http: OkHttpClient

    init {
        // These hooks are set before any request or subscription, so every Rx chain in the session
        // runs inline.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend.addCompany("1", "North clinic")
        backend.addUser("ann", "+15555550001", "01/02/1980", "Ann", "Lee", "1", password = "Secret1!", activated = true)
        baseUrl = backend.start()
        val login = OkHttpClient().newCall(
            Request.Builder().url(baseUrl + "api/v1/auth/login")
                .post("""{"username":"ann","password":"Secret1!"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute()
        // The login reply must be JSON with a string "token". A missing body fails on the !!, and
        // a missing field throws.
        token = JsonParser.parseString(login.body!!.string()).asJsonObject["token"].asString
        // header() replaces any Authorization already present, so each call carries exactly this
        // token.
        http = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
    }

    /**
     * This must stay below init, because Kotlin runs initializers in declaration order and this
     * one needs baseUrl and http, which only init assigns.
     */
    val endpoint: RemoteUserEndpoint = Retrofit.Builder().client(http).baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build().create(RemoteUserEndpoint::class.java)

    /** The profile as the server now holds it. */
    fun serverProfile(): JsonObject = http.newCall(Request.Builder().url(baseUrl + "api/v1/users/me").build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    fun close() {
        backend.stop()
        // Without these resets, later tests in the same JVM would go on running Rx on the
        // trampoline.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
