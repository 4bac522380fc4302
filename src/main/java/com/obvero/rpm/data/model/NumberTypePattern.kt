package com.obvero.rpm.data.model

/** What a manual input field accepts. */
enum class NumberTypePattern(val pattern: String) {
    INT("^\\d+$"),
    DOUBLE("^\\d+([.,]\\d+)?$")
}
