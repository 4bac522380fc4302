package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.obvero.rpm.R
import com.obvero.rpm.helper.VitalSignDataProvider

/**
 * Results of a measurement: one row per vital sign type (name, value, unit), in the order given to
 * [setInitData]; values show "--" until [updateData] sets them.
 */
class MeasureResultWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val rows = LinkedHashMap<Int, LinearLayout>()
    private val provider by lazy { VitalSignDataProvider(context) }

    init {
        orientation = VERTICAL
    }

    fun setInitData(vararg types: Int) = setInitDataOf(types)

    @JvmName("setInitDataArray")
    fun setInitData(types: IntArray) = setInitDataOf(types)

    private fun setInitDataOf(types: IntArray) {
        removeAllViews()
        rows.clear()
        val inflater = LayoutInflater.from(context)
        types.distinct().forEach { type ->
            val row = inflater.inflate(R.layout.measure_result_item, this, false) as LinearLayout
            val model = provider.generateViewHolder(type)
            row.findViewById<TextView>(R.id.tvResultName).text = model.name
            row.findViewById<TextView>(R.id.tvResultValue).setText(R.string.helpers_empty_value)
            row.findViewById<TextView>(R.id.tvResultUnit).text = model.unit
            rows[type] = row
            addView(row)
        }
    }

    /** Sets the value of the row of [type]; a type without a row is ignored. */
    fun updateData(type: Int, value: String) {
        rows[type]?.findViewById<TextView>(R.id.tvResultValue)?.apply {
            text = value
            alpha = 1f
        }
    }

    /** Sets the value of the row of [type]; a value that is not valid is shown dimmed. */
    fun updateData(type: Int, value: String, isValid: Boolean) {
        updateData(type, value)
        rows[type]?.findViewById<TextView>(R.id.tvResultValue)?.alpha = if (isValid) 1f else 0.5f
    }

    fun updateData(type: Int, value: String, unit: String) {
        updateData(type, value)
        rows[type]?.findViewById<TextView>(R.id.tvResultUnit)?.text = unit
    }

    /** Value shown for [type], or null without such a row. */
    fun valueOf(type: Int): String? = rows[type]?.findViewById<TextView>(R.id.tvResultValue)?.text?.toString()
}
