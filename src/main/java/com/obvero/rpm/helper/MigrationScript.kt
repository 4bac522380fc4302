package com.obvero.rpm.helper

import com.obvero.rpm.data.repository.MigrationRepository

import io.reactivex.rxjava3.core.Completable

/**
 * One step of the app's data migration, from [startVersion] to [endVersion].
 */
abstract class MigrationScript(val startVersion: Int, val endVersion: Int) {

    abstract fun migrate(migrationRepository: MigrationRepository): Completable

    /**
     * The known scripts, by start version.
     */
    class MigrationContainer {
        private val migrations = HashMap<Int, MutableList<MigrationScript>>()

        fun addMigrations(vararg migrationScripts: MigrationScript) {
            migrationScripts.forEach { script ->
                migrations.getOrPut(script.startVersion) { mutableListOf() }.apply {
                    // A later script for the same step replaces the earlier one.
                    removeAll { it.endVersion == script.endVersion }
                    add(script)
                }
            }
        }

        /**
         * Scripts to run, in order, to go from [start] to [end]: each step takes the script that goes
         * furthest without passing [end]. Empty when already there, null when no path exists.
         */
        fun findMigrationPath(start: Int, end: Int): List<MigrationScript>? {
            val path = ArrayList<MigrationScript>()
            var current = start
            while (current < end) {
                val next = migrations[current]
                    ?.filter { it.endVersion in (current + 1)..end }
                    ?.maxByOrNull { it.endVersion }
                    ?: return null
                path.add(next)
                current = next.endVersion
            }
            return path
        }
    }
}
