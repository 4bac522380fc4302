/*
 * Maps the data-state byte reported by the scale to a named state, using UNDEFINED_DATA_TYPE for
 * any byte not listed.
 */
package com.obvero.rpm.devices.device_api.scale.uni.bean

/**
 * Data state reported by the scale
 */
enum class DataType(var value: Int, var description: String) {
    DATA_LOCK(0, "Locked data. Ready to read"),
    DATA_PROCESSING(1, "Processing data. Not ready to read"),
    OVER_WEIGHT(2, "Overweight"),
    SHUTDOWN_SOON(53, "Scale will shut down soon"),
    BODY_AGE_NOT_CALC(54, "Body age is not calculated"),
    SCALE_UP_CMD(55, "Scale up command"),
    SCALE_DOWN_CMD(56, "Scale down command"),
    USER_GROUP_P0(32, "User group P0"),
    USER_GROUP_P1(33, "User group P1"),
    USER_GROUP_P2(34, "User group P2"),
    USER_GROUP_P3(35, "User group P3"),
    USER_GROUP_P4(36, "User group P4"),
    USER_GROUP_P5(37, "User group P5"),
    USER_GROUP_P6(38, "User group P6"),
    USER_GROUP_P7(39, "User group P7"),
    USER_GROUP_P8(40, "User group P8"),
    USER_GROUP_P9(41, "User group P9"),
    UNDEFINED_DATA_TYPE(255, "Undefined data");

    companion object {
        fun getDataTypeByValue(value: Int): DataType {
            for (type in values()) {
                // Only the low byte is compared. 0x120 masks to 32 and gives USER_GROUP_P0, and a
                // sign-extended byte -1 masks to 255 and matches UNDEFINED_DATA_TYPE.
                if (type.value == (value and 0xFF)) {
                    return type
                }
            }
            // Reached for bytes that are not listed, such as 3 or 57.
            return UNDEFINED_DATA_TYPE
        }
    }
}
