/*
 * Shows one row per PatientLog. The record and the unit settings go to the data binding, while the
 * time and a summary of the vital signs are set directly on their views.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.databinding.ItemHistoryE80Binding
import com.obvero.rpm.helper.LocaleHelper
import com.obvero.rpm.helper.units.LocalizedUnit
import java.util.Locale

/** The readings a band history sync brought in, each with its time and values in the user's units. */
class E80HistoryItemAdapter(
    private val localizedUnit: LocalizedUnit
) : RecyclerView.Adapter<E80HistoryItemAdapter.ItemViewHolder>() {

    private val records = mutableListOf<PatientLog>()

    /** Replaces the list with these records (the sync hands over everything it has so far). */
    fun addItems(records: List<PatientLog>) {
        // The input is copied before the clear, so passing this adapter's own list back in does
        // not empty it.
        val copy = records.toList()
        this.records.clear()
        this.records.addAll(copy)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ItemHistoryE80Binding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val log = records[position]
        holder.binding.recordData = log
        holder.binding.localizedUnit = localizedUnit
        // The measurement time is preferred and the record timestamp is used otherwise. With
        // neither, the time is blank.
        val time = log.measureTime ?: log.timestamp
        holder.binding.tvTime.text = time?.let { LocaleHelper.getDisplayPairTime(it) } ?: ""
        holder.binding.tvValues.text = describe(log)
    }

    /**
     * Each vital sign the log carries adds one part, and the parts are joined with two spaces. For
     * example, heart rate 72 and SpO2 98 give "72 bpm  SpO2 98%". A log with none of them gives an
     * empty string.
     */
    private fun describe(log: PatientLog): String {
        val parts = mutableListOf<String>()
        log.heartRate?.let { parts.add("${it.heartRate.value} bpm") }
        log.oxygenSaturation?.let { parts.add("SpO2 ${it.oxygenSaturation.value}%") }
        log.bloodPressure?.let { parts.add("${it.systolic.value}/${it.diastolic.value} mmHg") }
        log.bodyTemperature?.let {
            val celsius = it.temperature.value
            // Temperature is held in Celsius. Fahrenheit users get c × 9/5 + 32, so 37.0 shows as
            // 98.6 °F.
            if (localizedUnit.config.temperatureUnit == LocalizedUnit.FAHRENHEIT) {
                parts.add(String.format(Locale.getDefault(), "%.1f °F", celsius * 9 / 5 + 32))
            } else {
                parts.add(String.format(Locale.getDefault(), "%.1f °C", celsius))
            }
        }
        return parts.joinToString("  ")
    }

    override fun getItemCount() = records.size

    class ItemViewHolder(val binding: ItemHistoryE80Binding) : RecyclerView.ViewHolder(binding.root)
}
