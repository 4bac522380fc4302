package com.obvero.rpm

import com.obvero.rpm.data.api.response.LoginResponse
import com.obvero.rpm.di.NetworkModule
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import localbackend.LocalBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The backend stand-in for tests that run the real App: one per test sandbox, with one clinic and
 * one activated patient (ann). The app finds it through NetworkModule.BASE_URL_PROPERTY.
 */
object AppBackend {
    val backend = LocalBackend()
    val baseUrl: String

    init {
        backend.addCompany("1", "North clinic")
        backend.addUser("ann", "+15555550001", "01/02/1980", "Ann", "Lee", "1", password = "Secret1!", activated = true)
        baseUrl = backend.start()
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, baseUrl)
    }

    /** Signs ann in as the login screens end: the server's answer goes to UserAuth.storeLoginResult. */
    fun signIn(app: App = App.self()): UserAuth {
        val answer = OkHttpClient().newCall(
            Request.Builder().url(baseUrl + "api/v1/auth/login")
                .post("""{"username":"ann","password":"Secret1!"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }
        val userAuth = UserAuth(app.sharedPrefs, LocalizedUnit(app.sharedPrefs))
        userAuth.storeLoginResult(GsonProvider.get().fromJson(answer, LoginResponse::class.java))
        return userAuth
    }
}
