/*
 * Wraps a success flag. toString gives JSON such as {"isSuccess":true}.
 */
package com.obvero.rpm.data.api.request

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubmittedInfo(
    @Expose
    @SerializedName("isSuccess")
    val isSuccess: Boolean
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
