/*
 * Parses a patient's DMP settings: ids, version, key, devices, reminders and a template with its
 * option controls. Every part is nullable. toString writes the whole tree back to JSON, nested
 * objects included.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpSetting(
    @Expose
    @SerializedName("patientId")
    val patientId: String? = null,
    @Expose
    @SerializedName("dmpId")
    val dmpId: String? = null,
    @Expose
    @SerializedName("version")
    val version: String? = null,
    @Expose
    @SerializedName("key")
    val key: String? = null,
    @Expose
    @SerializedName("devices")
    val devices: ArrayList<DmpDevice>? = null,
    @Expose
    @SerializedName("reminders")
    val reminders: List<Reminder>? = null,
    @Expose
    @SerializedName("dmpTemplate")
    val dmpTemplate: DmpTemplate? = null
) {
    /**
     * Holds the template's alias and title. optionControls stays null unless that key is sent.
     */
    data class DmpTemplate(
        @Expose
        @SerializedName("alias")
        val alias: String? = null,
        @Expose
        @SerializedName("title")
        val title: String? = null,
        @Expose
        @SerializedName("optionControls")
        val optionControls: OptionControls? = null
    )

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
