/*
 * Stand-in for com.akexorcist.localizationactivity.ui.LocalizationActivity (the Localization
 * library). Keeps the chosen language in shared preferences and applies it to the activity's
 * resources: the base context gets a configuration with that locale, and a change recreates the
 * activity. With no choice stored, the device's default locale is used.
 * Written in Java so that Kotlin callers read the language both as getCurrentLanguage() and as
 * currentLanguage.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public abstract class LocalizationActivity extends AppCompatActivity {
    private static final String KEY_LANGUAGE = "language";

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(storedLocale(newBase));
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    public Locale getCurrentLanguage() {
        return storedLocale(this);
    }

    /** Stores the language tag (e.g. "en", "es") and recreates the activity when it changed. */
    public void setLanguage(String language) {
        Locale locale = Locale.forLanguageTag(language);
        if (locale.equals(getCurrentLanguage())) return;
        prefs(this).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        recreate();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("localization_activity", Context.MODE_PRIVATE);
    }

    private static Locale storedLocale(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        return tag != null ? Locale.forLanguageTag(tag) : Locale.getDefault();
    }
}
