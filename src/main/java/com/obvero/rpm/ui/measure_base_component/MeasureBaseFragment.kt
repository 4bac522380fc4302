package com.obvero.rpm.ui.measure_base_component

/** The measuring base under the name SpirometerFragment and MeasureScaleFragment give it. */
typealias MeasureBaseFragment<VM> = BaseMeasureFragment<VM>
