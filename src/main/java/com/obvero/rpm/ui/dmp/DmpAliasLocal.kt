/*
 * Ties each DMP alias key to the string resource for its condition name. @SerializedName lets Gson
 * read the lowercase key as the constant, and both "diabetes" and "dm" show the same name.
 */
package com.obvero.rpm.ui.dmp

import com.obvero.rpm.R
import com.google.gson.annotations.SerializedName

enum class DmpAliasLocal(val key: String, val nameSrc: Int) {
    @SerializedName("diabetes")
    DIABETES("diabetes", R.string.diabetes_mellitus),
    @SerializedName("dm")
    DM("dm", R.string.diabetes_mellitus),
    @SerializedName("chf")
    CHF("chf", R.string.congestive_heart_failure),
    @SerializedName("htn")
    HTN("htn", R.string.hypertension),
}
