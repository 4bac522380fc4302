package com.obvero.rpm.ui.measure_scale

import com.obvero.rpm.ui.measure_base_component.BaseMeasureFragment

/** The measuring base under the name MeasureScaleFragment gives it (same package, no import). */
typealias MeasureBaseFragment<VM> = BaseMeasureFragment<VM>
