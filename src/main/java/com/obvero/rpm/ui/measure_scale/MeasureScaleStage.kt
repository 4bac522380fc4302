package com.obvero.rpm.ui.measure_scale

/**
 * What the scale screen shows while a weighing runs: waiting, weighing, testing the heart rate
 * (scales that measure it after the weight), the heart rate test failed, or finished.
 */
enum class MeasureScaleStage {
    Ready,
    Measuring,
    TestingHR,
    TestingHRFailed,
    Done
}
