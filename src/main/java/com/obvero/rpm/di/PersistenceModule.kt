/*
 * Hilt module that supplies app-wide singletons for storage and device access: a Room database
 * built through a chain of schema migrations, one DAO per table taken from that database, a
 * private SharedPreferences wrapper, unit formatting, file access, a Bluetooth LE client and an
 * MQTT service. Hilt resolves the graph, so SharedPrefs and UserAuth are created before the
 * database because three migrations are built with them or the application context. Every DAO
 * provider depends on the single AppDatabase, so all DAOs come from that one instance and share
 * its executor. Because of @Singleton, each object is built on first injection and then reused.
 */
package com.obvero.rpm.di

import android.app.Application
import android.content.Context

import androidx.room.Room

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.local.db.AppDatabase
import com.obvero.rpm.data.local.db.dao.AlarmPendingRequestDAO
import com.obvero.rpm.data.local.db.dao.AppNotificationDAO
import com.obvero.rpm.data.local.db.dao.BodyTemperatureRecordDAO
import com.obvero.rpm.data.local.db.dao.CachedDmpPayloadDAO
import com.obvero.rpm.data.local.db.dao.DeviceTemplateDAO
import com.obvero.rpm.data.local.db.dao.DmpUserRecordDAO
import com.obvero.rpm.data.local.db.dao.GlucoseRecordDAO
import com.obvero.rpm.data.local.db.dao.HealthDeviceDAO
import com.obvero.rpm.data.local.db.dao.LocalReminderExtendRecordDAO
import com.obvero.rpm.data.local.db.dao.MeasurementHistoryDAO
import com.obvero.rpm.data.local.db.dao.RiskRangeRecordDAO
import com.obvero.rpm.data.local.db.dao.SyncRecordDAO
import com.obvero.rpm.data.local.db.dao.VitalSignRangeDAO
import com.obvero.rpm.data.local.db.migration.MIGRATION_26_27
import com.obvero.rpm.data.local.db.migration.MIGRATION_29_30
import com.obvero.rpm.data.local.db.migration.MIGRATION_30_31
import com.obvero.rpm.data.local.db.migration.MIGRATION_31_32
import com.obvero.rpm.data.local.file.FileDataSource
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.local.prefs.SharedPrefsApi
import com.obvero.rpm.data.migrations.MigrationManager
import com.obvero.rpm.data.repository.MigrationRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.network.PhoneLineService
import com.polidea.rxandroidble3.RxBleClient

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
object PersistenceModule {

    @Singleton
    @Provides
    fun provideAppDatabase(
        application: Application, userAuth: UserAuth, sharedPrefs: SharedPrefs
    ): AppDatabase {
        // The third argument is the database file name. Room upgrades an existing file by running
        // the listed migrations from its stored version upward, e.g. a file at version 25 runs
        // 25_26, 26_27 and so on through 32_33. The chain covers every step from 6 to 33. No
        // destructive fallback is set, so Room throws on open when it finds no path from a file's
        // version. 7_8, 29_30 and 31_32 are built here with UserAuth, SharedPrefs or the context.
        // Queries and transactions both run on databaseWriteExecutor.
        return Room.databaseBuilder(
            application.applicationContext, AppDatabase::class.java, "idlogiq_rpm"
        )
            .addMigrations(
                AppDatabase.MIGRATION_6_7,
                AppDatabase.MIGRATION_7_8(userAuth, sharedPrefs),
                AppDatabase.MIGRATION_8_9,
                AppDatabase.MIGRATION_9_10,
                AppDatabase.MIGRATION_10_11,
                AppDatabase.MIGRATION_11_12,
                AppDatabase.MIGRATION_12_13,
                AppDatabase.MIGRATION_13_14,
                AppDatabase.MIGRATION_14_15,
                AppDatabase.MIGRATION_15_16,
                AppDatabase.MIGRATION_16_17,
                AppDatabase.MIGRATION_17_18,
                AppDatabase.MIGRATION_18_19,
                AppDatabase.MIGRATION_19_20,
                AppDatabase.MIGRATION_20_21,
                AppDatabase.MIGRATION_21_22,
                AppDatabase.MIGRATION_22_23,
                AppDatabase.MIGRATION_23_24,
                AppDatabase.MIGRATION_24_25,
                AppDatabase.MIGRATION_25_26,
                MIGRATION_26_27,
                AppDatabase.MIGRATION_27_28,
                AppDatabase.MIGRATION_28_29,
                MIGRATION_29_30(userAuth, sharedPrefs),
                MIGRATION_30_31,
                MIGRATION_31_32(application.applicationContext, userAuth),
                AppDatabase.MIGRATION_32_33
            )
            .setQueryExecutor(AppDatabase.databaseWriteExecutor)
            .setTransactionExecutor(AppDatabase.databaseWriteExecutor).build()
    }

    /**
     * This is separate from the Room schema chain. It builds the app-level MigrationManager,
     * targeting MigrationRepository.APP_MIGRATION_VERSION with the injected repository.
     * MIGRATION_0_1 and MIGRATION_1_2 are registered in that order.
     */
    @Provides
    @Singleton
    fun provideMigrationManager(migrationRepository: MigrationRepository): MigrationManager {
        return MigrationManager.Builder(
            MigrationRepository.APP_MIGRATION_VERSION, migrationRepository
        ).addMigrations(MigrationManager.MIGRATION_0_1).addMigrations(MigrationManager.MIGRATION_1_2).build()
    }

    @Singleton
    @Provides
    fun provideHealthDeviceDao(appDatabase: AppDatabase): HealthDeviceDAO =
        appDatabase.healthDeviceDAO()

    @Singleton
    @Provides
    fun provideNotificationDao(appDatabase: AppDatabase): AppNotificationDAO =
        appDatabase.appNotificationDAO()

    @Singleton
    @Provides
    fun provideSyncDao(appDatabase: AppDatabase): SyncRecordDAO = appDatabase.syncRecordDAO()

    @Singleton
    @Provides
    fun provideGlucoseRecordDAO(appDatabase: AppDatabase): GlucoseRecordDAO =
        appDatabase.glucoseRecordDAO()

    @Singleton
    @Provides
    fun provideRiskRangeRecordDAO(appDatabase: AppDatabase): RiskRangeRecordDAO =
        appDatabase.riskRangeRecordDAO()

    /**
     * The provider and accessor names say "Record", but the type returned is VitalSignRangeDAO.
     */
    @Singleton
    @Provides
    fun provideVitalSignRecordDAO(appDatabase: AppDatabase): VitalSignRangeDAO =
        appDatabase.vitalSignRangeRecordDAO()

    /**
     * Opens the preferences file "share_prefs" with MODE_PRIVATE, which limits it to this app, and
     * wraps it in SharedPrefsApi. This one instance is also handed to the database migrations,
     * LocalizedUnit and the MqttService.
     */
    @Singleton
    @Provides
    fun sharedPrefsNewProvide(@ApplicationContext context: Context): SharedPrefs {
        val sharedPrefs = context.getSharedPreferences("share_prefs", Context.MODE_PRIVATE)
        return SharedPrefsApi(sharedPrefs)
    }

    /**
     * Built on the same SharedPrefs singleton as the database provider.
     */
    @Singleton
    @Provides
    fun localizedUnitsProvider(sharedPrefs: SharedPrefs): LocalizedUnit {
        return LocalizedUnit(sharedPrefs)
    }

    /**
     * Takes the application context rather than an activity context, so this long-lived singleton
     * keeps no reference to a screen.
     */
    @Singleton
    @Provides
    fun provideFileDataSource(@ApplicationContext context: Context): FileDataSource {
        return FileDataSource(context)
    }

    /**
     * RxBleClient.create is called once, so the whole process shares a single BLE client.
     */
    @Provides
    @Singleton
    fun provideRxBleAndroid(@ApplicationContext context: Context): RxBleClient {
        return RxBleClient.create(context)
    }

    /**
     * Despite the method name, this provides the single MqttService. It is wired with the remote
     * endpoint, UserAuth, SharedPrefs and PhoneLineService, all resolved by Hilt.
     */
    @Provides
    @Singleton
    fun provideMeasureLogRepository(
        @ApplicationContext context: Context,
        service: RemoteUserEndpoint,
        userAuth: UserAuth,
        sharedPrefs: SharedPrefs,
        phoneLineService: PhoneLineService
    ): MqttService {
        return MqttService(context, service, userAuth, sharedPrefs, phoneLineService)
    }

    /**
     * The remaining DAO providers follow the same pattern as those above, each returning one
     * accessor's result from the shared database.
     */
    @Singleton
    @Provides
    fun provideBodyTemperatureRecordDAO(appDatabase: AppDatabase): BodyTemperatureRecordDAO =
        appDatabase.bodyTemperatureRecordDAO()

    @Singleton
    @Provides
    fun provideDmpUserRecordDAO(appDatabase: AppDatabase): DmpUserRecordDAO =
        appDatabase.dmpUserRecordDAO()

    @Singleton
    @Provides
    fun provideCachedDmpPayloadDAO(appDatabase: AppDatabase): CachedDmpPayloadDAO =
        appDatabase.cachedDmpPayloadDAO()

    @Singleton
    @Provides
    fun provideLocalReminderExtendRecordDAO(appDatabase: AppDatabase): LocalReminderExtendRecordDAO =
        appDatabase.localReminderExtendRecordDAO()

    @Singleton
    @Provides
    fun provideAlarmPendingRequestDAO(appDatabase: AppDatabase): AlarmPendingRequestDAO =
        appDatabase.alarmPendingRequestDAO()

    @Singleton
    @Provides
    fun provideMeasureHistoryDAO(appDatabase: AppDatabase): MeasurementHistoryDAO =
        appDatabase.measureHistoryDAO()

    @Singleton
    @Provides
    fun provideDeviceTemplateDAO(appDatabase: AppDatabase): DeviceTemplateDAO = appDatabase.deviceTemplateDAO()

}
