/*
 * Rows are built from a stock two-line layout: the first line holds the value and unit, the second
 * joins time and level. Risk ranges come separately through setRiskRanges, not with the records,
 * so the level is worked out at bind time. Records are diffed by id and then by equality.
 */
package com.obvero.rpm.ui.sync_conture_one

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.data.local.db.entity.GlucoseRecord
import com.obvero.rpm.data.local.db.entity.RiskRangeRecord
import com.obvero.rpm.helper.LocaleHelper

/**
 * The glucose readings stored for a meter: the value with its unit, and under it the reading's time
 * and the level of the risk range the value falls in.
 */
class GlucoseRecordAdapter : ListAdapter<GlucoseRecord, GlucoseRecordAdapter.Holder>(DIFF) {
    private var riskRanges: List<RiskRangeRecord> = emptyList()

    /**
     * The ranges are replaced as a whole. notifyDataSetChanged is needed because DiffUtil only
     * compares records, so a new range list would otherwise leave bound rows with old levels.
     */
    fun setRiskRanges(ranges: List<RiskRangeRecord>) {
        riskRanges = ranges
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false) as ViewGroup
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = getItem(position)
        val glucose = record.bloodGlucose?.glucose
        // A record without a glucose reading gets an empty first line and no level.
        holder.value.text = glucose?.let { "${it.value} ${it.unit}" } ?: ""
        // Both bounds are inclusive and ranges are tried in list order, so on overlap the first
        // match wins. A null gte means no lower bound and a null lte means Double.MAX_VALUE.
        // Example: with ranges [null..70] and [70..180], the value 70 takes the first range's
        // level and 71 takes the second's.
        val level = glucose?.let { g ->
            riskRanges.firstOrNull { (it.gte ?: Double.NEGATIVE_INFINITY) <= g.value.toDouble() && g.value.toDouble() <= (it.lte ?: Double.MAX_VALUE) }?.level
        }
        // listOfNotNull drops a null level, so when no range matches only the time shows. When
        // there is a level, two spaces separate it from the time.
        holder.detail.text = listOfNotNull(LocaleHelper.getDisplayPairTime(record.time), level).joinToString("  ")
    }

    class Holder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<GlucoseRecord>() {
            // The id decides whether a row is the same item; the full equality below decides
            // whether it must be redrawn.
            override fun areItemsTheSame(oldItem: GlucoseRecord, newItem: GlucoseRecord) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GlucoseRecord, newItem: GlucoseRecord) = oldItem == newItem
        }
    }
}
