/*
 * Shows a single-choice list of Converter units and marks the row whose code equals selectedItem
 * with a visible check image and bold, primary-coloured text. setData replaces both the list and
 * the selection, and setSelected changes only the selection; both of them redraw every row.
 * Tapping a different unit stores its code and notifies the listener, but it does not redraw
 * anything. The highlight therefore moves only when rows are bound again, for example after
 * setSelected or setData.
 */
package com.obvero.rpm.ui.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemChoiceSimpleBinding
import com.obvero.rpm.helper.units.Converter
import com.obvero.rpm.interfaces.OnItemClickListener

class UnitAdapter(val listener: OnItemClickListener<Converter>?) :
    RecyclerView.Adapter<UnitAdapter.UnitViewHolder>() {

    private var data: ArrayList<Converter> = ArrayList()
    /**
     * Holds the code of the highlighted unit; a null code is stored as an empty string, so
     * comparisons with converter.code stay non-null.
     */
    var selectedItem = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        return UnitViewHolder(
            ItemChoiceSimpleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        val item = data[position]
        holder.bindData(item)
    }

    override fun getItemCount() = data.size

    /**
     * The code parameter is optional, so a plain setData(list) call also clears the selection.
     */
    fun setData(supportedDistances: List<Converter>, code: String? = null) {
        this.data.clear()
        this.data.addAll(supportedDistances)
        this.selectedItem = code ?: ""
        notifyDataSetChanged()
    }

    fun setSelected(code: String?) {
        this.selectedItem = code ?: ""
        notifyDataSetChanged()
    }

    inner class UnitViewHolder(val binding: ItemChoiceSimpleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both colours are resolved once per holder from the current theme and reused on every
         * bind.
         */
        private val primaryColor: Int = binding.root.context.run {
            ResourcesCompat.getColor(resources, R.color.primaryColor, theme)
        }
        private val blackColor: Int = binding.root.context.run {
            ResourcesCompat.getColor(resources, R.color.black, theme)
        }

        fun bindData(converter: Converter) {
            binding.tvUnitName.text = converter.displayName

            // The listener is set again on each bind so that it captures the converter now shown
            // in this recycled row.
            binding.root.setOnClickListener {
                // The row is disabled while the tap is handled and enabled again at the end; all
                // of this runs synchronously on one click.
                it.isEnabled = false
                // Tapping the unit that is already selected does nothing and does not notify the
                // listener.
                if (converter.code != selectedItem) {
                    this@UnitAdapter.selectedItem = converter.code
                    listener?.onItemClick(converter)
                }
                it.isEnabled = true
            }

            if (selectedItem == converter.code) {
                binding.imvSelected.visibility = View.VISIBLE
                binding.tvUnitName.setTypeface(null, Typeface.BOLD)
                binding.tvUnitName.setTextColor(primaryColor)
            } else {
                // INVISIBLE instead of GONE keeps the check image's space, so unselected names
                // stay aligned with the selected one.
                binding.imvSelected.visibility = View.INVISIBLE
                binding.tvUnitName.setTypeface(null, Typeface.NORMAL)
                binding.tvUnitName.setTextColor(blackColor)
            }
        }
    }
}
