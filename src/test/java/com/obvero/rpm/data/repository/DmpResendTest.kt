/*
 * Runs RemoteDmpRepository's resend of cached DMP payloads against a LocalBackend over HTTP, with
 * connectivity set through Robolectric's ConnectivityManager shadow. The test signs the user in
 * through the login endpoint, stores the token in UserAuth and adds it to every Retrofit request
 * with an interceptor. It then seeds one CachedDmpPayload in an in-memory database.
 * syncUnSyncedPayloads runs twice: without the internet capability it fails and the row stays, and
 * with it the payload reaches the backend once and the cache is emptied. tearDown closes the
 * database and stops the backend.
 */
package com.obvero.rpm.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import androidx.room.rxjava3.EmptyResultSetException
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obvero.rpm.data.api.RemoteDmpEndpoint
import com.obvero.rpm.data.api.request.PayloadToApiSubmit
import com.obvero.rpm.data.api.response.LoginResponse
import com.obvero.rpm.data.local.db.AppDatabase
import com.obvero.rpm.data.local.db.entity.CachedDmpPayload
import com.obvero.rpm.data.local.prefs.SharedPrefsApi
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import com.obvero.rpm.network.PhoneLineService
import localbackend.LocalBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** A DMP submission cached while offline is sent once the network is back, then dropped. */
@RunWith(RobolectricTestRunner::class)
class DmpResendTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = LocalBackend()
    /**
     * Built at construction; allowMainThreadQueries lets the DAO calls block on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        backend.stop()
    }

    @Test
    fun cachedSubmissionWaitsForTheNetworkThenIsSentOnce() {
        backend.addCompany("1", "North clinic")
        val ann = backend.addUser("ann", "+15555550001", "01/02/1980", "Ann", "Lee", "1", password = "pw", activated = true)
        // Registers DMP id htn-1 for this user, the same id the cached payload carries.
        backend.setDmpSettings(ann, JsonArray().apply { add(JsonObject().apply { addProperty("dmpId", "htn-1") }) })
        val baseUrl = backend.start()
        // A real login yields the token used both by UserAuth and in the Authorization header; the
        // user was added activated with password pw for this.
        val token = OkHttpClient().newCall(
            okhttp3.Request.Builder().url(baseUrl + "api/v1/auth/login").post(
                """{"username":"ann","password":"pw"}""".toRequestBody("application/json".toMediaType())
            ).build()
        ).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject["token"].asString }

        val prefs = SharedPrefsApi(context.getSharedPreferences("test", Context.MODE_PRIVATE))
        val userAuth = UserAuth(prefs, LocalizedUnit(prefs))
        userAuth.storeLoginResult(LoginResponse().apply { this.token = token })
        // The clinic id matches the company the user was added under.
        prefs.put("auth_clinic_id", "1")
        // Attaches the bearer token to every request the endpoint makes.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        // Gson converts the bodies, and the RxJava3 adapter makes the endpoint methods return Rx
        // types.
        val endpoint = Retrofit.Builder().baseUrl(baseUrl).client(http)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(RemoteDmpEndpoint::class.java)
        val appRepository = AppRepository(prefs)
        val dao = db.cachedDmpPayloadDAO()
        val repository = RemoteDmpRepository(context, userAuth, appRepository, dao, endpoint, PhoneLineService(context, appRepository, userAuth))
        // The payload names htn-1 and the registered user's id, and dmpId is what both the cache
        // and the backend are checked by.
        dao.add(CachedDmpPayload(PayloadToApiSubmit(dmpId = "htn-1", patientId = ann.id, submissionTime = 1L))).blockingGet()

        // offline: the submission stays cached
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // Capabilities with nothing set, so no NET_CAPABILITY_INTERNET, make the active network
        // look offline.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // While offline the Completable errors; runCatching captures the exception that
        // blockingAwait rethrows.
        assertTrue(runCatching { repository.syncUnSyncedPayloads().blockingAwait() }.isFailure)
        // The same payload is still returned as unsynced.
        assertEquals("htn-1", dao.getUnSyncedPayloads().blockingGet().payload?.dmpId)

        // online: sent once, then removed from the cache
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Swaps in capabilities that include internet, on the same active network.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        repository.syncUnSyncedPayloads().blockingAwait()
        // Exactly one submission reached the backend, so the offline attempt sent nothing and the
        // online one sent it once.
        assertEquals(listOf("htn-1"), ann.dmpSubmissions.map { it["dmpId"].asString })
        // No unsynced row is left: the single-result query fails with EmptyResultSetException when
        // empty.
        assertTrue(runCatching { dao.getUnSyncedPayloads().blockingGet() }.exceptionOrNull() is EmptyResultSetException)
    }
}
