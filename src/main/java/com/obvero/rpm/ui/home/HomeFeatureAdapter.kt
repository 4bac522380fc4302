/*
 * Shows a list of FeatureItem entries as tappable tiles and forwards each tap to one callback.
 * updateData replaces the whole list and redraws every row. Each view holder binds the icon and
 * the label, shows an animation view when the entry has a secondary icon, and reports clicks to
 * the listener set through setItemOnclick.
 */
package com.obvero.rpm.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemHomeFeatureBinding
import com.obvero.rpm.interfaces.OnItemClickListener
import com.obvero.rpm.ui.custom.SingleClickListener

class HomeFeatureAdapter : RecyclerView.Adapter<HomeFeatureAdapter.HomeFeatureViewHolder>() {
    var mList: MutableList<FeatureItem> = mutableListOf()
    var mCallback: OnItemClickListener<FeatureItem>? = null

    fun updateData(featureItems: List<FeatureItem>) {
        mList.clear()
        mList.addAll(featureItems)
        // The list is refilled in place, so a caller holding mList sees the change; every row is
        // rebound, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeFeatureViewHolder {
        val binding = ItemHomeFeatureBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HomeFeatureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeFeatureViewHolder, position: Int) {
        holder.bindData(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class HomeFeatureViewHolder(val binding: ItemHomeFeatureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(featureItem: FeatureItem) {
            val parentContext = binding.root.context

            binding.ivIconFeature.setImageResource(featureItem.icon)
            binding.tvDescriptionFeature.text = parentContext.getString(featureItem.nameSrc)
            // Only whether secondaryIcon is set decides visibility; the image is always the radar
            // drawable, whatever value secondaryIcon holds.
            binding.animLottie.visibility = if(featureItem.secondaryIcon != null) View.VISIBLE else View.GONE
            binding.animLottie.setImageResource(R.drawable.radar)
        }

        init {
            binding.ctrWrapper.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    // getOrNull ignores a tap whose position is stale or NO_POSITION (-1) after
                    // the list changed, and a null callback also drops the tap.
                    mList.getOrNull(adapterPosition)?.let { mCallback?.onItemClick(it) }
                }
            })
        }
    }

    fun setItemOnclick(callback: OnItemClickListener<FeatureItem>?) {
        mCallback = callback
    }

}
