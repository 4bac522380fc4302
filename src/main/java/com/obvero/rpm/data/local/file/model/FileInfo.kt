/*
 * Holds a file's name, absolute path and bytes as stored or loaded by FileRepository.
 */
package com.obvero.rpm.data.local.file.model

data class FileInfo(val name: String, val path: String, val data: ByteArray) {

    // Compares the byte content rather than the array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileInfo

        if (name != other.name) return false
        if (path != other.path) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    /**
     * Uses contentHashCode to agree with equals, so instances with equal bytes in different arrays
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
