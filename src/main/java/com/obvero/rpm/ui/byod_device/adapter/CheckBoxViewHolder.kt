/*
 * Binds one vital sign as a checkbox. The label comes from the VSCapability matched by name, and
 * the user's toggles are written back into the item.
 */
package com.obvero.rpm.ui.byod_device.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.databinding.ItemCheckBoxBinding

class CheckBoxViewHolder(val binding: ItemCheckBoxBinding, val context: Context):RecyclerView.ViewHolder(binding.root) {

    fun bindingData(data: CheckBookVitalSignData) {

        data.vitalSignsRange.let {
            val vs = VSCapability.fromValue(it.name)
            // When no capability matches the name, the label is left unset.
            if (vs != null) {
                binding.checkVitalSign.text = context.getString(vs.nameRes)
            }
        }

        binding.checkVitalSign.isChecked = data.isChecked

        binding.checkVitalSign.setOnClickListener {
            // This writes into the item object itself, so the checked state set above comes back
            // when the row is bound again.
            data.isChecked = binding.checkVitalSign.isChecked
        }

    }

}
