/*
 * Binds a single-value vital row and validates what the user types, reporting every checked change
 * through the callback keyed by the vital code. The vital code comes from the range's name and
 * selects the label, the model unit, the input pattern and which user-configured unit may replace
 * the unit text. Validation runs in a TextWatcher in two stages: first the text must match the
 * vital's number pattern, then the parsed value must fall within the optional gte and lte bounds.
 * The watcher reference is stored so that rebinding a recycled holder can remove the previous
 * watcher before adding a new one.
 */
package com.obvero.rpm.ui.device_manual_input.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.R
import com.obvero.rpm.data.model.MeasureDataResultManualInputModel
import com.obvero.rpm.data.model.NumberTypePattern
import com.obvero.rpm.data.model.VitalSigns
import com.obvero.rpm.databinding.ItemCommonVitalManualInputBinding
import com.obvero.rpm.helper.VitalSignDataProvider
import com.obvero.rpm.helper.units.UserConfig
import java.util.Locale
import java.util.regex.Pattern

class CommonVitalTypeViewHolder constructor(
    val binding: ItemCommonVitalManualInputBinding,
    val callback: ManualInputAdapterCallback
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the last watcher added by bindData, kept so the next bind can remove it.
     */
    private var textWatcher: TextWatcher? = null

    fun bindData(vitalSignRange: VitalSignRange, context: Context, config: UserConfig) {
        val range = vitalSignRange.range
        val vitalSign = VitalSigns.vitalSignOfKey(vitalSignRange.name)
        val model = VitalSignDataProvider(context).generateViewHolder(vitalSign)
        binding.vitalLabel.text = model.name
        if (vitalSignRange.optional) {
            binding.optional.visibility = View.VISIBLE
        } else {
            binding.optional.visibility = View.GONE
        }
        // Unit label, replaced by the user's configured unit where one is set
        var modelUnit = "(" + model.unit + ")"
        when (vitalSign) {
            // Temperature
            4 -> {
                val temperatureUnit = config.temperatureUnit
                if (temperatureUnit != null) {
                    modelUnit =
                        ("(" + temperatureUnit + ")").lowercase(Locale.ROOT)
                }
            }
            // Weight
            5 -> {
                val weightUnit = config.weightUnit
                if (weightUnit != null) {
                    modelUnit =
                        ("(" + weightUnit + ")").lowercase(Locale.ROOT)
                }
            }
            // Blood glucose
            6 -> {
                val bloodGlucoseUnit = config.bloodGlucoseUnit
                if (bloodGlucoseUnit != null) {
                    modelUnit =
                        ("(" + bloodGlucoseUnit + ")").lowercase(Locale.ROOT)
                }
            }
        }

        binding.unitText.text = modelUnit

        // Without this removal, each rebind would stack another watcher that checks against an
        // older row's range and reports under an older vital code.
        textWatcher?.let { binding.inputValue.removeTextChangedListener(it) }
        binding.inputValue.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The default message applies when the pattern fails, or when bounds fail and
                // neither bound-specific message below was chosen.
                var errorMsg = context.getString(R.string.setting_supdate_heightSpecialCharacters_info)

                val numberPattern = VitalSigns.vitalSignAndInputPattern(vitalSign)
                // Pattern.matches needs the whole text to match the pattern. On a mismatch the
                // error shows and isContinue=false is reported.
                if (!Pattern.matches(numberPattern.pattern, s.toString())) {
                    binding.tvError.visibility = View.VISIBLE
                    binding.tvError.text = errorMsg
                    callback.responseData(
                        vitalSign,
                        MeasureDataResultManualInputModel(vital = vitalSign, isContinue = false)
                    )
                }else if (!s.isNullOrBlank()) {
                    var validate: Boolean

                    // With only gte, the "from" message is used. With both bounds, the range
                    // message replaces it. For example, gte=35 and lte=42 fill both placeholders
                    // with 35 and 42.
                    if (range.gte != null && range.lte == null) {
                        errorMsg = String.format(context.getString(R.string.range_value_from_validate), range.gte)
                    }

                    if (range.gte != null && range.lte != null) {
                        errorMsg = String.format(context.getString(R.string.range_value_validate), range.gte, range.lte)
                    }

                    // A null gte passes. The text is parsed as Int or Double depending on the
                    // vital's pattern before it is compared.
                    validate =
                        range.gte?.let { gte ->
                            when (numberPattern) {
                                NumberTypePattern.INT -> return@let s.toString().toInt() >= gte
                                NumberTypePattern.DOUBLE -> return@let s.toString().toDouble() >= gte
                            }
                        } ?: true
                    if (validate) {
                        // The upper bound is checked only when the lower one passed. For example,
                        // with a DOUBLE pattern and range 35–42, "36.5" passes both checks, while
                        // "43" passes gte and fails lte.
                        validate = range.lte?.let { lte ->
                            when (numberPattern) {
                                NumberTypePattern.INT -> return@let s.toString().toInt() <= lte
                                NumberTypePattern.DOUBLE -> return@let s.toString()
                                    .toDouble() <= lte
                            }
                        } ?: true
                    }

                    // Valid text is reported as its raw string with isContinue=true, and the error
                    // is hidden.
                    if (validate) {
                        binding.tvError.visibility = View.GONE
                        callback.responseData(
                            vitalSign,
                            MeasureDataResultManualInputModel(
                                vital = vitalSign,
                                value = s.toString(),
                                isContinue = true
                            )
                        )
                    } else {
                        binding.tvError.visibility = View.VISIBLE
                        binding.tvError.text = errorMsg
                        callback.responseData(
                            vitalSign,
                            MeasureDataResultManualInputModel(vital = vitalSign, isContinue = false)
                        )
                    }
                }
            }

            // Left empty because only onTextChanged does the validation.
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Left empty because the Editable is not needed after the change.
            override fun afterTextChanged(s: Editable?) {
            }
        }.also { textWatcher = it })
    }
}
