/*
 * Lists a company that can be selected. selected is @Transient, so Gson skips it, and it keeps its
 * false default after parsing.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CompanyItem(
    @Expose
    @SerializedName("companyId")
    val companyId: String? = null,
    @Expose
    @SerializedName("displayName")
    val displayName: String = "",
    @Transient
    var selected: Boolean = false
)
