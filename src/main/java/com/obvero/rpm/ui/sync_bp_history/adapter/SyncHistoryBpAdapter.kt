/*
 * Shows BloodPressureRecordHistory rows in a RecyclerView with two layouts. Header rows bind their
 * title into ItemTitleDateBinding, and other rows bind their record into
 * SyncHistoryBpAdapterLayoutBinding. getItemViewType picks the holder type, onBindViewHolder
 * matches on the holder's class, and submitted lists are diffed with DIFF.
 */
package com.obvero.rpm.ui.sync_bp_history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.ItemTitleDateBinding
import com.obvero.rpm.databinding.SyncHistoryBpAdapterLayoutBinding
import com.obvero.rpm.ui.sync_bp_history.BloodPressureRecordHistory

/** The synced blood-pressure readings: a date header row, then that day's readings. */
class SyncHistoryBpAdapter :
    ListAdapter<BloodPressureRecordHistory, RecyclerView.ViewHolder>(DIFF) {

    /**
     * isHeader alone picks the type; this adapter never reads a header row's record or a record
     * row's title.
     */
    override fun getItemViewType(position: Int) = if (getItem(position).isHeader) HEADER else RECORD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than HEADER gets a record holder.
        return if (viewType == HEADER) {
            HeaderHolder(ItemTitleDateBinding.inflate(inflater, parent, false))
        } else {
            RecordHolder(SyncHistoryBpAdapterLayoutBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderHolder -> {
                holder.binding.title = item.title
                // executePendingBindings applies the new values immediately instead of at the next
                // frame.
                holder.binding.executePendingBindings()
            }
            is RecordHolder -> {
                holder.binding.record = item.record
                holder.binding.executePendingBindings()
            }
        }
    }

    class HeaderHolder(val binding: ItemTitleDateBinding) : RecyclerView.ViewHolder(binding.root)

    class RecordHolder(val binding: SyncHistoryBpAdapterLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val HEADER = 0
        private const val RECORD = 1

        private val DIFF = object : DiffUtil.ItemCallback<BloodPressureRecordHistory>() {
            // Rows are the same item when kind, title and record time all match. For example, two
            // headers compare by title alone, since both record times are null, and two records
            // with equal times and null titles count as one item.
            override fun areItemsTheSame(a: BloodPressureRecordHistory, b: BloodPressureRecordHistory) =
                a.isHeader == b.isHeader && a.title == b.title && a.record?.time == b.record?.time

            // Data-class equality over all three properties decides whether a matched row must be
            // rebound.
            override fun areContentsTheSame(a: BloodPressureRecordHistory, b: BloodPressureRecordHistory) = a == b
        }
    }
}
