/*
 * Binds one company entry in a single-choice list, showing its display name and a check icon for
 * the selected entry, and reports row taps through a callback.
 */
package com.obvero.rpm.ui.authenticate.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.data.api.response.CompanyItem
import com.obvero.rpm.databinding.ItemChoiceSimpleBinding

class HealthCareViewHolder(
		val binding: ItemChoiceSimpleBinding
) : RecyclerView.ViewHolder(binding.root) {

	fun bindData(
			data: CompanyItem,
			position: Int,
			callback: (Int) -> Unit
	) {
		binding.tvUnitName.text = data.displayName
		
		if (data.selected) {
			binding.imvSelected.visibility = View.VISIBLE
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout
			// whether selected or not.
			binding.imvSelected.visibility = View.INVISIBLE
		}
		
		binding.parentLayout.setOnClickListener {
			// The position passed in at bind time is what the callback receives, not a value read
			// at click time.
			callback.invoke(position)
		}
	}
}
