/*
 * Sends a list of vital-sign names as the body, in the form {"vitalSigns":[...]}.
 */
package com.obvero.rpm.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SendVitalSignDeviceModel(
    @Expose
    @SerializedName("vitalSigns")
    val vitalSigns: ArrayList<String>
)
