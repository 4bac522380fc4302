package com.obvero.rpm.data.model

/**
 * Body composition from one scale reading with impedance: [weight] kg, [height] cm, [gender]
 * (1 male, 0 female), [age] years and [impedance] ohm. Reading [bodyfatParameters] computes
 * [bmi], [leanBodyMass] (kg, bioimpedance estimate of fat-free mass) and [bodyFatPercentage].
 */
class PeopleGeneral(
    val weight: Double,
    height: Number,
    val gender: Int,
    val age: Int,
    val impedance: Int
) {
    val height: Double = height.toDouble()

    var bmi: Double = 0.0
        private set
    var leanBodyMass: Double = 0.0
        private set
    var bodyFatPercentage: Double = 0.0
        private set

    /** [OK] after computing the values; [ERROR_INPUT] (values left at 0) when an input is missing. */
    val bodyfatParameters: Int
        get() {
            if (weight <= 0 || height <= 0 || impedance <= 0) return ERROR_INPUT
            val heightM = height / 100
            bmi = weight / (heightM * heightM)
            val index = height * height / impedance
            leanBodyMass = if (gender == MALE) {
                -10.68 + 0.65 * index + 0.26 * weight + 0.02 * impedance
            } else {
                -9.53 + 0.69 * index + 0.17 * weight + 0.02 * impedance
            }.coerceIn(0.0, weight)
            bodyFatPercentage = (weight - leanBodyMass) / weight * 100
            return OK
        }

    companion object {
        const val MALE = 1
        const val OK = 0
        const val ERROR_INPUT = 1
    }
}
