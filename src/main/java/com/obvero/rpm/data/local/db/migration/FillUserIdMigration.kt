package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.rpm.helper.UserAuth

/**
 * A step that gives the rows of [table] stored before rows had an owner to the signed-in user.
 * With nobody signed in the rows stay without an owner.
 */
open class FillUserIdMigration(
    startVersion: Int,
    endVersion: Int,
    private val table: String,
    private val userAuth: UserAuth,
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val userId = userAuth.userId() ?: return
        db.execSQL("UPDATE `$table` SET `userId` = ? WHERE `userId` IS NULL", arrayOf<Any>(userId))
    }
}
