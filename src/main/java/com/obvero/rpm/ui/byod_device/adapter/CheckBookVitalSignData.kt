/*
 * Pairs a VitalSignRange with the row's checked state. It also has a footer flag that makes
 * CheckBoxAdapter show an add-more row instead of a checkbox.
 */
package com.obvero.rpm.ui.byod_device.adapter

import com.obvero.omh.schema.advance.Range
import com.obvero.omh.schema.advance.VitalSignRange

data class CheckBookVitalSignData(
    var vitalSignsRange: VitalSignRange,
    var isChecked: Boolean = false,
    var isFooter: Boolean = false
) {
    companion object {
        /**
         * The footer's empty range is never read, because the footer holder binds no data.
         */
        fun createDummyFooterData(): CheckBookVitalSignData {
            return CheckBookVitalSignData(
                vitalSignsRange = VitalSignRange("", false, null, Range()),
                isChecked = false,
                isFooter = true
            )
        }
    }
}
