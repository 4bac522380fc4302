/*
 * Binds stored body-temperature records to two-line rows. The value is formatted through the
 * LocalizedUnit given to the constructor, and the time through LocaleHelper. Rows match by id and
 * are redrawn only when a record no longer equals its earlier copy.
 */
package com.obvero.rpm.ui.sync_fora_ir20

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.data.local.db.entity.BodyTemperatureRecord
import com.obvero.rpm.helper.LocaleHelper
import com.obvero.rpm.helper.units.LocalizedUnit

/** The temperatures stored for a thermometer, in the user's unit, each with its time. */
class TemperatureRecordAdapter(private val localizedUnit: LocalizedUnit) :
    ListAdapter<BodyTemperatureRecord, TemperatureRecordAdapter.Holder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false) as ViewGroup
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = getItem(position)
        // A record without data gets an empty first line, but its time is still shown. The value
        // comes from getTemperatureDisplay1Digit and is followed by a space and the display unit.
        holder.value.text = record.data?.let {
            localizedUnit.getTemperatureDisplay1Digit(it.temperature.value) + " " + localizedUnit.getTemperatureUnitDisplay()
        } ?: ""
        holder.time.text = LocaleHelper.getDisplayPairTime(record.time)
    }

    class Holder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById(android.R.id.text1)
        val time: TextView = view.findViewById(android.R.id.text2)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<BodyTemperatureRecord>() {
            // The id identifies the row; full equality decides whether its content changed.
            override fun areItemsTheSame(oldItem: BodyTemperatureRecord, newItem: BodyTemperatureRecord) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: BodyTemperatureRecord, newItem: BodyTemperatureRecord) = oldItem == newItem
        }
    }
}
