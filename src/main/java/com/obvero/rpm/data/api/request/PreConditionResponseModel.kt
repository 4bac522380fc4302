/*
 * Holds the vitalSigns parsed from a precondition answer. Without a vitalSigns key the list stays
 * null, not empty.
 */
package com.obvero.rpm.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreConditionResponseModel {
    @Expose
    @SerializedName("vitalSigns")
    var vitalSigns: ArrayList<VitalSignInfo>? = null
}
