/*
 * Stores and reads byte files under the app's private files directory, with ECG recordings grouped
 * in one subfolder of Viatom per device name. getEcgFilePath picks and creates that folder, and
 * loadEcgFile and readEcgFile resolve file names against it. write and read do the actual I/O.
 * getEcgFilePath, write and read check resolved paths with isInside, and failures are logged and
 * reported as null rather than thrown.
 */
package com.obvero.rpm.data.local.file

import android.content.Context
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FileDataSource(context: Context) {

    /**
     * Defaults to the app's internal files directory; as a var it can be repointed, and later
     * paths are built from its current value.
     */
    var root: File = context.filesDir

    fun writeFile(fileDir: File, fileName: String, data: ByteArray): File? {
        return write(fileDir, fileName, data)
    }

    fun getEcgFilePath(deviceName: String?): File {
        val base = File(root, "Viatom")
        val candidate: File? = if (deviceName != null && "" != deviceName) {
            File(root,"Viatom/$deviceName")
        } else {
            null
        }
        // A null or empty name, or one resolving outside Viatom or to Viatom itself (for example
        // "../x" or "."), falls back to the UnknowDevice folder.
        val file: File = if (candidate != null && isInside(base, candidate)) {
            candidate
        } else {
            File(root,"Viatom/UnknowDevice")
        }
        // A mkdirs failure is only logged, so the returned folder may not exist.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Timber.d("Create dir failed")
            }
        }
        return file
    }

    fun loadEcgFile(deviceName: String?, fileName: String): File {
        val path = getEcgFilePath(deviceName)
        return File(path, fileName)
    }

    fun write(dir: File?, fileName: String?, data: ByteArray?): File? {
        if (dir == null || fileName == null || data == null) {
            Timber.d("Write file failed")
            return null
        }
        if (!dir.exists()) {
            dir.mkdir()
        }
        // Reached when mkdir failed or dir names an existing regular file.
        if (!dir.isDirectory) {
            Timber.d("%s is not a dir, write file failed", dir.toString())
            return null
        }
        try {
            val file = File(dir, fileName)
            // Rejects names such as "../a.bin" whose canonical path leaves dir.
            if (!isInside(dir, file)) {
                Timber.d("%s is outside %s, write file failed", fileName, dir.toString())
                return null
            }
            FileOutputStream(file).use { fos ->
                fos.write(data)
            }
            return file
        } catch (e: Exception) {
            Timber.d("Write file exception$e")
        }
        return null
    }

    fun read(dir: File?, fileName: String?): ByteArray? {
        if (dir == null || fileName == null) {
            Timber.d("Read file failed")
            return null
        } else if (!dir.isDirectory) {
            Timber.d("%s is not a dir, read file failed", dir.toString())
            return null
        }

        val file = File(dir, fileName)
        if (!isInside(dir, file)) {
            Timber.d("%s is outside %s, read file failed", fileName, dir.toString())
            return null
        }
        Timber.d("read file: $file")
        if (!file.exists()) {
            Timber.d("%s not exists", fileName)
            return null
        }

        try {
            // The buffer is sized from the file's length when this line runs.
            val data = ByteArray(file.length().toInt())
            FileInputStream(file).use { fis ->
                fis.read(data)
            }
            return data
        } catch (e: Exception) {
            Timber.d("Read file exception$e")
        }

        return null
    }

    fun readEcgFile(deviceName: String?, fileName: String): ByteArray? {
        return read(getEcgFilePath(deviceName), fileName)
    }

    private fun isInside(base: File, file: File): Boolean {
        return try {
            // The added separator means file must lie strictly below base, so a sibling such as
            // files/Viatom2 does not match base files/Viatom. A canonicalPath IOException counts
            // as outside.
            file.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }
}
