/*
 * Pairs a company name with its domain. Both are null when their keys are missing.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CompanyDomain(
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("domain")
    val domain: String? = null
)
