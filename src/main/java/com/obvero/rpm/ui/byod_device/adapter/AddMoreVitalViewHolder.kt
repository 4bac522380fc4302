/*
 * Holds the footer row of the list; binding it wires the add button so a tap calls the callback's
 * addMore.
 */
package com.obvero.rpm.ui.byod_device.adapter

import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.ItemAddMoreVitalBinding

class AddMoreVitalViewHolder(val binding: ItemAddMoreVitalBinding,
                             val callback: AddMoreCallback):
    RecyclerView.ViewHolder(binding.root) {

    fun bindData() {
        binding.btnAdd.setOnClickListener {
            callback.addMore()
        }
    }
}
