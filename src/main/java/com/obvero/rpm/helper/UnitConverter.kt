package com.obvero.rpm.helper

import java.util.Locale

object UnitConverter {

    /** Language code sent to the web pages: "en" for null/blank, else the language part of a tag like "vi-VN" or "vi_VN". */
    fun parseLangCode(lang: Locale?): String = parseLangCode(lang?.toLanguageTag())

    fun parseLangCode(lang: String?): String {
        if (lang.isNullOrBlank()) return "en"
        return lang.trim().split('-', '_')[0].lowercase(Locale.US)
    }
}
