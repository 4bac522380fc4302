package com.obvero.rpm.ui.setting_language

import androidx.lifecycle.ViewModel
import com.obvero.rpm.helper.units.Converter

/** The languages the user can pick, by locale code. */
class LanguageViewModel : ViewModel() {

    fun loadSupportedLanguages(): List<Converter> = listOf(
        Converter("en", "English"),
        Converter("es", "Español")
    )
}
