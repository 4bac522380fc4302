/*
 * Gives the numeric view types CheckBoxAdapter uses to tell checkbox rows from the footer.
 */
package com.obvero.rpm.ui.byod_device.adapter

enum class CheckBoxAdapterViewType(val value: Int) {
    VITAL_SIGN(value = 0),
    FOOTER(value = 1)
}
