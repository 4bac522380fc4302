package com.calnebex.rxcom.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * A request sent over the phone line. [key] identifies it while it is queued, [packetId] pairs it
 * with its response and [commandId] tells the server what it holds. The data sent is the JSON of
 * the subclass's `@Expose` fields.
 */
abstract class SerialRequest {
    abstract val key: String
    abstract val packetId: Int
    abstract val commandId: Int

    /** Requests with a smaller priority level are sent first. */
    open val priority: Priority
        get() = Priority.NORMAL

    open fun toPayload(): ByteArray = gson.toJson(this).toByteArray(Charsets.UTF_8)

    enum class Priority(val level: Int) {
        HIGH(0),
        NORMAL(1),
        LOW(2);

        /** Negative when this one goes first, as a Comparator wants. */
        fun subtract(other: Priority): Int = level - other.level
    }

    companion object {
        private val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    }
}
