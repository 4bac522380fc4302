package com.obvero.rpm.devices.device_api.holter

import com.obvero.rpm.devices.device_api.holter.vitom.CheckMeResponse
import java.io.ByteArrayOutputStream

/**
 * The state of one file read from the holter (CheckMePro.streamFile): the bytes received but not
 * yet framed (pool), the file's bytes so far, and where the start / package / end exchange stands.
 * Packages are numbered from 0; pkgTotal is the number of the last one.
 */
class ReadFileTask(val fileName: String) {

    enum class CmdState { INITIAL, ON_GOING, FINISH, DEVICE_INFO }

    enum class Status { READING, FINISHED }

    var cmdState = CmdState.INITIAL
    var status = Status.READING

    /** -1 while reading; 0 when the file came, 1 when the device has no such file. */
    var result = -1

    var pool = ByteArray(0)
    var fileSize = 0
        private set
    var pkgTotal = 0
        private set
    var currentPkg = 0
        private set

    private val data = ByteArrayOutputStream()

    val fileData: ByteArray
        get() = data.toByteArray()

    val isFileDataEmpty: Boolean
        get() = data.size() == 0

    fun addPool(bytes: ByteArray) {
        pool += bytes
    }

    /** Takes the file size from the start-read acknowledgement and works out the last package. */
    fun configReadFileTask(response: CheckMeResponse) {
        fileSize = response.fileSize
        pkgTotal = (fileSize + PKG_SIZE - 1) / PKG_SIZE - 1
        currentPkg = 0
    }

    fun increasePkg() {
        currentPkg++
    }

    fun addFileData(bytes: ByteArray) {
        data.write(bytes)
    }

    companion object {
        /** The file bytes the holter puts in each package. */
        const val PKG_SIZE = 512
    }
}
