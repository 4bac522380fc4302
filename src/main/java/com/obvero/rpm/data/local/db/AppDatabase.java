package com.obvero.rpm.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;

import com.obvero.rpm.data.local.db.converter.EnumConverter;
import com.obvero.rpm.data.local.db.converter.JsonConverter;
import com.obvero.rpm.data.local.db.converter.ListCalendarConverter;
import com.obvero.rpm.data.local.db.converter.TimestampConverter;
import com.obvero.rpm.data.local.db.dao.AlarmPendingRequestDAO;
import com.obvero.rpm.data.local.db.dao.AppNotificationDAO;
import com.obvero.rpm.data.local.db.dao.BodyTemperatureRecordDAO;
import com.obvero.rpm.data.local.db.dao.CachedDmpPayloadDAO;
import com.obvero.rpm.data.local.db.dao.DeviceTemplateDAO;
import com.obvero.rpm.data.local.db.dao.DmpUserRecordDAO;
import com.obvero.rpm.data.local.db.dao.GlucoseRecordDAO;
import com.obvero.rpm.data.local.db.dao.HealthDeviceDAO;
import com.obvero.rpm.data.local.db.dao.LocalReminderExtendRecordDAO;
import com.obvero.rpm.data.local.db.dao.MeasurementHistoryDAO;
import com.obvero.rpm.data.local.db.dao.RiskRangeRecordDAO;
import com.obvero.rpm.data.local.db.dao.SyncRecordDAO;
import com.obvero.rpm.data.local.db.dao.VitalSignRangeDAO;
import com.obvero.rpm.data.local.db.entity.AlarmPendingRequest;
import com.obvero.rpm.data.local.db.entity.AppNotification;
import com.obvero.rpm.data.local.db.entity.BodyTemperatureRecord;
import com.obvero.rpm.data.local.db.entity.CachedDmpPayload;
import com.obvero.rpm.data.local.db.entity.DeviceTemplateRecord;
import com.obvero.rpm.data.local.db.entity.DmpRecord;
import com.obvero.rpm.data.local.db.entity.GlucoseRecord;
import com.obvero.rpm.data.local.db.entity.HealthDevice;
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord;
import com.obvero.rpm.data.local.db.entity.MeasureHistoryHead;
import com.obvero.rpm.data.local.db.entity.MeasureHistoryValue;
import com.obvero.rpm.data.local.db.entity.RiskRangeRecord;
import com.obvero.rpm.data.local.db.entity.SyncedFile;
import com.obvero.rpm.data.local.db.entity.VitalSignRangeRecord;
import com.obvero.rpm.data.local.db.migration.FillUserIdMigration;
import com.obvero.rpm.data.local.db.migration.SqlMigration;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.helper.UserAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Database(
        entities = {
                HealthDevice.class, AppNotification.class, SyncedFile.class, RiskRangeRecord.class,
                LocalReminderExtendRecord.class, AlarmPendingRequest.class,
                MeasureHistoryHead.class, MeasureHistoryValue.class, GlucoseRecord.class,
                VitalSignRangeRecord.class, BodyTemperatureRecord.class, DmpRecord.class,
                CachedDmpPayload.class, DeviceTemplateRecord.class
        },
        version = AppDatabase.VERSION,
        exportSchema = false)
@TypeConverters({TimestampConverter.class, ListCalendarConverter.class, EnumConverter.class, JsonConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    public static final int VERSION = 33;

    /** Runs Room's queries and transactions off the main thread. */
    public static final Executor databaseWriteExecutor = Executors.newFixedThreadPool(4);

    /*
     * Schema steps. Steps 7_8, 29_30 and 31_32 fill in the signed-in user on rows stored before
     * rows had an owner; the columns they fill are added by the step before each.
     * Tables glucose_record, vital_sign_range_record, body_temperature_record, dmp_record,
     * cached_dmp_payload and device_template are created here for the entities of those names.
     */
    public static final Migration MIGRATION_6_7 = new SqlMigration(6, 7,
            "ALTER TABLE `health_device` ADD COLUMN `userId` TEXT");

    /** Devices paired before devices had an owner go to the signed-in user. */
    public static Migration MIGRATION_7_8(UserAuth userAuth, SharedPrefs sharedPrefs) {
        return new FillUserIdMigration(7, 8, "health_device", userAuth);
    }

    public static final Migration MIGRATION_8_9 = new SqlMigration(8, 9,
            "CREATE TABLE IF NOT EXISTS `glucose_record` (`hwid` TEXT, `userId` TEXT NOT NULL, "
                    + "`bloodGlucose` TEXT, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");

    public static final Migration MIGRATION_9_10 = new SqlMigration(9, 10,
            "CREATE TABLE IF NOT EXISTS `risk_range_record` (`vitalSign` TEXT NOT NULL, `version` TEXT NOT NULL, "
                    + "`level` TEXT, `gte` REAL, `lte` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");

    public static final Migration MIGRATION_10_11 = new SqlMigration(10, 11,
            "CREATE TABLE IF NOT EXISTS `vital_sign_range_record` (`model` TEXT, `version` TEXT NOT NULL, "
                    + "`vitalSign` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");

    public static final Migration MIGRATION_11_12 = new SqlMigration(11, 12,
            "CREATE TABLE IF NOT EXISTS `body_temperature_record` (`hwid` TEXT, `userId` TEXT NOT NULL, "
                    + "`data` TEXT, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");

    public static final Migration MIGRATION_12_13 = new SqlMigration(12, 13,
            "ALTER TABLE `health_device` ADD COLUMN `measureInterval` INTEGER NOT NULL DEFAULT 0");

    public static final Migration MIGRATION_13_14 = new SqlMigration(13, 14,
            "CREATE TABLE IF NOT EXISTS `dmp_record` (`dmpSetting` TEXT, `userId` TEXT, `dmpId` TEXT, "
                    + "`version` TEXT, `isActive` INTEGER NOT NULL, `lastSetupAlarm` INTEGER, "
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");

    public static final Migration MIGRATION_14_15 = new SqlMigration(14, 15,
            "CREATE TABLE IF NOT EXISTS `cached_dmp_payload` (`payload` TEXT, "
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");

    public static final Migration MIGRATION_15_16 = new SqlMigration(15, 16,
            "CREATE TABLE IF NOT EXISTS `local_reminder_extend_record` (`userId` TEXT, `version` TEXT, "
                    + "`startTime` TEXT, `endTime` TEXT, `recurringStartTime` TEXT, `recurringEndTime` TEXT, "
                    + "`title` TEXT, `isRecurring` INTEGER, `recurringRule` TEXT, `enable` INTEGER, `note` TEXT, `reminder` INTEGER, "
                    + "`dmpId` TEXT, `dmpAlias` TEXT, `source` TEXT NOT NULL, "
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");

    public static final Migration MIGRATION_16_17 = new SqlMigration(16, 17,
            "ALTER TABLE `health_device` ADD COLUMN `lastSync` INTEGER NOT NULL DEFAULT 0");

    public static final Migration MIGRATION_17_18 = new SqlMigration(17, 18,
            "ALTER TABLE `health_device` ADD COLUMN `capabilitiesManual` TEXT");

    public static final Migration MIGRATION_18_19 = new SqlMigration(18, 19,
            "CREATE TABLE IF NOT EXISTS `measure_history_head` (`hwId` INTEGER, `deviceModel` TEXT, "
                    + "`sessionId` INTEGER, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, "
                    + "`sentDate` INTEGER NOT NULL, `payload` TEXT, `syncStatus` INTEGER NOT NULL, "
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE INDEX IF NOT EXISTS `index_measure_history_head_syncStatus` ON `measure_history_head` (`syncStatus`)");

    public static final Migration MIGRATION_19_20 = new SqlMigration(19, 20,
            "CREATE TABLE IF NOT EXISTS `measure_history_value` (`measureId` INTEGER NOT NULL, `type` TEXT, "
                    + "`attribute` TEXT, `intValue` INTEGER, `doubleValue` REAL, `textValue` TEXT, `unit` TEXT, "
                    + "`startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, "
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`measureId`) "
                    + "REFERENCES `measure_history_head`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_measure_history_value_measureId` ON `measure_history_value` (`measureId`)");

    public static final Migration MIGRATION_20_21 = new SqlMigration(20, 21,
            "ALTER TABLE `health_device` ADD COLUMN `metadata` TEXT");

    public static final Migration MIGRATION_21_22 = new SqlMigration(21, 22,
            "ALTER TABLE `health_device` ADD COLUMN `pairedAt` INTEGER NOT NULL DEFAULT 0");

    public static final Migration MIGRATION_22_23 = new SqlMigration(22, 23,
            "ALTER TABLE `health_device` ADD COLUMN `manufacturerData` TEXT");

    public static final Migration MIGRATION_23_24 = new SqlMigration(23, 24,
            "ALTER TABLE `local_reminder_extend_record` ADD COLUMN `scheduleId` TEXT");

    public static final Migration MIGRATION_24_25 = new SqlMigration(24, 25,
            "ALTER TABLE `health_device` ADD COLUMN `displayHwid` TEXT");

    public static final Migration MIGRATION_25_26 = new SqlMigration(25, 26,
            "ALTER TABLE `local_reminder_extend_record` ADD COLUMN `timezone` TEXT");

    public static final Migration MIGRATION_27_28 = new SqlMigration(27, 28,
            "CREATE TABLE IF NOT EXISTS `alarm_pending_request` (`userId` TEXT, `localReminderId` INTEGER, "
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remindAt` INTEGER)");

    /** Reminders get mute days; logs get their owner (filled by 29_30). */
    public static final Migration MIGRATION_28_29 = new SqlMigration(28, 29,
            "ALTER TABLE `local_reminder_extend_record` ADD COLUMN `muteOnDates` TEXT",
            "ALTER TABLE `measure_history_head` ADD COLUMN `userId` TEXT");

    public static final Migration MIGRATION_32_33 = new SqlMigration(32, 33,
            "ALTER TABLE `health_device` ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE `health_device` ADD COLUMN `watchCalib` TEXT");

    public abstract HealthDeviceDAO healthDeviceDAO();

    public abstract AppNotificationDAO appNotificationDAO();

    public abstract SyncRecordDAO syncRecordDAO();

    public abstract RiskRangeRecordDAO riskRangeRecordDAO();

    public abstract LocalReminderExtendRecordDAO localReminderExtendRecordDAO();

    public abstract AlarmPendingRequestDAO alarmPendingRequestDAO();

    public abstract MeasurementHistoryDAO measureHistoryDAO();

    public abstract GlucoseRecordDAO glucoseRecordDAO();

    public abstract VitalSignRangeDAO vitalSignRangeRecordDAO();

    public abstract BodyTemperatureRecordDAO bodyTemperatureRecordDAO();

    public abstract DmpUserRecordDAO dmpUserRecordDAO();

    public abstract CachedDmpPayloadDAO cachedDmpPayloadDAO();

    public abstract DeviceTemplateDAO deviceTemplateDAO();
}
