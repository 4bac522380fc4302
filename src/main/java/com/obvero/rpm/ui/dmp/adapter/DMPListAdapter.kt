package com.obvero.rpm.ui.dmp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.data.local.db.entity.DmpRecord
import com.obvero.rpm.databinding.ItemChoiceDmpBinding

/**
 * The patient's programmes, one item_choice_dmp row each, named by the template title (else the
 * programme key). A tap hands the record to the callback set with setItemOnclick.
 */
class DMPListAdapter : RecyclerView.Adapter<DMPListAdapter.DmpViewHolder>() {

    private val mList: ArrayList<DmpRecord> = arrayListOf()
    private var onItemClick: ((DmpRecord) -> Unit)? = null

    fun setItemOnclick(callback: (DmpRecord) -> Unit) {
        onItemClick = callback
    }

    /**
     * Replaces the rows; null clears the list.
     */
    fun updateData(list: List<DmpRecord>?) {
        mList.clear()
        list?.let { mList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DmpViewHolder =
        DmpViewHolder(ItemChoiceDmpBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DmpViewHolder, position: Int) {
        holder.bind(mList[position])
    }

    override fun getItemCount(): Int = mList.size

    inner class DmpViewHolder(private val binding: ItemChoiceDmpBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(record: DmpRecord) {
            val setting = record.dmpSetting
            binding.title = setting?.dmpTemplate?.title ?: setting?.key ?: ""
            binding.executePendingBindings()
            binding.parentLayout.setOnClickListener { onItemClick?.invoke(record) }
        }
    }
}
