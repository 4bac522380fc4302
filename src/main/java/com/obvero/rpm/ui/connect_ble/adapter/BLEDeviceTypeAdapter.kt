/*
 * Shows type strings as rows, each described through HardwareMapper, and appends one extra
 * see-more row while hasMoreData is set. Position decides the row kind: positions below the type
 * count are types, and the one after is see-more. Taps go to a single OnItemTypeClickListener set
 * after construction; until one is set, taps do nothing. Each setter redraws the whole list.
 */
package com.obvero.rpm.ui.connect_ble.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.ItemScanDeviceSeeMoreBinding
import com.obvero.rpm.databinding.ItemScanDeviceTypeBinding
import com.obvero.rpm.devices.hardware.HardwareMapper

/** The device types to add, one row each, and a last "see more" row while more types exist. */
class BLEDeviceTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val types = mutableListOf<String>()
    private var hasMoreData = false
    private var listener: OnItemTypeClickListener? = null

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * are not shown.
     */
    fun setData(types: List<String>) {
        this.types.clear()
        this.types.addAll(types)
        notifyDataSetChanged()
    }

    fun setHasMoreData(hasMore: Boolean) {
        hasMoreData = hasMore
        notifyDataSetChanged()
    }

    fun setBleItemOnclick(listener: OnItemTypeClickListener) {
        this.listener = listener
    }

    /**
     * For example, 3 types with more data give 4 rows, and the see-more row sits at position 3.
     */
    override fun getItemCount(): Int = types.size + if (hasMoreData) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < types.size) TYPE_ITEM else TYPE_SEE_MORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ITEM) TypeHolder(ItemScanDeviceTypeBinding.inflate(inflater, parent, false))
        else SeeMoreHolder(ItemScanDeviceSeeMoreBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TypeHolder -> {
                val type = types[position]
                holder.binding.tvDeviceDescription.setText(HardwareMapper.getTypeDescription(type))
                // The listener is read at tap time, so one set after binding still receives the
                // click.
                holder.binding.root.setOnClickListener { listener?.onItemClick(type) }
            }
            is SeeMoreHolder -> holder.binding.root.setOnClickListener { listener?.onSeeMoreClick() }
        }
    }

    class TypeHolder(val binding: ItemScanDeviceTypeBinding) : RecyclerView.ViewHolder(binding.root)
    class SeeMoreHolder(val binding: ItemScanDeviceSeeMoreBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_SEE_MORE = 1
    }
}
