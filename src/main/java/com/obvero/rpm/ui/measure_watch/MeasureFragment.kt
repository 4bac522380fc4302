package com.obvero.rpm.ui.measure_watch

import com.obvero.rpm.ui.measure_base_component.BaseMeasureFragment

/** The measuring base under the name MeasureWatchFragment gives it (it stays the direct superclass). */
typealias MeasureFragment<VM> = BaseMeasureFragment<VM>
