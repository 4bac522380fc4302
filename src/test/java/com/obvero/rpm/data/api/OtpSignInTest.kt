/*
 * Drives the OTP activation flow over real HTTP against an in-process LocalBackend whose clock
 * reads the test's mutable now, so expiry can be forced without waiting. setUp registers two
 * clinics and one user before starting the server, and call prefixes the returned base URL to
 * every path. Requests are Gson-serialized request classes sent through OkHttp, and responses are
 * read back with the same response classes or with ErrorHandler. Each flow requests an OTP, reads
 * the issued code back from the backend, then posts it to the activate path. tearDown stops the
 * server after each test.
 */
package com.obvero.rpm.data.api

import com.obvero.rpm.data.api.request.ActivityType
import com.obvero.rpm.data.api.request.RequestOtpPayload
import com.obvero.rpm.data.api.request.VerifyOtpRequest
import com.obvero.rpm.data.api.response.RequestOtpError
import com.obvero.rpm.data.api.response.RequestOtpResponse
import com.obvero.rpm.data.api.response.ResponseLoginOtp
import com.obvero.rpm.helper.ErrorHandler
import com.google.gson.Gson
import com.google.gson.JsonParser
import localbackend.LocalBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test

/**
 * OTP sign-in against the backend stand-in, with the bodies and paths RemoteUserEndpoint uses.
 */
class OtpSignInTest {
    /**
     * Milliseconds the backend reads through its clock lambda; tests move it forward to pass an
     * OTP's lifetime.
     */
    private var now = 1_000_000L
    private val backend = LocalBackend(clock = { now })
    private val http = OkHttpClient()
    private val gson = Gson()
    private lateinit var baseUrl: String

    @Before
    fun setUp() {
        backend.addCompany("1", "North clinic")
        backend.addCompany("2", "South clinic")
        backend.addUser("ann", "+15555550001", "01/02/1980", "Ann", "Lee", "1")
        // Started only after the clinics and user are added, so they exist before the first
        // request arrives.
        baseUrl = backend.start()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Sends GET when body is null, otherwise POST with the body as JSON; the Authorization header
     * is added only for a non-null token.
     */
    private fun call(path: String, body: Any?, token: String? = null): Response {
        val request = Request.Builder().url(baseUrl + path)
        if (token != null) request.header("Authorization", "Bearer $token")
        if (body == null) request.get() else request.post(gson.toJson(body).toRequestBody("application/json".toMediaType()))
        return http.newCall(request.build()).execute()
    }

    /**
     * Asks for an activation OTP with the fixed birth date; given and surname stay null unless a
     * test passes them.
     */
    private fun requestActivation(phone: String = "+15555550001", given: String? = null, sur: String? = null) =
        call("api/v2/auth/otp", RequestOtpPayload(phone, "01/02/1980", ActivityType.ACTIVATE, givenName = given, surName = sur))

    @Test
    fun wrongCodeIsRefusedAndTheIssuedCodeSignsIn() {
        val otp = requestActivation().use { gson.fromJson(it.body!!.string(), RequestOtpResponse::class.java) }
        val code = backend.lastCodeSentTo("+15555550001")!!
        // Picks a code sure to differ from the issued one: 000000 normally, or 111111 when the
        // issued code is itself 000000.
        val wrong = if (code == "000000") "111111" else "000000"

        val refused = call("api/v2/auth/otp/activate", VerifyOtpRequest(otp.sessionId!!, wrong, "Secret1!"))
        assertEquals(400, refused.code)
        assertEquals("OTP_INVALID", ErrorHandler.parse(refused.body).type)

        val signedIn = call("api/v2/auth/otp/activate", VerifyOtpRequest(otp.sessionId!!, code, "Secret1!"))
        val token = gson.fromJson(signedIn.body!!.string(), ResponseLoginOtp::class.java).token
        assertNotNull(token)
        val profile = call("api/v1/users/me", null, token).use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals("ann", profile["username"].asString)
        // An unknown bearer token gets 401, so the profile read above depended on the issued
        // token.
        assertEquals(401, call("api/v1/users/me", null, "not-a-token").use { it.code })
        // a used code doesn't sign in again
        assertEquals(404, call("api/v2/auth/otp/activate", VerifyOtpRequest(otp.sessionId!!, code, "x")).use { it.code })
    }

    @Test
    fun expiredCodeIsRefused() {
        val otp = requestActivation().use { gson.fromJson(it.body!!.string(), RequestOtpResponse::class.java) }
        // expireTime is multiplied by 1000, so it is in seconds; with 300 s, now moves from
        // 1,000,000 to 1,300,001, one millisecond past expiry.
        now += otp.expireTime * 1000L + 1
        val late = call("api/v2/auth/otp/activate", VerifyOtpRequest(otp.sessionId!!, backend.lastCodeSentTo("+15555550001")!!, "p"))
        assertEquals("OTP_EXPIRED", ErrorHandler.parse(late.body).type)
    }

    @Test
    fun requestErrorsTellTheScreensWhatIsMissing() {
        // No user has this phone number, which gives AuthN000.
        assertEquals("AuthN000", ErrorHandler.parse(requestActivation(phone = "+15555559999").body).type)

        // A second account with the same phone and birth date, in clinic 2, gives AuthN002 without
        // names and AuthN003 with names; the AuthN003 error lists the clinics to choose from.
        backend.addUser("ann2", "+15555550001", "01/02/1980", "Ann", "Lee", "2")
        assertEquals("AuthN002", ErrorHandler.parse(requestActivation().body).type)
        val choose = gson.fromJson(requestActivation(given = "Ann", sur = "Lee").body!!.string(), RequestOtpError::class.java)
        assertEquals("AuthN003", choose.type)
        // Sorted so the assertion does not depend on the order in which the clinics come back.
        assertEquals(listOf("North clinic", "South clinic"), choose.additionalProperties!!.companies!!.map { it.displayName }.sorted())
    }
}
