package com.obvero.rpm.ui.device_manual_input

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.obvero.omh.schema.advance.Range
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.R
import com.obvero.rpm.data.model.MeasureDataResultManualInputModel
import com.obvero.rpm.databinding.ItemCommonVitalManualInputBinding
import com.obvero.rpm.helper.units.UserConfig
import com.obvero.rpm.ui.device_manual_input.adapter.CommonVitalTypeViewHolder
import com.obvero.rpm.ui.device_manual_input.adapter.ManualInputAdapterCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J38 manual entry: a typed reading is checked against the template's range as it is typed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManualInputRowTest {

    @Test
    fun readingInRangeIsSentAndOneOutOfRangeShowsTheRangeMessage() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val binding = ItemCommonVitalManualInputBinding.inflate(LayoutInflater.from(context))
        val sent = mutableListOf<Pair<Int, Any>>()
        val callback = object : ManualInputAdapterCallback {
            override fun responseData(vitalSign: Int, data: Any) {
                sent += vitalSign to data
            }
        }
        CommonVitalTypeViewHolder(binding, callback)
            .bindData(VitalSignRange("body_temperature", false, "C", Range(35.0, 42.0)), context, UserConfig())

        binding.inputValue.setText("37.5")
        assertEquals(4 to MeasureDataResultManualInputModel(4, "37.5", true), sent.last())
        assertEquals(View.GONE, binding.tvError.visibility)

        binding.inputValue.setText("43.1")
        assertEquals(4 to MeasureDataResultManualInputModel(4, null, false), sent.last())
        assertEquals(View.VISIBLE, binding.tvError.visibility)
        assertEquals(String.format(context.getString(R.string.range_value_validate), 35.0, 42.0), binding.tvError.text.toString())

        binding.inputValue.setText("3x")
        assertEquals(context.getString(R.string.setting_supdate_heightSpecialCharacters_info), binding.tvError.text.toString())
    }
}
