package com.obvero.rpm.ui.measure_glucose

import com.obvero.rpm.ui.measure_base_component.BaseMeasureFragment

/** The measuring base under the name MeasureGlucoseFragment gives it (it stays the direct superclass). */
typealias BaseMeasuringStateV2Fragment<VM> = BaseMeasureFragment<VM>
