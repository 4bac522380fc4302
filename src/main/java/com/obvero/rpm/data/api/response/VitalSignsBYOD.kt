/*
 * One vital sign with a flag for whether it is optional; fields absent from the JSON keep their
 * defaults.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VitalSignsBYOD(
    @Expose
    @SerializedName("name")
    val name: String = "",
    @Expose
    @SerializedName("optional")
    var optional: Boolean = false
)
