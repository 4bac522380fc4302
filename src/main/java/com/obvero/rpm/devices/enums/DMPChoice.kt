package com.obvero.rpm.devices.enums

/** Fixed answers of a DMP question, with the number sent in a response frame. */
enum class DMPChoice(val code: String, val key: Int) {
    YES("yes", 1), NO("no", 2), NOT_SURE("not_sure", 3);

    companion object {
        fun fromCode(code: String?): DMPChoice? = values().firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
