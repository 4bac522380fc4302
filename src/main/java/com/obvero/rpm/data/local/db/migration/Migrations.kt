package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration

/** Devices remember the answer to "sync the readings stored on the device before pairing?". */
val MIGRATION_26_27: Migration = SqlMigration(
    26, 27,
    "ALTER TABLE `health_device` ADD COLUMN `askToSyncOldData` INTEGER NOT NULL DEFAULT 0"
)

/** Device templates for bring-your-own devices; synced files get their owner (filled by 31_32). */
val MIGRATION_30_31: Migration = SqlMigration(
    30, 31,
    "CREATE TABLE IF NOT EXISTS `device_template` (`deviceType` TEXT, `vitalSigns` TEXT, " +
        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
    "ALTER TABLE `synced_file` ADD COLUMN `userId` TEXT"
)
