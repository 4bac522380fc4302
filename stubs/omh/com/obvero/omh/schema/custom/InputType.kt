/*
 * Stand-in for com.obvero.omh.schema.custom.InputType (the maker's health-data schema library,
 * not served): how a reading was entered, with its code in records and its key in phone-line frames.
 */
package com.obvero.omh.schema.custom

enum class InputType(val code: String, val key: Int) {
    DEVICE("device", 1),
    MANUAL("manual", 2);

    companion object {
        @JvmStatic
        fun fromCode(code: String): InputType? = values().firstOrNull { it.code == code }
    }
}
