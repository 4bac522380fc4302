/*
 * Stand-in for the app maker's backend server (the REST API behind data.api's Retrofit
 * interfaces), which can't be had here. A small HTTP server on this machine, state in memory:
 * patients and their OTP sign-in, session tokens, profile and settings, devices and device
 * templates, DMP settings/templates/submissions, patient schedules, app and hub versions, risk
 * and validation ranges, consents and the MQTT settings. Text messages (the OTP codes) go to an
 * outbox instead of a phone. Seed data comes through the Kotlin methods below (or main()).
 */
package localbackend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LocalBackend(
    /** Broker the MQTT settings point at (the app connects over TLS only). */
    var mqttUri: String = "ssl://127.0.0.1:8883",
    /** PEM certificate the app is to trust for that broker (the system's trust store when null). */
    var mqttCaCert: String? = null,
    /** Milliseconds now; tests move it to let codes expire. */
    var clock: () -> Long = System::currentTimeMillis
) {
    class User(
        val id: String,
        var username: String,
        var password: String?,
        val phoneNumber: String,
        val dob: String,
        val givenName: String,
        val surName: String,
        val companyId: String,
        var mail: String? = null,
        var activated: Boolean = false
    ) {
        var settings: JsonElement? = null
        var healthData: JsonElement? = null
        var diabetesType: String? = null
        var dietPlans: JsonElement? = null
        val mqttPassword: String = UUID.randomUUID().toString()
        val consents = CopyOnWriteArrayList<JsonObject>()
        val connectedAccounts = CopyOnWriteArrayList<JsonObject>()
        val devices = ConcurrentHashMap<String, JsonObject>()
        val uploads = CopyOnWriteArrayList<Upload>()
        var dmpSettings = JsonArray()
        var dmpSettingsVersion = "1.0.0"
        val dmpSubmissions = CopyOnWriteArrayList<JsonObject>()
        var schedules = JsonArray()
        var scheduleRules = JsonArray()
        var scheduleVersion = "1.0.0"
    }

    class OtpSession(val id: String, val userId: String, val activity: String, val code: String, val expiresAt: Long) {
        var failedAttempts = 0
        var closed = false
    }

    class Upload(val path: String, val contentType: String?, val bytes: ByteArray)

    /** A text message the server sent. */
    data class Message(val phoneNumber: String, val text: String, val code: String)

    private val gson = Gson()
    private val random = SecureRandom()
    private val users = ConcurrentHashMap<String, User>()
    /** Patient ids are numbers, as the app reads them (the phone line sends them as such). */
    private val nextUserId = java.util.concurrent.atomic.AtomicLong(1000)
    private val companies = ConcurrentHashMap<String, String>()
    private val otpSessions = ConcurrentHashMap<String, OtpSession>()
    private val lastOtpAt = ConcurrentHashMap<String, Long>()
    private val resetCodes = ConcurrentHashMap<String, String>()
    private val resetTokens = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val deviceTemplates = CopyOnWriteArrayList<JsonElement>()
    private val riskRanges = ConcurrentHashMap<String, JsonArray>()
    private val validationRanges = ConcurrentHashMap<String, JsonArray>()
    private val staticTemplates = ConcurrentHashMap<String, Map<String, String>>()
    private val hubBuilds = ConcurrentHashMap<String, ByteArray>()
    private val mandatoryHubVersions = ConcurrentHashMap.newKeySet<String>()
    val outbox = CopyOnWriteArrayList<Message>()

    var otpLifetimeSeconds = 180
    var otpResendSeconds = 30
    var maxOtpAttempts = 5
    var publishedStaticVersion: String? = null
    var currentRiskRangesVersion: String? = null
    var currentValidationRangesVersion: String? = null
    /** SpO2 calibration rules by device model: seconds of pleth wave, then reference blood pressures. */
    val spo2Calibration = ConcurrentHashMap<String, Pair<Int, Int>>()
    var contactVersion = 1
    var contact = JsonObject().apply {
        addProperty("companyName", "Care team")
        addProperty("email", "care@localhost")
        add("phoneNumbers", JsonArray().apply { add("15555550100") })
    }

    private var server: HttpServer? = null

    // ---- seeding ----

    fun addCompany(companyId: String, displayName: String) {
        companies[companyId] = displayName
    }

    /** A patient enrolled by a clinic; it signs in after activation. */
    fun addUser(
        username: String, phoneNumber: String, dob: String, givenName: String, surName: String,
        companyId: String, password: String? = null, activated: Boolean = false
    ): User {
        val user = User(nextUserId.incrementAndGet().toString(), username, password, phoneNumber, dob, givenName, surName, companyId)
        user.activated = activated
        users[user.id] = user
        return user
    }

    fun user(username: String): User? = users.values.find { it.username == username }

    fun addConsent(user: User, name: String) {
        user.consents.add(JsonObject().apply {
            addProperty("_id", UUID.randomUUID().toString()); addProperty("name", name); addProperty("status", "pending")
        })
    }

    fun connectAccount(user: User, service: String): String {
        val id = UUID.randomUUID().toString()
        user.connectedAccounts.add(JsonObject().apply {
            addProperty("id", id); addProperty("service", service); addProperty("status", "connected")
            addProperty("createdAt", System.currentTimeMillis())
        })
        return id
    }

    fun addDeviceTemplate(template: JsonElement) {
        deviceTemplates.add(template)
    }

    /** Replaces the user's DMP settings; each change is a new version. */
    fun setDmpSettings(user: User, settings: JsonArray) {
        user.dmpSettings = settings
        user.dmpSettingsVersion = nextVersion(user.dmpSettingsVersion)
    }

    fun setSchedules(user: User, schedules: JsonArray, rules: JsonArray) {
        user.schedules = schedules
        user.scheduleRules = rules
        user.scheduleVersion = nextVersion(user.scheduleVersion)
    }

    fun publishStaticTemplate(version: String, files: Map<String, String>) {
        staticTemplates[version] = files
        publishedStaticVersion = version
    }

    fun publishRiskRanges(version: String, ranges: JsonArray) {
        riskRanges[version] = ranges
        currentRiskRangesVersion = version
    }

    fun publishValidationRanges(version: String, ranges: JsonArray) {
        validationRanges[version] = ranges
        currentValidationRangesVersion = version
    }

    fun publishHubBuild(version: String, bytes: ByteArray, mandatory: Boolean) {
        hubBuilds[version] = bytes
        if (mandatory) mandatoryHubVersions.add(version)
    }

    fun lastCodeSentTo(phoneNumber: String): String? = outbox.lastOrNull { it.phoneNumber == phoneNumber }?.code

    // ---- server ----

    /** Starts on 127.0.0.1; port 0 takes a free one. Returns the base URL. */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { exchange -> handle(exchange) }
        s.executor = Executors.newCachedThreadPool()
        s.start()
        server = s
        return baseUrl()
    }

    fun baseUrl(): String = "http://127.0.0.1:${server!!.address.port}/"

    fun stop() {
        server?.stop(0)
        server = null
    }

    private class Call(val exchange: HttpExchange, val method: String, val path: String, val query: Map<String, String>, val body: ByteArray) {
        fun json(): JsonObject? = try {
            JsonParser.parseString(String(body, Charsets.UTF_8)).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    private class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8")

    private fun reply(status: Int, body: Any?): Reply = Reply(status, gson.toJson(body).toByteArray(Charsets.UTF_8))

    private fun error(status: Int, type: String, message: String, extra: JsonObject? = null): Reply =
        reply(status, JsonObject().apply {
            addProperty("type", type); addProperty("message", message)
            extra?.let { add("additionalProperties", it) }
        })

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val query = (uri.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
                val (k, v) = it.split("=", limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val call = Call(exchange, exchange.requestMethod, uri.path, query, exchange.requestBody.readBytes())
            route(call)
        } catch (e: Exception) {
            error(500, "SERVER_ERROR", e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun route(c: Call): Reply {
        val p = c.path
        when ("${c.method} $p") {
            "POST /api/v1/auth/login" -> return login(c)
            "POST /api/v2/auth/otp" -> return requestOtp(c)
            "POST /api/v2/auth/otp/activate" -> return verifyOtp(c, "ACTIVATE")
            "POST /api/v2/auth/otp/verify" -> return verifyOtp(c, "AUTHENTICATE")
            "POST /api/v2/auth/otp/set-password" -> return verifyOtp(c, "SET_PASSWORD")
            "POST /api/v2/auth/otp/change-password" -> return verifyOtp(c, "CHANGE_PASSWORD")
            "POST /api/v1/auth/forgot-password" -> return forgotPassword(c)
            "GET /api/v1/auth/forgot-password/verify" -> return verifyResetCode(c)
            "POST /api/v1/auth/reset-password" -> return resetPassword(c)
            "GET /api/v1/companies/domains" -> return reply(200, companies.map { (id, name) ->
                mapOf("name" to name, "domain" to id)
            })
            "GET /api/v1/app/version" -> return appVersion(c)
            "GET /api/v1/hub/version" -> return hubVersion(c)
            "GET /api/v1/hub/download" -> return hubBuilds[c.query["version"]]
                ?.let { Reply(200, it, "application/vnd.android.package-archive") }
                ?: error(404, "NOT_FOUND", "No such hub build")
            "GET /api/v1/company/contact" -> return reply(200, contact)
            "GET /api/v1/risk-ranges" -> return riskRanges[c.query["version"]]?.let { reply(200, it) }
                ?: error(404, "NOT_FOUND", "No risk ranges of version ${c.query["version"]}")
            "GET /api/v1/validation-ranges" -> return validationRanges[c.query["version"]]?.let { reply(200, it) }
                ?: error(404, "NOT_FOUND", "No validation ranges of version ${c.query["version"]}")
            "GET /api/v1/device-templates" -> return reply(200, deviceTemplates)
        }
        val user = signedInUser(c) ?: return error(401, "UNAUTHORIZED", "Sign in first")
        when ("${c.method} $p") {
            "GET /api/v1/users/me" -> return reply(200, profile(user))
            "PUT /api/v1/users/me" -> return updateProfile(c, user)
            "PUT /api/v1/users/me/password" -> return changePassword(c, user)
            "GET /api/v1/users/me/mqtt" -> return reply(200, mapOf(
                "mqttUri" to mqttUri, "username" to user.username, "password" to user.mqttPassword,
                "routingKey" to "patients.${user.id}", "caCert" to mqttCaCert
            ))
            "GET /api/v1/users/me/consents/pending" -> return reply(200, user.consents.filter { it["status"].asString == "pending" })
            "GET /api/v1/users/me/connected-accounts" -> return reply(200, mapOf("data" to user.connectedAccounts))
            "POST /api/v1/users/me/devices" -> return registerDevice(c, user)
            "POST /api/v1/holter/files" -> return upload(c, user)
            "POST /api/v1/tutorial/auth" -> return reply(200, mapOf("token" to newToken(user)))
            "GET /api/v1/dmp/settings" -> return reply(200, user.dmpSettings)
            "GET /api/v1/dmp/settings/version" -> return reply(200, mapOf(
                "cloudVersion" to user.dmpSettingsVersion, "forkUpdate" to (c.query["version"] != user.dmpSettingsVersion)))
            "GET /api/v1/dmp/static-template/version" -> return reply(200, mapOf(
                // with nothing published, the version the app holds (the one it bundles) is the current one
                "publishedVersion" to (publishedStaticVersion ?: c.query["version"]),
                "forkUpdate" to (publishedStaticVersion != null && c.query["version"] != publishedStaticVersion)))
            "GET /api/v1/dmp/static-template/download" -> return staticTemplateZip()
            "POST /api/v1/dmp/submissions" -> return submitDmp(c, user)
            "GET /api/v1/patient-schedules/version" -> return reply(200, mapOf(
                "cloudVersion" to user.scheduleVersion, "forkUpdate" to (c.query["version"] != user.scheduleVersion)
            ))
            "GET /api/v1/patient-schedules" -> return reply(200, user.schedules)
            "GET /api/v1/patient-schedules/rules" -> return reply(200, user.scheduleRules)
            "GET /api/v1/calibrations/spo2/config" -> return spo2Calibration[c.query["model"]]?.let { (pleth, bp) ->
                reply(200, mapOf("calibration_info" to listOf(
                    mapOf("name" to "pleth", "min_len" to pleth), mapOf("name" to "blood_pressure", "min_len" to bp)
                )))
            } ?: error(404, "NOT_FOUND", "No calibration for model ${c.query["model"]}")
        }
        if (c.method == "DELETE" && p.startsWith("/api/v1/users/me/connected-accounts/")) {
            val id = p.substringAfterLast('/')
            val account = user.connectedAccounts.find { it["id"].asString == id }
                ?: return error(404, "NOT_FOUND", "No connected account $id")
            user.connectedAccounts.remove(account)
            return reply(200, JsonObject())
        }
        if (c.method == "POST" && p.startsWith("/api/v1/clinics/") && p.endsWith("/calibrations/spo2")) {
            if (p.removePrefix("/api/v1/clinics/").substringBefore('/') != user.companyId) {
                return error(403, "FORBIDDEN", "Not a patient of this clinic")
            }
            return upload(c, user)
        }
        return error(404, "NOT_FOUND", "No endpoint ${c.method} $p")
    }

    private fun signedInUser(c: Call): User? {
        val header = c.exchange.requestHeaders.getFirst("Authorization") ?: return null
        return tokens[header.removePrefix("Bearer ").trim()]?.let { users[it] }
    }

    /** Shaped as a JWT, as the app reads the user and clinic ids from the token's claims; the signature part is random. */
    private fun newToken(user: User): String {
        val base64 = java.util.Base64.getUrlEncoder().withoutPadding()
        val claims = JsonObject().apply { addProperty("userId", user.id); addProperty("companyId", user.companyId) }
        val token = base64.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." +
            base64.encodeToString(gson.toJson(claims).toByteArray()) + "." + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        return token
    }

    private fun profile(user: User) = JsonObject().apply {
        addProperty("_id", user.id)
        addProperty("username", user.username)
        addProperty("name", "${user.givenName} ${user.surName}")
        addProperty("mail", user.mail)
        add("settings", user.settings)
        add("healthData", user.healthData)
        addProperty("diabetesType", user.diabetesType)
        add("dietPlans", user.dietPlans)
    }

    // ---- sign-in ----

    private fun login(c: Call): Reply {
        val body = c.json() ?: return error(400, "BAD_REQUEST", "Body required")
        val username = body["username"]?.asString
        val password = body["password"]?.asString
        val user = users.values.find { it.username == username }
        if (user == null || user.password == null || user.password != password) {
            return reply(401, mapOf("message" to "Invalid username or password"))
        }
        if (!user.activated) return reply(403, mapOf("message" to "Account not activated"))
        return reply(200, mapOf("token" to newToken(user)))
    }

    private fun str(o: JsonObject, key: String): String? =
        o[key]?.takeUnless { it.isJsonNull }?.asString?.takeUnless { it.isEmpty() }

    private fun requestOtp(c: Call): Reply {
        val body = c.json() ?: return error(400, "BAD_REQUEST", "Body required")
        val activity = str(body, "activity") ?: return error(400, "BAD_REQUEST", "activity required")
        if (activity !in listOf("ACTIVATE", "AUTHENTICATE", "CHANGE_PASSWORD", "SET_PASSWORD")) {
            return error(400, "BAD_REQUEST", "Unknown activity $activity")
        }
        val givenName = str(body, "givenName")
        val surName = str(body, "surName")
        val companyId = str(body, "companyId")
        val username = str(body, "username")
        var matches = users.values.filter { it.phoneNumber == str(body, "phoneNumber") && it.dob == str(body, "dob") }
        if (matches.isEmpty()) return error(404, "AuthN000", "Account information does not exist")
        if (givenName != null || surName != null) {
            matches = matches.filter {
                (givenName == null || it.givenName.equals(givenName, true)) && (surName == null || it.surName.equals(surName, true))
            }
            if (matches.isEmpty()) return error(404, "AuthN000", "Account information does not exist")
        }
        if (companyId != null) matches = matches.filter { it.companyId == companyId }
        if (username != null) matches = matches.filter { it.username == username }
        if (matches.isEmpty()) return error(404, "AuthN000", "Account information does not exist")
        if (matches.size > 1) {
            if (givenName == null && surName == null) return error(409, "AuthN002", "Several accounts match: give your name")
            val companyIds = matches.map { it.companyId }.distinct()
            if (companyId == null && companyIds.size > 1) {
                val companiesJson = JsonArray()
                companyIds.forEach { id ->
                    companiesJson.add(JsonObject().apply { addProperty("companyId", id); addProperty("displayName", companies[id] ?: id) })
                }
                return error(409, "AuthN003", "Choose your health care provider", JsonObject().apply { add("companies", companiesJson) })
            }
            return error(409, "AuthN004", "Several accounts match: give your user name")
        }
        val user = matches[0]
        if (activity == "ACTIVATE" && user.activated) return error(409, "AuthN001", "Account already activated")
        if (activity != "ACTIVATE" && !user.activated) return error(409, "AuthN001", "Account not activated")
        val now = clock()
        val last = lastOtpAt[user.id]
        if (last != null && now - last < otpResendSeconds * 1000L) {
            return error(429, "OTP_TOO_EARLY", "Wait before asking for another code")
        }
        lastOtpAt[user.id] = now
        val code = String.format("%06d", random.nextInt(1_000_000))
        val session = OtpSession(UUID.randomUUID().toString(), user.id, activity, code, now + otpLifetimeSeconds * 1000L)
        otpSessions[session.id] = session
        outbox.add(Message(user.phoneNumber, "Your verification code is $code", code))
        return reply(200, mapOf("sessionId" to session.id, "expireTime" to otpLifetimeSeconds, "resendTime" to otpResendSeconds))
    }

    private fun verifyOtp(c: Call, activity: String): Reply {
        val body = c.json() ?: return error(400, "BAD_REQUEST", "Body required")
        val session = otpSessions[str(body, "sessionId")]
        if (session == null || session.closed || session.activity != activity) {
            return error(404, "OTP_SESSION_NOT_FOUND", "No such verification; ask for a new code")
        }
        if (clock() > session.expiresAt) {
            session.closed = true
            return error(410, "OTP_EXPIRED", "The code has expired; ask for a new one")
        }
        if (str(body, "otp") != session.code) {
            session.failedAttempts++
            if (session.failedAttempts >= maxOtpAttempts) session.closed = true
            return error(400, "OTP_INVALID", "The code is incorrect")
        }
        val password = str(body, "password")
        if (activity != "AUTHENTICATE" && password == null) return error(400, "BAD_REQUEST", "password required")
        session.closed = true
        val user = users[session.userId]!!
        if (activity != "AUTHENTICATE") user.password = password
        if (activity == "ACTIVATE") user.activated = true
        if (activity == "CHANGE_PASSWORD") return reply(200, mapOf("message" to "Password changed"))
        return reply(200, mapOf("token" to newToken(user)))
    }

    private fun forgotPassword(c: Call): Reply {
        val username = c.query["username"]
        val emailOrPhone = c.query["emailOrPhone"]
        val user = users.values.find {
            it.username == username && (emailOrPhone == null || emailOrPhone == it.phoneNumber || emailOrPhone == it.mail)
        } ?: return error(404, "NOT_FOUND", "No such user")
        val code = String.format("%06d", random.nextInt(1_000_000))
        resetCodes[code] = user.id
        outbox.add(Message(user.phoneNumber, "Your password reset code is $code", code))
        return reply(200, mapOf("message" to "Code sent"))
    }

    private fun verifyResetCode(c: Call): Reply {
        val userId = resetCodes.remove(c.query["otp"] ?: "") ?: return error(400, "OTP_INVALID", "The code is incorrect")
        val token = UUID.randomUUID().toString()
        resetTokens[token] = userId
        return reply(200, mapOf("message" to "Code verified", "token" to token))
    }

    private fun resetPassword(c: Call): Reply {
        val userId = resetTokens.remove(c.query["token"] ?: "") ?: return error(401, "UNAUTHORIZED", "Reset token not valid")
        val password = c.json()?.let { str(it, "password") } ?: return error(400, "BAD_REQUEST", "password required")
        users[userId]!!.password = password
        return reply(200, mapOf("message" to "Password updated"))
    }

    // ---- signed-in user ----

    private fun updateProfile(c: Call, user: User): Reply {
        val body = c.json() ?: return error(400, "BAD_REQUEST", "Body required")
        body["settings"]?.takeUnless { it.isJsonNull }?.let { user.settings = merge(user.settings, it) }
        body["healthData"]?.takeUnless { it.isJsonNull }?.let { user.healthData = merge(user.healthData, it) }
        return reply(200, profile(user))
    }

    private fun merge(old: JsonElement?, new: JsonElement): JsonElement {
        if (old == null || !old.isJsonObject || !new.isJsonObject) return new
        val result = old.asJsonObject.deepCopy()
        new.asJsonObject.entrySet().forEach { (k, v) -> result.add(k, merge(result[k], v)) }
        return result
    }

    private fun changePassword(c: Call, user: User): Reply {
        val body = c.json() ?: return error(400, "BAD_REQUEST", "Body required")
        if (str(body, "currentPassword") != user.password) return error(400, "WRONG_PASSWORD", "Current password is wrong")
        user.password = str(body, "newPassword") ?: return error(400, "BAD_REQUEST", "newPassword required")
        return reply(200, mapOf("message" to "Password changed"))
    }

    private fun registerDevice(c: Call, user: User): Reply {
        val body = c.json() ?: return error(400, "BAD_REQUEST", "Body required")
        val hwid = str(body, "hwid") ?: return error(400, "BAD_REQUEST", "hwid required")
        val id = user.devices[hwid]?.get("_id")?.asString ?: UUID.randomUUID().toString()
        body.addProperty("_id", id)
        user.devices[hwid] = body
        return reply(200, mapOf("_id" to id, "hwid" to hwid))
    }

    private fun upload(c: Call, user: User): Reply {
        if (c.body.isEmpty()) return error(400, "BAD_REQUEST", "Empty upload")
        user.uploads.add(Upload(c.path, c.exchange.requestHeaders.getFirst("Content-Type"), c.body))
        return reply(200, mapOf("size" to c.body.size))
    }

    private fun submitDmp(c: Call, user: User): Reply {
        val body = c.json() ?: return error(400, "BAD_REQUEST", "Body required")
        val dmpId = str(body, "dmpId")
        val known = user.dmpSettings.any { it.isJsonObject && it.asJsonObject["dmpId"]?.asString == dmpId }
        if (!known) return error(400, "DMP_NOT_FOUND", "No programme $dmpId for this patient")
        if (c.query["clinicId"] != user.companyId) return error(403, "FORBIDDEN", "Not a patient of this clinic")
        body.addProperty("_id", UUID.randomUUID().toString())
        user.dmpSubmissions.add(body)
        return reply(201, mapOf("_id" to body["_id"].asString))
    }

    private fun staticTemplateZip(): Reply {
        val files = publishedStaticVersion?.let { staticTemplates[it] } ?: return error(404, "NOT_FOUND", "No template published")
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            files.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry()
            }
        }
        return Reply(200, out.toByteArray(), "application/zip")
    }

    // ---- versions ----

    private fun appVersion(c: Call): Reply {
        if (c.query["platform"] !in listOf("ANDROID", "IOS")) return error(400, "BAD_REQUEST", "Unknown platform")
        return reply(200, mapOf(
            "currentContactVersion" to contactVersion,
            "currentRiskRangesVersion" to currentRiskRangesVersion,
            "currentValidationRangesVersion" to currentValidationRangesVersion
        ))
    }

    private fun hubVersion(c: Call): Reply {
        val latest = hubBuilds.keys.maxWithOrNull(::compareVersions) ?: return error(404, "NOT_FOUND", "No hub build")
        val current = c.query["currentVersion"]
        val newer = current == null || compareVersions(latest, current) > 0
        val forced = newer && mandatoryHubVersions.any { current == null || compareVersions(it, current) > 0 }
        val hash = MessageDigest.getInstance("SHA-256").digest(hubBuilds[latest]!!).joinToString("") { "%02x".format(it) }
        return reply(200, mapOf("latestVersion" to latest, "forkUpdate" to forced, "hash" to hash))
    }

    companion object {
        fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
                if (d != 0) return d
            }
            return 0
        }

        fun nextVersion(v: String): String {
            val parts = v.split('.').toMutableList()
            parts[parts.size - 1] = ((parts.last().toIntOrNull() ?: 0) + 1).toString()
            return parts.joinToString(".")
        }
    }
}

/**
 * Starts the stand-in: `main [port] [mqttUri] [broker CA certificate, PEM file]`. Seeds one clinic and one patient not yet
 * activated (phone +15555550123, born 01/01/1970), and prints each text message it sends.
 */
fun main(args: Array<String>) {
    val backend = LocalBackend(mqttUri = args.getOrNull(1) ?: "ssl://127.0.0.1:8883",
        mqttCaCert = args.getOrNull(2)?.let { java.io.File(it).readText() })
    backend.addCompany("1", "Local clinic")
    backend.addUser("patient", "+15555550123", "01/01/1970", "Pat", "Ient", "1")
    val url = backend.start(args.getOrNull(0)?.toInt() ?: 8080)
    println("Backend stand-in at $url (start the app with -Drpm.backend.url=$url)")
    while (true) {
        Thread.sleep(1000)
        while (backend.outbox.isNotEmpty()) println("SMS to ${backend.outbox[0].phoneNumber}: ${backend.outbox.removeAt(0).text}")
    }
}
