/*
 * Callbacks from BLEDeviceTypeAdapter: a tapped type's string, or the see-more row.
 */
package com.obvero.rpm.ui.connect_ble.adapter

interface OnItemTypeClickListener {
    fun onItemClick(data: String)
    fun onSeeMoreClick()
}
