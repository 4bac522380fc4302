package com.obvero.rpm.devices.device_api.glucose

import com.obvero.rpm.devices.device_api.core.DataBuffer

/**
 * A Glucose Measurement Context (0x2A34): flags, the sequence number of the measurement it belongs
 * to, then optionally extended flags, carbohydrate (id + SFLOAT) and the meal.
 */
class ContextReading(data: ByteArray) {
    val mealSequence: Int
    /** The meal relation in Open mHealth terms, null when the meter gave none. */
    val meal: String?

    init {
        val buffer = DataBuffer(data)
        val flags = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 0)!!
        mealSequence = buffer.getIntValue(DataBuffer.FORMAT_UINT16, 1)!!
        var offset = 3
        if (flags and FLAG_EXTENDED != 0) offset += 1
        if (flags and FLAG_CARBOHYDRATE != 0) offset += 3
        meal = if (flags and FLAG_MEAL != 0) {
            when (buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset)) {
                1 -> "before meal"
                2 -> "after meal"
                3 -> "fasting"
                4 -> "not fasting"
                else -> null
            }
        } else null
    }

    override fun toString(): String = "ContextReading(mealSequence=$mealSequence, meal=$meal)"

    companion object {
        private const val FLAG_CARBOHYDRATE = 0x01
        private const val FLAG_MEAL = 0x02
        private const val FLAG_EXTENDED = 0x80
    }
}
