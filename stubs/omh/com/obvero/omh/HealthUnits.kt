/*
 * Stand-in for com.obvero.omh.HealthUnits (the maker's health-data schema library, not served).
 * Units with the display symbol and the numeric key written into phone-line frames.
 */
package com.obvero.omh

enum class HealthUnits(val symbol: String, val key: Int) {
    KG("kg", 1),
    LBS("lb", 2),
    STEPS("steps", 3),
}
