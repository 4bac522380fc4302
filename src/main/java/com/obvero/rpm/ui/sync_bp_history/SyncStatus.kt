package com.obvero.rpm.ui.sync_bp_history

/** Where a history sync from a blood-pressure monitor stands. */
enum class SyncStatus {
    READY,
    SYNCING,
    SYNC_SUCCESS,
    SYNC_FAIL
}
