/*
 * Keeps the DMP content under filesDir/dmp in step with the server: a configs folder holding
 * settings.js and a www folder holding the static template. prepareAndLoadDmpIfNeed runs one
 * sequence on the io scheduler that creates the folders, seeds www from the bundled zip when it is
 * empty, then downloads the settings and the template after their version calls. A settings
 * download writes settings.js, refills the Room settings and rebuilds reminders through
 * DMPRemoteNotificationControl. Each download saves its version in SharedPrefs only once it
 * completes, and failures inside a download end as completion. The companion builds page URLs,
 * checks readiness and clears files on logout.
 */
package com.obvero.rpm.helper

import android.annotation.SuppressLint
import android.content.Context
import com.obvero.rpm.data.api.response.DmpConfigVersionInfo
import com.obvero.rpm.data.api.response.DmpSetting
import com.obvero.rpm.data.api.response.DmpStaticVersionInfo
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.ui.dmp.DmpPage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.reflect.Type
import java.util.zip.ZipInputStream

/**
 * Folder names under context.filesDir. They are vars, and every path helper reads them at call
 * time, so changing one moves every derived location.
 */
var rootFolderName = "dmp"
var wwwFolderName = "www"
/**
 * Folder inside the app assets where doCopyAssetTo looks for the bundled template zip.
 */
var assetFolderName = "dmp"
var configsFolderName = "configs"
/**
 * Same name that saveWwwFile uses for the downloaded template archive in the root folder.
 */
const val WWWW_FILE = "wwww.zip"
const val SETTING_FILE = "settings.js"

/**
 * Matches the bundled asset name and the version that initWwwTemplateIfNeed records.
 */
const val currentAssetWWWVersion = "1.0.1"

/**
 * An instance only carries the dependencies for one load; callers go through the companion, which
 * builds a new instance per call.
 */
@SuppressLint("CheckResult", "TimberArgCount", "MissingPermission")
class DMPVersionControl constructor(
    private val context: Context,
    private val sharedPref: SharedPrefs,
    private val remoteDmpRepository: RemoteDmpRepository,
    private val dmpUserRepository: DmpUserRepository,
    private val localReminderRepo: LocalReminderRepository,
    private val userId: String?
) {

    companion object {

        const val tag = "DMPVersion"

        fun checkValidPage(page: String): Boolean {
            val isValid = File(page.replace("file:///", "")).exists()
            if (!isValid) BaseLog.e("DMP", "page $page is not existed, let check key in dmp template from API")
            return isValid
        }

        /**
         * page.value is used as a format string with keyDmp as its argument, and the result is
         * resolved against the www template folder.
         */
        fun getAdvancePage(context: Context, page: DmpPage, keyDmp: String): String {
            return getPage(context, String.format(page.value, keyDmp))
        }

        private fun getPage(context: Context, htmlPage: String): String {
            return "file:///${getTemplateFolder(context)}${File.separator}${htmlPage}"
        }

        /**
         * Check is ready to use DMP feature
         * This will check file and folder is existed and it has data
         * If it was break, then DMP feature need to retry to load DMP field
         */
        fun isReadyToUseDMP(context: Context): Boolean {

            val rootFolder = getRootFolder(context)

            // folder not exist
            if (!rootFolder.exists()) return false

            // file setting not exist
            val configFolder = getConfigFolder(context)
            if (!configFolder.exists()) return false

            // file static template not exist
            val templateFolder = getTemplateFolder(context)
            // listFiles returns null when the path is not a readable directory, so that case also
            // counts as not ready.
            if (!templateFolder.exists() || templateFolder.listFiles().isNullOrEmpty()) return false

            // file setting html not empty or null
            return !configFolder.listFiles().isNullOrEmpty()
        }

        /**
         * Clear DMP file when user logout
         */
        fun clearWhenLogout(context: Context, sharedPref: SharedPrefs, localReminderRepo: LocalReminderRepository) {
            // Dropping both version keys makes the next load compare against the default "1.0.0".
            // The dmp root folder itself is kept.
            sharedPref.remove("_current_config_new_version")
            sharedPref.remove("_current_www_version")
            deleteRecursive(getConfigFolder(context))
            deleteRecursive(getTemplateFolder(context))

            // Fire-and-forget: the clear runs on the computation scheduler with an empty id list,
            // and this method returns before it finishes.
            localReminderRepo.clearDmpReminderKeepIds(arrayListOf())
                .subscribeOn(Schedulers.computation())
                .subscribe()
        }

        /**
         * Returns a cold Completable, so no folder or file is touched until it is subscribed.
         */
        fun loadDmpAndSetupNotification(
            context: Context,
            sharedPref: SharedPrefs,
            remoteDmpRepository: RemoteDmpRepository,
            dmpUserRepository: DmpUserRepository,
            localReminderRepo: LocalReminderRepository,
            userId: String?
        ) = DMPVersionControl(
            context,
            sharedPref,
            remoteDmpRepository,
            dmpUserRepository,
            localReminderRepo,
            userId
        ).prepareAndLoadDmpIfNeed()

        // Start folder
        private fun getRootFolder(context: Context): File {
            return File(context.filesDir, rootFolderName)
        }

        private fun getConfigFolder(context: Context): File {
            val rootFolder = getRootFolder(context)
            val configFolder = File(rootFolder, configsFolderName)
            return configFolder
        }

        private fun getTemplateFolder(context: Context): File {
            val rootFolder = getRootFolder(context)
            val templateFolder = File(rootFolder, wwwFolderName)
            return templateFolder
        }
        // End folder
    }

    private fun prepareAndLoadDmpIfNeed(): Completable {
        // Both versions are read when this method is called, not on subscribe, and are sent to the
        // remote version checks.
        val currentConfigVersion = sharedPref.getString("_current_config_new_version", "1.0.0")
        val currentWwwVersion = sharedPref.getString("_current_www_version", "1.0.0")

        // subscribeOn at the head moves the whole sequence to the io scheduler. Each step is
        // deferred, so its file work runs only after the previous step completes.
        return Completable.complete()
            .subscribeOn(Schedulers.io())
            .andThen(Completable.defer {
                Timber.tag(tag).i("initFolder START")

                // Create folders if they don't exist
                initFolder()
            })
            .andThen(Completable.defer {
                Timber.tag(tag).i("initWwwTemplateIfNeed START")

                // Copy the bundled template from assets if the www folder is empty
                initWwwTemplateIfNeed()
            })
            .andThen(Completable.defer {
                // forceUpdate is passed as true, so settings are downloaded whenever the version
                // call emits, whatever the local files or stored version. An error from the
                // version call itself is not swallowed and ends the chain before the template
                // step.
                Timber.tag(tag).i("init Setting Config START")

                // Need to check online setting and download new one
                remoteDmpRepository.dmpSettingVersion(currentConfigVersion)
                    .flatMapCompletable { config -> downloadAndStoreFileConfig(config, true) }
            })
            .andThen(Completable.defer {
                // isForce is also true here, so the template is downloaded whenever the version
                // call emits.
                Timber.tag(tag).i("init Static WWW START")

                // Need to check static template and download new one
                remoteDmpRepository.staticTemplateVersion(currentWwwVersion)
                    .flatMapCompletable { www -> downloadAndStoreFileStatic(www, true) }
            })

    }

    /**
     * Parse the settings from API
     * Store to room db if it's not stored
     */
    private fun storeDmpSettingToRoomDb(dmpDataText: String): Completable {
        Timber.tag(tag).i("storeDmpSettingToRoomDb START")

        // The anonymous TypeToken subclass keeps the generic type ArrayList<DmpSetting>, so Gson
        // builds DmpSetting elements rather than maps.
        val settingType: Type = object : TypeToken<ArrayList<DmpSetting>>() {}.getType()
        // Parsing runs before any Completable is returned, so malformed JSON throws here. Because
        // the caller sits inside Completable.defer, that exception becomes an error of the
        // download chain, which then skips reminder setup and leaves the stored version unchanged.
        val newSettings: ArrayList<DmpSetting> = Gson().fromJson(dmpDataText, settingType)

        // After emptyDb completes, each setting is paired with its isStored result, and only pairs
        // reporting false are written with storeRecord. doOnError logs errors and still passes
        // them on.
        return dmpUserRepository.emptyDb().toSingleDefault(newSettings)
            .flatMapObservable {
                Observable.fromIterable(it)
                    .flatMapSingle { setting ->
                        dmpUserRepository.isStored(setting)
                            .map {
                                Timber.tag(tag).i("storeDmpSettingToRoomDb isStored = $it")
                                it to setting
                            }
                    }
            }
            .filter { it.first == false }
            .map { it.second }
            .flatMapSingle { dmpUserRepository.storeRecord(it) }
            .ignoreElements()
            .doOnError { Timber.tag(tag).d(it, "storeDmpSettingToRoomDb error") }

    }

    private fun setupNotificationReminderIfNeed(): Completable {
        return DMPRemoteNotificationControl.prepareDmpReminderIfNeed(context, dmpUserRepository, localReminderRepo, userId)
    }

    private fun downloadAndStoreFileConfig(configVersionInfo: DmpConfigVersionInfo, forceUpdate: Boolean? = false): Completable {
        val configFolder = getConfigFolder(context)
        val configFile = File(configFolder, "settings.js")

        // if forced
        // or setting version not existed
        // or file setting js is destroyed
        // => Never skip
        // Or do download
        var doDownloadConfig = forceUpdate == true || !(configFolder.exists()) || !configFile.exists()

        // Without force, a differing stored version also triggers a download. For example, stored
        // "1.0.0" against cloud "1.0.2" downloads, while equal versions with settings.js present
        // skip.
        if (forceUpdate != true) doDownloadConfig = doDownloadConfig || sharedPref.getString("_current_config_new_version", "1.0.0") != configVersionInfo.cloudVersion

        // need to download
        if (!doDownloadConfig) {
            Timber.tag(tag).i("downloadAndStoreFileConfig SKIP DOWNLOAD ${configVersionInfo.cloudVersion}")
            return Completable.complete() // Skip to download
        }

        // The body is fetched on io. The trailing onErrorComplete turns any failure in fetching,
        // writing, storing or reminder setup into completion, so the template step still runs.
        return remoteDmpRepository.getRawDmpSetting()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { rawDmpSettingBody ->

                Timber.tag(tag).i("storeDmpDataToJsonFile START")

                // string() reads the whole body into memory once, and that same text feeds both
                // the file and the database.
                val jsonString = rawDmpSettingBody.string()

                // The version is saved only after the file, the database and the reminder setup
                // all complete, so a failure leaves the old version for the next comparison.
                storeDmpDataToJsonFile(jsonString)
                    .andThen(Completable.defer {
                        Timber.tag(tag).i("Store to room db")
                        storeDmpSettingToRoomDb(jsonString)
                    })
                    .andThen(Completable.defer {
                        Timber.tag(tag).i("setupNotificationReminderIfNeed")
                        setupNotificationReminderIfNeed()
                    })
                    .doOnComplete {
                        sharedPref.put("_current_config_new_version", configVersionInfo.cloudVersion!!)
                    }
            }
            .onErrorComplete()
    }

    /**
     * Runs synchronously inside its defer. It seeds www only when that folder has no entries,
     * whatever the stored version.
     */
    private fun initWwwTemplateIfNeed(): Completable {
        val rootFolder = File(context.filesDir, rootFolderName)
        val wwwFolder = File(rootFolder, wwwFolderName)
        // listFiles is null when the folder is missing, which also counts as empty.
        val listFile = wwwFolder.listFiles()

        // check if www folder is existed
        // check if www is destroyed
        if (!listFile.isNullOrEmpty()) return Completable.complete()

        // make sure to delete old www folder before create new one
        deleteRecursive(wwwFolder)

        val wwwFile = File(rootFolder, "www.zip")
        doCopyAssetTo(context, "www_1.0.1.zip", assetFolderName, wwwFile)

        // check again before recreating www in unzip step
        if (!wwwFolder.exists()) {
            unzip(wwwFile, rootFolder)
        }

        // The copied archive is removed after extraction. The bundled version is then recorded so
        // later checks compare against it.
        deleteRecursive(wwwFile)
        sharedPref.put("_current_www_version", "1.0.1")

        return Completable.complete()
    }

    /**
     * Uses mkdir, not mkdirs, so the root must be created before its children; the results of
     * mkdir are ignored.
     */
    private fun initFolder(): Completable {
        val rootFolder = File(context.filesDir, rootFolderName)

        if (!rootFolder.exists()) {
            Timber.tag(tag).i("DesFolder is not existed, created <====")
            rootFolder.mkdir()
        }

        val configFolder = File(rootFolder, configsFolderName)
        if (!configFolder.exists()) {
            configFolder.mkdir()
        }

        val wwwFolder = File(rootFolder, wwwFolderName)
        if (!wwwFolder.exists()) {
            wwwFolder.mkdir()
        }

        return Completable.complete()
    }

    private fun storeDmpDataToJsonFile(dmpDataText: String): Completable {
        // The write happens inside map at subscription time, on the subscribing thread. An
        // exception from saveSettingFile becomes the Completable's error.
        return Single.just(1)
            .map {
                saveSettingFile(dmpDataText)
                it
            }
            .ignoreElement()
    }

    /**
     * Wraps the JSON in a script call, so text [..] becomes registerConfig("settings",[..]); in
     * settings.js. Null or empty text returns null and leaves any existing file untouched.
     */
    private fun saveSettingFile(dmpDataText: String?): File? {
        if (dmpDataText.isNullOrEmpty()) return null
        val dmpData = StringBuffer()
            .append("registerConfig(\"settings\",")
            .append(dmpDataText)
            .append(");")

        val configFolder = getConfigFolder(context)
        val configFile = File(configFolder, "settings.js")

        if (configFile.exists()) {
            configFile.delete()
        }

        var inputStream: InputStream? = null
        try {
            val inputStr = dmpData.toString()

            // toByteArray encodes as UTF-8. The bytes are copied in 4 KB chunks until read returns
            // -1, and any failure is logged and rethrown after finally closes the stream.
            inputStream = ByteArrayInputStream(inputStr.toByteArray())
            FileOutputStream(configFile).use { output ->
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int = inputStream.read(buffer)

                while (read != -1) {
                    output.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }
                output.flush()
            }
        } catch (e: Exception) {
            Timber.tag(tag).d(e, "saveFile error")
            throw e
        } finally {
            inputStream?.close()
        }

        return configFile
    }

    private fun downloadAndStoreFileStatic(staticVersionInfo: DmpStaticVersionInfo, isForce: Boolean? = false): Completable {
        Timber.tag(tag).i("downloadAndStoreFileStatic ${staticVersionInfo.publishedVersion}")

        // If static folder was destroyed -> Download NEVER SKIP
        var doDownloadStatic = false

        if (isForce != true) {
            val staticFolder = getTemplateFolder(context)
            // Without force, a missing or empty template folder, or a stored version different
            // from publishedVersion, triggers a download.
            doDownloadStatic =
                !(staticFolder.exists()) || staticFolder.listFiles().isNullOrEmpty() || sharedPref.getString("_current_www_version", "1.0.0") != staticVersionInfo.publishedVersion
        } else {
            doDownloadStatic = true
        }

        // Need to download
        if (!doDownloadStatic) {
            Timber.tag(tag).i("downloadAndStoreFileStatic SKIP DOWNLOAD")
            return Completable.complete() // Skip to download
        }

        return remoteDmpRepository.staticTemplateDownload(staticVersionInfo.publishedVersion!!)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { rawWwwFileBody ->

                Timber.tag(tag).i("downloadAndStoreFileStatic DONE")

                // The www version is saved only after the archive has been extracted. The
                // onErrorComplete that follows swallows any failure, so the chain completes.
                storeDmpDataToWwwFile(rawWwwFileBody)
                    .doOnComplete {
                        sharedPref.put("_current_www_version", staticVersionInfo.publishedVersion!!)
                    }
            }
            .onErrorComplete()
    }

    private fun storeDmpDataToWwwFile(body: ResponseBody?): Completable {
        Timber.tag(tag).i("storeDmpDataToWwwFile")

        // A null body becomes an error, which the caller's onErrorComplete turns into completion
        // without saving the version.
        if (body == null) return Completable.error(Throwable("API download static was not completed"))

        return Single.just(1)
            .map {
                // The old www folder is deleted before extraction, so a failed unzip leaves it
                // missing or partial and the version unsaved.
                val wwwZipFile = saveWwwFile(body)

                if (wwwZipFile != null) {
                    val rootFolder = getRootFolder(context)
                    val wwwFolder = getTemplateFolder(context)

                    // make sure to delete old folder
                    deleteRecursive(wwwFolder)

                    // check again before recreating www in unzip step
                    if (!wwwFolder.exists()) {
                        unzip(wwwZipFile, rootFolder)
                    }

                    // make sure to delete old file
                    deleteRecursive(wwwZipFile)
                }
                it
            }
            .ignoreElement()
    }

    /**
     * Streams the response body to dmp/wwww.zip in 4 KB chunks, replacing any earlier archive.
     * Failures are logged and rethrown after the body stream is closed.
     */
    private fun saveWwwFile(body: ResponseBody?): File? {
        body ?: return null

        val rootFolder = getRootFolder(context)
        val wwwZipFile = File(rootFolder, "wwww.zip")

        if (wwwZipFile.exists()) {
            wwwZipFile.delete()
        }

        var inputStream: InputStream? = null
        try {
            inputStream = body.byteStream()
            FileOutputStream(wwwZipFile).use { output ->
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int = inputStream.read(buffer)

                while (read != -1) {
                    output.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }
                output.flush()
            }
        } catch (e: Exception) {
            Timber.tag(tag).d(e, "saveFile error")
            throw e
        } finally {
            inputStream?.close()
        }

        return wwwZipFile
    }

}

/**
 * deleteRecursively does nothing for a missing file, and its false result on partial failure is
 * ignored.
 */
private fun deleteRecursive(file: File) {
    file.deleteRecursively()
}

/**
 * Entries are handled in archive order, and each name is joined to destFolder as given. Directory
 * entries are created, and file entries get their parent folders before copyTo reads the current
 * entry to its end.
 */
private fun unzip(zipFile: File, destFolder: File) {
    ZipInputStream(zipFile.inputStream()).use { zip ->
        var entry = zip.nextEntry
        while (entry != null) {
            val file = File(destFolder, entry.name)
            if (entry.isDirectory) {
                file.mkdirs()
            } else {
                file.parentFile?.mkdirs()
                FileOutputStream(file).use { output -> zip.copyTo(output) }
            }
            entry = zip.nextEntry
        }
    }
}

/**
 * assets.list returns the children of a directory path and nothing for a file, so a file is copied
 * straight to dest while a directory is recreated and walked recursively. For ("www_1.0.1.zip",
 * "dmp", dest), the path dmp/www_1.0.1.zip has no children and is copied as one file.
 */
private fun doCopyAssetTo(context: Context, assetName: String, assetFolder: String, dest: File) {
    val path = "$assetFolder/$assetName"
    val children = context.assets.list(path)
    if (children.isNullOrEmpty()) {
        context.assets.open(path).use { input -> FileOutputStream(dest).use { output -> input.copyTo(output) } }
    } else {
        dest.mkdirs()
        children.forEach { doCopyAssetTo(context, it, path, File(dest, it)) }
    }
}
