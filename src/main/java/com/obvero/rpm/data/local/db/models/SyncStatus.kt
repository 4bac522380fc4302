package com.obvero.rpm.data.local.db.models

/** Upload state of a stored patient log; code is what the database holds. */
enum class SyncStatus(val code: Int) {
    PENDING(0),
    SYNCED(1);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): SyncStatus = values().firstOrNull { it.code == code } ?: PENDING
    }
}
