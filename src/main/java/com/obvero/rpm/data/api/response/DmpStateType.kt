/*
 * Maps the DMP states to their lower-case wire strings in value.
 */
package com.obvero.rpm.data.api.response

enum class DmpStateType(val value: String) {
    ACTIVE("active"),
    INACTIVE("inactive")
}
