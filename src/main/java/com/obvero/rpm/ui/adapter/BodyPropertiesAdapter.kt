/*
 * Builds label and value pairs from the person's computed figures when a scale reading allows it,
 * and shows them in plain two-column rows built in code rather than from a layout. Each call to
 * updateResult starts from an empty list, so only the rows of the latest reading remain.
 */
package com.obvero.rpm.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.data.model.PeopleGeneral
import com.obvero.rpm.devices.device_api.scale.ScaleResponse
import com.obvero.rpm.helper.units.LocalizedUnit
import java.util.Locale

/**
 * The body composition worked out from a scale reading: BMI, body fat and lean mass (in the user's
 * weight unit). A reading the composition cannot be worked out from clears the rows.
 */
class BodyPropertiesAdapter(private val context: Context, private val localizedUnit: LocalizedUnit) :
    RecyclerView.Adapter<BodyPropertiesAdapter.Holder>() {
    private val rows = mutableListOf<Pair<String, String>>()

    fun updateResult(data: ScaleResponse, peopleGeneral: PeopleGeneral?) {
        rows.clear()
        // Rows are filled only when there is a known person, an impedance above zero and body-fat
        // parameters equal to OK. A null person, zero impedance or any other status leaves the
        // list empty.
        if (peopleGeneral != null && data.impedance > 0 && peopleGeneral.bodyfatParameters == PeopleGeneral.OK) {
            val metric = localizedUnit.isWeightMetric()
            // Lean mass is held in kilograms. For non-metric users it is divided by kilograms per
            // pound, so 50 kg becomes about 110.2 lb.
            val lean = if (metric) peopleGeneral.leanBodyMass else peopleGeneral.leanBodyMass / KG_PER_LB
            rows.add(context.getString(R.string.bmi) to format(peopleGeneral.bmi))
            rows.add(context.getString(R.string.body_fat_percentage) to "${format(peopleGeneral.bodyFatPercentage)} %")
            rows.add(context.getString(R.string.lean_body_mass) to
                    "${format(lean)} ${if (metric) LocalizedUnit.KILOGRAM else LocalizedUnit.POUND}")
        }
        notifyDataSetChanged()
    }

    /**
     * Gives one decimal in the device locale, so 23.456 shows as 23.5, with a comma where the
     * locale uses one.
     */
    private fun format(value: Double) = String.format(Locale.getDefault(), "%.1f", value)

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val pad = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        val label = TextView(parent.context)
        val value = TextView(parent.context).apply { gravity = Gravity.END }
        // Zero width with a weight of 1 on both views splits the row evenly, and the value is
        // right-aligned in its half.
        row.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(value, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return Holder(row, label, value)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = rows[position].first
        holder.value.text = rows[position].second
    }

    class Holder(view: LinearLayout, val label: TextView, val value: TextView) : RecyclerView.ViewHolder(view)

    companion object {
        private const val KG_PER_LB = 0.45359237
    }
}
