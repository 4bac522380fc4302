package com.obvero.rpm

import com.obvero.rpm.data.api.response.LoginResponse
import com.obvero.rpm.di.NetworkModule
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import java.net.ServerSocket
import java.nio.file.Files
import java.util.Properties
import localbackend.LocalBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The backend stand-in for tests that run the real App: a fresh one for each test's App, with one
 * clinic and one activated patient (ann), and an MQTT broker (TLS) that its MQTT settings point at. The
 * app finds the backend through NetworkModule.BASE_URL_PROPERTY.
 */
object AppBackend {
    val mqttPort = ServerSocket(0).use { it.localPort }

    /** The broker's self-signed key (the app connects over TLS only), made by the JDK's keytool. */
    private val keyStore = Files.createTempDirectory("broker").resolve("broker.jks").toString()
    private fun keytool(vararg args: String): String {
        val process = ProcessBuilder(listOf(System.getProperty("java.home") + "/bin/keytool") + args +
            listOf("-alias", "broker", "-keystore", keyStore, "-storepass", "changeit")).redirectErrorStream(true).start()
        return process.inputStream.bufferedReader().readText().also { check(process.waitFor() == 0) { it } }
    }
    private val brokerCert = keytool("-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
        "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-keypass", "changeit").let { keytool("-exportcert", "-rfc") }

    val broker = Server().apply {
        startServer(MemoryConfig(Properties().apply {
            put("host", "127.0.0.1")
            put("port", "disabled")
            put("ssl_port", mqttPort.toString())
            put("jks_path", keyStore)
            put("key_store_password", "changeit")
            put("key_manager_password", "changeit")
            put("websocket_port", "disabled")
            put("allow_anonymous", "true")
            put("persistence_enabled", "false")
        }))
    }
    private var app: App? = null
    private var current: LocalBackend? = null
    private var url = ""

    val backend: LocalBackend get() = fresh().let { current!! }
    val baseUrl: String get() = fresh().let { url }

    /** What one test does to the server stays in that test. */
    private fun fresh() {
        if (app === App.self()) return
        current?.stop()
        app = App.self()
        current = LocalBackend(mqttUri = "ssl://127.0.0.1:$mqttPort", mqttCaCert = brokerCert).apply {
            addCompany("1", "North clinic")
            addUser("ann", "+15555550001", "01/02/1980", "Ann", "Lee", "1", password = "Secret1!", activated = true)
        }
        url = current!!.start()
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, url)
    }

    /** A session token as the server issues it at sign-in (what the web portal hands the app too). */
    fun token(username: String = "ann", password: String = "Secret1!"): String = OkHttpClient().newCall(
        Request.Builder().url(baseUrl + "api/v1/auth/login")
            .post("""{"username":"$username","password":"$password"}""".toRequestBody("application/json".toMediaType())).build()
    ).execute().use { GsonProvider.get().fromJson(it.body!!.string(), LoginResponse::class.java).token!! }

    /** Signs ann (or [username]) in as the login screens end: the server's answer goes to UserAuth.storeLoginResult. */
    fun signIn(app: App = App.self(), username: String = "ann", password: String = "Secret1!"): UserAuth {
        val userAuth = UserAuth(app.sharedPrefs, LocalizedUnit(app.sharedPrefs))
        userAuth.storeLoginResult(LoginResponse().apply { token = token(username, password) })
        return userAuth
    }
}
