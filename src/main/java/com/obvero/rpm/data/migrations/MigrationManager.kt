package com.obvero.rpm.data.migrations

import androidx.room.rxjava3.EmptyResultSetException
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.repository.MigrationRepository
import com.obvero.rpm.helper.MigrationScript
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class MigrationManager(
    private val targetVersion: Int,
    private val migrationRepository: MigrationRepository,
    private val migrationContainer: MigrationScript.MigrationContainer? = null
) {

    private fun findMigrationPath(start: Int, end: Int): List<MigrationScript>? {
        return migrationContainer?.findMigrationPath(start, end)
    }

    /**
     * Determines if any migration scripts exist that have not been executed yet.
     *
     * Compares the stored migration version to the target version. If the stored version
     * is lower, one or more migration scripts have not been applied.
     *
     * This function:
     * - Does NOT guarantee which migration scripts will be run.
     * - Only indicates whether migration is needed based on version comparison.
     *
     * @return `true` if the stored version is lower than the target version, `false` otherwise.
     */

    fun isNeedMigrate(): Boolean =
        migrationRepository.getMigrationVersion() < targetVersion

    fun doMigration(): Completable {
        val path = findMigrationPath(
            migrationRepository.getMigrationVersion(),
            targetVersion
        )
        // A null path (no container, or none found) and an empty path both complete at once
        // without changing the stored version.
        if (path.isNullOrEmpty()) return Completable.complete()

        // The scripts run one after the other, in path order, so each stored version follows the
        // one before it. toSingleDefault(1) only adapts each Completable for concatMapSingle. The
        // value is dropped by ignoreElements, and the first script error ends the whole migration.
        return Observable.fromIterable(path)
            .concatMapSingle { it.migrate(migrationRepository).toSingleDefault(1) }
            .ignoreElements()
    }

    class Builder(
        private val targetVersion: Int,
        private val migrationRepository: MigrationRepository,
        private var mMigrations: MigrationScript.MigrationContainer? = null
    ) {
        fun addMigrations(vararg migrations: MigrationScript): Builder {
            // The container is created on first use. Building without any migrations leaves it
            // null, and doMigration then does nothing.
            if (mMigrations == null) mMigrations = MigrationScript.MigrationContainer()
            mMigrations?.addMigrations(*migrations)
            return this
        }

        fun build(): MigrationManager {
            return MigrationManager(
                targetVersion,
                migrationRepository,
                mMigrations
            )
        }
    }

    companion object {
        var MIGRATION_0_1: MigrationScript = object : MigrationScript(0, 1) {
            override fun migrate(migrationRepository: MigrationRepository): Completable {
                // Here the version is written as soon as migrate() is called, before anyone
                // subscribes to the returned Completable.
                if (!migrationRepository.isMigrateDeviceNeeded()) {
                    // Device migration not needed, skip and update version
                    migrationRepository.setMigrationVersion(this.endVersion)
                    return Completable.complete()
                }
                return migrationRepository.getDevices().map {
                    // Case-sensitive exact match on the model string.
                    it.filter { it.model == "spo2a" }
                }.map {
                    // Handle case when no SPO2A devices are found
                    if (it.isEmpty()) {
                        // Thrown only to leave the chain early; onErrorComplete below turns it
                        // into completion, so the version still advances when no device matches.
                        throw EmptyResultSetException("empty result")
                    }
                    it
                }.flatMapObservable {
                    Observable.fromIterable(it)
                }.flatMapSingle {
                    migrationRepository.registerDevice(it)
                }.ignoreElements()
                    .onErrorComplete { e ->
                        // Ignore EmptyResultSetException
                        e is EmptyResultSetException
                    }.doOnComplete {
                        // Runs only after every registerDevice call succeeds. Any other error
                        // skips it, so the stored version stays at the start version and this
                        // script runs again next time.
                        migrationRepository.setMigrationVersion(this.endVersion)
                    }
            }
        }

        var MIGRATION_1_2: MigrationScript = object : MigrationScript(1, 2) {
            override fun migrate(migrationRepository: MigrationRepository): Completable {
                if (!migrationRepository.isMigrateDeviceNeeded()) {
                    // Device migration not needed, skip and update version
                    migrationRepository.setMigrationVersion(this.endVersion)
                    return Completable.complete()
                }
                return migrationRepository.getDevices().map {
                    // Case-sensitive exact match on the type string.
                    it.filter { it.type == "glucose" }
                }.map {
                    // Handle case when no glucose devices are found
                    if (it.isEmpty()) {
                        throw EmptyResultSetException("empty result")
                    }
                    it
                }.flatMapObservable {
                    Observable.fromIterable(it)
                }.flatMapSingle {
                    migrationRepository.registerDevice(it)
                }.ignoreElements()
                    .onErrorComplete { e ->
                        // Ignore EmptyResultSetException
                        e is EmptyResultSetException
                    }.doOnComplete {
                        migrationRepository.setMigrationVersion(this.endVersion)
                    }
            }
        }
    }
}
