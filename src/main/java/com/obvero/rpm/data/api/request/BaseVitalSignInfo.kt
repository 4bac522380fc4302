/*
 * Holds the reading fields that vital-sign payloads share. Each field is nullable, so
 * VitalSignInfo.mergeMissingInfo can tell an unset field from a set one and fill it.
 */
package com.obvero.rpm.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseVitalSignInfo(
    @Expose
    @SerializedName("vitalSign")
    var vitalSign: String? = null,
    @Expose
    @SerializedName("deviceModel")
    var deviceModel: String? = null,
    @Expose
    @SerializedName("hwid")
    var hwid: String? = null,
    @Expose
    @SerializedName("startDateTime")
    var startDateTime: Long? = null
)
