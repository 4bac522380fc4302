/*
 * Diff rules for the vital-sign list: a row keeps its identity through the footer flag plus the
 * range name, and counts as changed whenever the data objects differ.
 */
package com.obvero.rpm.ui.byod_device.adapter

import androidx.recyclerview.widget.DiffUtil

class CheckBoxDiff : DiffUtil.ItemCallback<CheckBookVitalSignData>() {
    override fun areItemsTheSame(oldItem: CheckBookVitalSignData, newItem: CheckBookVitalSignData) =
        oldItem.isFooter == newItem.isFooter && oldItem.vitalSignsRange.name == newItem.vitalSignsRange.name

    override fun areContentsTheSame(oldItem: CheckBookVitalSignData, newItem: CheckBookVitalSignData) =
        oldItem == newItem
}
