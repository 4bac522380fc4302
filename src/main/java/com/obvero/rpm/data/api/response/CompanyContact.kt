/*
 * Holds a support contact behind getters. getPhoneNumbers turns a missing list into an empty one,
 * so callers can iterate without a null check.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CompanyContact(
    @Expose
    @SerializedName("companyName")
    private val companyName: String? = null,
    @Expose
    @SerializedName("email")
    private val email: String? = null,
    @Expose
    @SerializedName("phoneNumbers")
    private val phoneNumbers: List<String>? = null
) {
    fun getCompanyName(): String? = companyName

    fun getEmail(): String? = email

    fun getPhoneNumbers(): List<String> = phoneNumbers ?: emptyList()

    /**
     * The default sets only companyName, so email is null and getPhoneNumbers returns an empty
     * list.
     */
    companion object {
        /** Used when the contact can't be fetched. */
        val DEFAULT_CONTACT = CompanyContact("Support")
    }
}
