package com.obvero.rpm.ui.measure_base_component

/**
 * The stages a measurement goes through, as the measure screens, their view models and the
 * measure widgets move between them.
 */
enum class MeasuringState {
    NOT_READY,
    BLE_SETUP,
    PAIRING,
    PAIR_COMPLETED,
    READY,
    START,
    START_AND_WAIT_DATA_RESPONSE,
    MEASURING,
    MEASURING_WITH_RESUME_UI,
    STOPPING,
    STOP,
    RETRY;

    fun isStop(): Boolean = this == STOP

    fun isMeasuring(): Boolean = this == MEASURING || this == MEASURING_WITH_RESUME_UI
}
