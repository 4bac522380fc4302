/*
 * Shows vital signs as checkbox rows, with an optional add-more footer, in one RecyclerView.
 * getItemViewType turns each item's isFooter flag into a CheckBoxAdapterViewType value.
 * onCreateViewHolder picks the holder class by that value, and onBindViewHolder acts by the
 * holder's runtime type.
 */
package com.obvero.rpm.ui.byod_device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.ItemAddMoreVitalBinding
import com.obvero.rpm.databinding.ItemCheckBoxBinding

class CheckBoxAdapter(val callback: AddMoreCallback): ListAdapter<CheckBookVitalSignData, RecyclerView.ViewHolder>(CheckBoxDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any other value, including VITAL_SIGN, gets a checkbox holder.
        if (viewType == CheckBoxAdapterViewType.FOOTER.value) {
            return AddMoreVitalViewHolder(
                ItemAddMoreVitalBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                callback = callback
            )
        }

        return CheckBoxViewHolder(
            ItemCheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.context
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is CheckBoxViewHolder) {
            holder.bindingData(getItem(position))
        }
        else if (holder is AddMoreVitalViewHolder) {
            holder.bindData()
        }

    }

    override fun getItemViewType(position: Int): Int {
        // For example, two vitals followed by createDummyFooterData give view types 0, 0, 1.
        return if (getItem(position).isFooter) {
            CheckBoxAdapterViewType.FOOTER.value
        } else {
            CheckBoxAdapterViewType.VITAL_SIGN.value
        }
    }
}
