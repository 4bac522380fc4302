package com.obvero.rpm.helper;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvero.rpm.data.api.response.ConsentResponse;
import com.obvero.rpm.data.api.response.LoginResponse;
import com.obvero.rpm.data.api.response.UserProfile;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.model.CacheUser;
import com.obvero.rpm.helper.units.LocalizedUnit;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * The signed-in user: session token (a JWT), ids read from it, cached profile, remembered identity
 * and consent state, all kept in SharedPrefs.
 */
@Singleton
public class UserAuth {

    public enum ConsentStatus {
        /** Not synced with the server yet. */
        UNDEFINED,
        /** A consent form waits for the user's signature. */
        INACTIVE,
        /** Every consent form is signed. */
        ACTIVE
    }

    static final String KEY_TOKEN = "auth_token";
    static final String KEY_USER_ID = "auth_user_id";
    static final String KEY_CLINIC_ID = "auth_clinic_id";
    static final String KEY_PROFILE = "auth_user_profile";
    static final String KEY_IDENTITY = "auth_cache_identity";
    static final String KEY_CONSENT = "auth_consent_status";

    private static final String[] USER_ID_CLAIMS = {"userId", "user_id", "patientId", "id", "sub"};
    private static final String[] CLINIC_ID_CLAIMS = {"companyId", "company_id", "clinicId", "clinic_id"};

    private final SharedPrefs sharedPrefs;
    private final LocalizedUnit localizedUnit;

    @Inject
    public UserAuth(SharedPrefs sharedPrefs, LocalizedUnit localizedUnit) {
        this.sharedPrefs = sharedPrefs;
        this.localizedUnit = localizedUnit;
    }

    // ---- session

    /** The session token, empty when no one is signed in (start-up calls read it either way). */
    @NonNull
    public String getToken() {
        return nullToEmpty(sharedPrefs.getString(KEY_TOKEN, null));
    }

    /** SHA-256 of the token: identifies the user in published logs without sending the token. */
    @Nullable
    public String getHashedToken() {
        return isUserLogin() ? CryptoHelper.INSTANCE.hash(getToken()) : null;
    }

    public boolean isUserLogin() {
        return !getToken().isEmpty();
    }

    @Nullable
    public String userId() {
        return emptyToNull(sharedPrefs.getString(KEY_USER_ID, null));
    }

    @Nullable
    public String clinicId() {
        return emptyToNull(sharedPrefs.getString(KEY_CLINIC_ID, null));
    }

    /** The user id carried in the payload of the JWT [token], or null when it has none. */
    @Nullable
    public String detectUserId(String token) {
        return claim(token, USER_ID_CLAIMS);
    }

    public void storeLoginResult(LoginResponse loginResponse) {
        String token = loginResponse.getToken();
        sharedPrefs.put(KEY_TOKEN, token);
        sharedPrefs.put(KEY_USER_ID, nullToEmpty(detectUserId(token)));
        sharedPrefs.put(KEY_CLINIC_ID, nullToEmpty(claim(token, CLINIC_ID_CLAIMS)));
    }

    /** Ends the session; the remembered identity stays for the next sign-in. */
    public void logout() {
        sharedPrefs.remove(KEY_TOKEN);
        sharedPrefs.remove(KEY_USER_ID);
        sharedPrefs.remove(KEY_CLINIC_ID);
        sharedPrefs.remove(KEY_PROFILE);
        sharedPrefs.remove(KEY_CONSENT);
    }

    /** The session as the web portal keeps it in its localStorage ("session" with a "token"). */
    @Nullable
    public JsonObject userSession() {
        String token = getToken();
        if (token.isEmpty()) return null;
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("userId", userId());
        return session;
    }

    /** JavaScript URL that signs the portal page in with this session and reloads it. */
    public String loginScript() {
        JsonObject session = userSession();
        String json = session == null ? "null" : session.toString();
        return "javascript:(function(){window.localStorage.setItem(\"session\", JSON.stringify(" + json
                + "));window.location.reload();})()";
    }

    // ---- profile

    /** Keeps the profile and takes its units as the local unit settings. */
    public void cacheUserProfile(UserProfile profile) {
        sharedPrefs.put(KEY_PROFILE, GsonProvider.INSTANCE.get().toJson(profile));
        localizedUnit.updateConfig(profile).blockingAwait();
    }

    @Nullable
    public UserProfile user() {
        String json = emptyToNull(sharedPrefs.getString(KEY_PROFILE, null));
        return json == null ? null : GsonProvider.INSTANCE.tryToParse(json, UserProfile.class);
    }

    /** The profile's diet plans as JSON, or null without a profile or plans. */
    @Nullable
    public String allDietPlans() {
        JsonElement plans = profileField("dietPlans");
        return plans == null ? null : plans.toString();
    }

    /** Height in cm from the profile (its health data), 0 when unknown. */
    public int height() {
        JsonElement height = profileField("height");
        try {
            return height == null ? 0 : (int) Math.round(height.getAsDouble());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 1 male, 0 female, -1 when the profile has no gender. */
    public int genderCode() {
        JsonElement gender = profileField("gender");
        if (gender == null) return -1;
        String value = gender.getAsString().trim().toLowerCase();
        if (value.equals("male") || value.equals("m") || value.equals("1")) return 1;
        if (value.equals("female") || value.equals("f") || value.equals("0")) return 0;
        return -1;
    }

    // ---- remembered identity

    public void cacheUserIdentity(CacheUser cacheUser) {
        sharedPrefs.put(KEY_IDENTITY, GsonProvider.INSTANCE.get().toJson(cacheUser));
    }

    @Nullable
    public CacheUser getCacheUserIdentity() {
        String json = emptyToNull(sharedPrefs.getString(KEY_IDENTITY, null));
        return json == null ? null : GsonProvider.INSTANCE.tryToParse(json, CacheUser.class);
    }

    /** A changed password replaces the remembered one; nothing is remembered without an identity. */
    public void updateCachePassword(@Nullable String password) {
        CacheUser cached = getCacheUserIdentity();
        if (cached == null || password == null) return;
        cacheUserIdentity(new CacheUser(cached.getUsername(), password));
    }

    // ---- consent

    public ConsentStatus getConsentStatus() {
        String value = sharedPrefs.getString(KEY_CONSENT, null);
        try {
            return value == null || value.isEmpty() ? ConsentStatus.UNDEFINED : ConsentStatus.valueOf(value);
        } catch (IllegalArgumentException e) {
            return ConsentStatus.UNDEFINED;
        }
    }

    /** [pendingConsents] are the consent forms still to sign. */
    public void syncConsentStatus(List<ConsentResponse> pendingConsents) {
        setConsentStatus(pendingConsents.isEmpty() ? ConsentStatus.ACTIVE : ConsentStatus.INACTIVE);
    }

    public boolean isConsentPending() {
        return getConsentStatus() == ConsentStatus.INACTIVE;
    }

    public boolean isConsentActive() {
        return getConsentStatus() == ConsentStatus.ACTIVE;
    }

    public void setIsConsentSigned(boolean signed) {
        setConsentStatus(signed ? ConsentStatus.ACTIVE : ConsentStatus.INACTIVE);
    }

    private void setConsentStatus(ConsentStatus status) {
        sharedPrefs.put(KEY_CONSENT, status.name());
    }

    // ---- helpers

    @Nullable
    private JsonElement profileField(String name) {
        String json = emptyToNull(sharedPrefs.getString(KEY_PROFILE, null));
        if (json == null) return null;
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) return null;
            JsonObject profile = root.getAsJsonObject();
            JsonElement value = profile.get(name);
            if ((value == null || value.isJsonNull()) && profile.has("healthData") && profile.get("healthData").isJsonObject()) {
                value = profile.getAsJsonObject("healthData").get(name);
            }
            return value == null || value.isJsonNull() ? null : value;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Nullable
    private static String claim(@Nullable String token, String[] names) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length < 2) return null;
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JsonObject claims = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String name : names) {
                JsonElement value = claims.get(name);
                if (value != null && !value.isJsonNull()) return value.getAsString();
            }
        } catch (RuntimeException e) {
            Timber.w(e, "token is not a JWT");
        }
        return null;
    }

    @Nullable
    private static String emptyToNull(@Nullable String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static String nullToEmpty(@Nullable String s) {
        return s == null ? "" : s;
    }
}
