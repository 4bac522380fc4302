/*
 * Maps the scale's unit byte to a UniWeightUnit and converts it to the app's HealthUnits, where
 * only LB and KG have their own counterpart.
 */
package com.obvero.rpm.devices.device_api.scale.uni.bean

import com.obvero.omh.HealthUnits

/**
 * Scale weight unit
 */
enum class UniWeightUnit(val value: Int, val description: String) {
    KG(0, "Kilogram(Kg)"),
    LB(1, "Pound(Lb)"),
    ST(2, "stone(St)"),
    CATTY(3, "Catty(china)"),
    GRAM(4, "Gram(g)"),
    LB_OZ(5, "Pound+ Ounces(LB:OZ)"),
    OZ(6, "Ounces(Oz)"),
    MILILIT_WATER(7, "Mililit water"),
    MILILIT_MILK(8, "Mililit milk"),
    UNDEFINED_WEIGHT(0xFF, "Undefined unit");

    // Units other than pounds fall back to kilograms
    fun toUnit(): HealthUnits {
        return when (this) {
            LB -> HealthUnits.LBS
            KG -> HealthUnits.KG
            else -> HealthUnits.KG
        }
    }

    companion object {
        fun getWeightUnitByValue(value: Int): UniWeightUnit {
            for (unit in values()) {
                // The mask keeps only the low byte, so 0x105 resolves to LB_OZ. A byte that is not
                // listed, such as 9, falls through to UNDEFINED_WEIGHT.
                if (unit.value == (value and 0xFF)) {
                    return unit
                }
            }
            return UNDEFINED_WEIGHT
        }
    }
}
