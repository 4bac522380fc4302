/*
 * Stand-in for com.akexorcist.localizationactivity.ui.LocalizationActivity (the Localization
 * library). Keeps the chosen language in shared preferences and applies it to the activity's
 * resources: the base context gets a configuration with that locale, and a change recreates the
 * activity. With no choice stored, the device's default locale is used.
 * The language is readable both as currentLanguage and as getCurrentLanguage(), as callers use both.
 */
package com.akexorcist.localizationactivity.ui

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

abstract class LocalizationActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(storedLocale(newBase))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    @get:JvmName("currentLanguageValue")
    val currentLanguage: Locale
        get() = storedLocale(this)

    fun getCurrentLanguage(): Locale = currentLanguage

    /** Stores the language tag (e.g. "en", "es") and recreates the activity when it changed. */
    fun setLanguage(language: String) {
        val locale = Locale.forLanguageTag(language)
        if (locale == currentLanguage) return
        prefs(this).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply()
        recreate()
    }

    private companion object {
        const val KEY_LANGUAGE = "language"

        fun prefs(context: Context) = context.getSharedPreferences("localization_activity", Context.MODE_PRIVATE)

        fun storedLocale(context: Context): Locale =
            prefs(context).getString(KEY_LANGUAGE, null)?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
    }
}
