/*
 * Turns app-level values (vital sign names, device models, units, input types, meal, sleep and
 * specimen relations, readings and survey responses) into the small integer codes and byte arrays
 * used when building a binary frame. Each method is stateless and independent of the others. Most
 * of them map a null argument to code 0, but getVitalSignCode rejects null. Readings become
 * fixed-point integers, and responses become one type byte followed by a payload that depends on
 * the type.
 */
package com.obvero.rpm.helper

import com.obvero.omh.HealthUnits
import com.obvero.omh.schema.custom.InputType
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.enums.DMPChoice
import com.obvero.rpm.devices.enums.DMPResponseType
import com.obvero.rpm.devices.enums.DeviceModel
import com.obvero.rpm.devices.enums.MealRelation
import com.obvero.rpm.devices.enums.SleepRelation
import com.obvero.rpm.devices.enums.SpecimenSource
import java.nio.ByteBuffer
import java.nio.ByteOrder

object FrameHelper {
    /**
     * Null throws IllegalArgumentException. A non-null name that matches none of the listed
     * capabilities maps to 0 instead of failing.
     */
    fun getVitalSignCode(vitalSign: String?): Byte {
        vitalSign ?: throw IllegalArgumentException("Vital sign is required!")

        return when (vitalSign) {
            VSCapability.BLOOD_PRESSURE.value -> 9
            VSCapability.STEP_COUNT.value -> 16
            VSCapability.SYSTOLIC_BLOOD_PRESSURE.value -> 4
            VSCapability.DIASTOLIC_BLOOD_PRESSURE.value -> 5
            VSCapability.BODY_TEMPERATURE.value -> 8
            VSCapability.OXYGEN_SATURATION.value -> 2
            VSCapability.PI.value -> 3
            VSCapability.BLOOD_GLUCOSE.value -> 7
            VSCapability.BODY_WEIGHT.value -> 6
            VSCapability.HEART_RATE.value -> 1
            else -> 0
        }
    }

    /**
     * A null code and a code unknown to DeviceModel.fromCode both yield 0.
     */
    fun getDeviceModel(deviceModel: String?): Int {
        deviceModel ?: return 0

        return DeviceModel.fromCode(deviceModel)?.key ?: 0
    }

    /**
     * Blood pressure values must already be an Int and pass through unscaled. Every other vital
     * sign is multiplied by 1000 and truncated, so 98.5 becomes 98500 and the Int 72 becomes
     * 72000. Null inputs, and types other than Int, Double or Float, give 0.
     */
    fun constructValueData(value: Any?, vitalSign: String?): Int {
        vitalSign ?: return 0
        value ?: return 0

        return if (vitalSign == VSCapability.BLOOD_PRESSURE.value) {
            value as Int
        } else {
            when (value) {
                is Int -> value * 1000
                is Double -> (value * 1000).toInt()
                is Float -> (value * 1000).toInt()
                else -> 0
            }
        }
    }

    /**
     * Booleans and the exact strings "true" and "false" give a one-byte payload of 0x01 or 0x00. A
     * string known to DMPChoice gives its key as one byte. Any other string gives a two-byte
     * length followed by its UTF-8 bytes. Anything else, including null, yields only the UNDEFINED
     * type byte.
     */
    fun constructResponseData(response: Any?): ByteArray {
        var responseType = DMPResponseType.UNDEFINED
        var responseData = byteArrayOf()

        when {
            response is Boolean -> {
                responseType = DMPResponseType.BOOLEAN
                val tempBoolean = if (response == true) 0x01 else 0x00
                responseData = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(tempBoolean.toByte()).array()
            }
            response is String -> {
                when {
                    response == "true" -> {
                        responseType = DMPResponseType.BOOLEAN
                        responseData = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(0x01).array()
                    }
                    response == "false" -> {
                        responseType = DMPResponseType.BOOLEAN
                        responseData = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(0x00).array()
                    }
                    DMPChoice.fromCode(response) != null -> {
                        responseType = DMPResponseType.CHOICES
                        responseData = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(
                            DMPChoice.fromCode(response)?.key?.toByte() ?: 0x00
                        ).array()
                    }
                    else -> {
                        responseType = DMPResponseType.TEXT

                        val responseByteArray = response.toByteArray()
                        // Only the low two bytes of the little-endian Int length are kept, so
                        // "abc" gets 03 00 and a length of 300 gets 2C 01.
                        val bufferBytes = ByteBuffer.allocate(Integer.SIZE / 8).order(ByteOrder.LITTLE_ENDIAN).putInt(responseByteArray.size).array()
                        val hrd = bufferBytes.copyOfRange(0, 2)

                        //add hrd to Array
                        responseData += hrd

                        //add Res to Array
                        responseData += responseByteArray
                    }
                }
            }
        }

        //response type 8 bit unsigned
        val responseTypeData = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(responseType.key.toByte()).array()

        //add response type to array
        responseData = responseTypeData + responseData

        return responseData
    }

    /**
     * The unit key is truncated to one byte, and null gives 0.
     */
    fun getUnitCode(unit: HealthUnits?): Byte {
        unit ?: return 0

        return unit.key.toByte()
    }

    fun getInputType(inputType: String?): Byte {
        inputType ?: return 0

        return InputType.fromCode(inputType)?.key?.toByte() ?: 0
    }

    /**
     * Only null short-circuits to 0. Any other string goes to MealRelation.fromCode, and the key
     * it returns is truncated to a byte. The sleep and specimen lookups below follow the same
     * pattern.
     */
    fun getMealRelationCode(mealRel: String?): Byte {
        mealRel ?: return 0

        return MealRelation.fromCode(mealRel).key.toByte()
    }

    fun getSleepRelationCode(sleepRel: String?): Byte {
        sleepRel ?: return 0

        return SleepRelation.fromCode(sleepRel).key.toByte()
    }

    fun getSpecimenSrcCode(specimenSrc: String?): Byte {
        specimenSrc ?: return 0

        return SpecimenSource.fromCode(specimenSrc).key.toByte()
    }
}
