/*
 * Keeps the history items and a flag for the empty state. The item count is the list size, or one
 * placeholder row when the list is empty and checkEmpty has set the flag. The expected order is
 * resetEmpty before a sync, addRecord for each record, then checkEmpty at the end.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemEcgOverviewBinding
import com.obvero.rpm.ui.sync_holter.HolterHistoryItem
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The readings one history sync brought in, newest first. After a sync that brought nothing,
 * checkEmpty shows a single "no records" row; resetEmpty clears the list for the next sync.
 */
class ViatomMeasurementHistoryAdapter : RecyclerView.Adapter<ViatomMeasurementHistoryAdapter.ItemViewHolder>() {

    private val items = mutableListOf<HolterHistoryItem>()
    private var showEmpty = false

    fun resetEmpty() {
        items.clear()
        showEmpty = false
        notifyDataSetChanged()
    }

    /**
     * Sets the flag only when no record arrived. With records present, the flag stays false and
     * the call changes nothing.
     */
    fun checkEmpty() {
        showEmpty = items.isEmpty()
        notifyDataSetChanged()
    }

    /**
     * Each record goes to the top and clears the empty state.
     */
    fun addRecord(item: HolterHistoryItem) {
        showEmpty = false
        items.add(0, item)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ItemEcgOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding
        // An empty list at bind time can only mean the placeholder row, so both icons are hidden
        // and the date line shows the no-record text.
        if (items.isEmpty()) {
            binding.ivIcon.visibility = View.GONE
            binding.ivFace.visibility = View.GONE
            binding.tvDate.setText(R.string.no_record)
            binding.tvTime.text = ""
            return
        }
        val item = items[position]
        binding.ivIcon.visibility = View.VISIBLE
        binding.ivFace.visibility = View.VISIBLE
        binding.ivIcon.setImageResource(item.icon)
        binding.ivFace.setImageResource(item.face.drawable)
        // Shows the full month name, a two-digit day and a four-digit year in the device locale,
        // with the time on its own line in 24-hour form.
        binding.tvDate.text = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(item.date)
        binding.tvTime.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(item.date)
    }

    override fun getItemCount() = if (items.isEmpty() && showEmpty) 1 else items.size

    class ItemViewHolder(val binding: ItemEcgOverviewBinding) : RecyclerView.ViewHolder(binding.root)
}
