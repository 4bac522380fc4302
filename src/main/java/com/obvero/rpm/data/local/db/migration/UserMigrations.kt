package com.obvero.rpm.data.local.db.migration

import android.content.Context
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.helper.UserAuth

/** Stored measurement logs get the signed-in user as owner (the column comes with 28_29). */
class MIGRATION_29_30(userAuth: UserAuth, sharedPrefs: SharedPrefs) :
    FillUserIdMigration(29, 30, "measure_history_head", userAuth)

/** Synced files get the signed-in user as owner (the column comes with 30_31). */
class MIGRATION_31_32(context: Context, userAuth: UserAuth) :
    FillUserIdMigration(31, 32, "synced_file", userAuth)
