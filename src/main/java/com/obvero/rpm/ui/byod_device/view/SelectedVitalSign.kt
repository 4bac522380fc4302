package com.obvero.rpm.ui.byod_device.view

import com.obvero.omh.schema.advance.VitalSignRange

/** Hears the vital signs picked in the "add more" dialog. */
interface SelectedVitalSign {
    fun select(data: List<VitalSignRange>)
}
