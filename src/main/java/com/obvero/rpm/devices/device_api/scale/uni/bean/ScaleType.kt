/*
 * Maps the scale-type byte to a ScaleType, using UNDEFINED_SCALE for any value that is not listed.
 */
package com.obvero.rpm.devices.device_api.scale.uni.bean

/**
 * Scale type
 */
enum class ScaleType(val value: Int, val description: String) {
    FAT_SCALE(0xCF, "Fat Scale Type"),
    BODY_SCALE(0xCE, "Body Scale Type"),
    BABY_SCALE(0xCB, "Baby Scale Type"),
    KITCHEN_SCALE(0xCA, "Kitchen Scale Type"),
    DISCONNECT_BLE(0xF3, "Scale auto disconnect by itself"),
    UNDEFINED_SCALE(0xFF, "Undefined Scale Type");

    companion object {
        fun getScaleTypeByValue(value: Int): ScaleType {
            for (type in values()) {
                // A sign-extended byte -50 masks to 0xCE and returns BODY_SCALE.
                if (type.value == (value and 0xFF)) {
                    return type
                }
            }
            return UNDEFINED_SCALE
        }
    }
}
