/*
 * Builds an intent that opens FragmentFactoryActivity on the measuring fragment for a health
 * device's type. create picks a builder by the type string, and each builder sets the fragment
 * name and a numeric measure type. create then adds the device's hwid and the two auto flags.
 * Types without a builder yield null, so callers must handle a missing intent.
 */
package com.obvero.rpm.ui.autopilot

import android.content.Context
import android.content.Intent
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.ui.activity.FragmentFactoryActivity

object AutoPilotIntentBuilder {

    fun create(
        context: Context,
        device: HealthDevice,
        autoStart: Boolean = true,
        autoFinish: Boolean = false,
    ): Intent? {
        // Example: a device of type "scale" gets fragment_name MeasureScaleFragment and
        // measure_type 5. It then gets device_id set to its hwid, with auto_start true and
        // auto_finish false under the defaults. Matching is case-sensitive, and any unlisted type
        // falls to null.
        return when (device.type) {
            "bpm" -> buildBPMIntent(context)
            "spo2" -> buildSPO2Intent(context)
            "scale" -> buildScaleIntent(context)
            "physical_glucose" -> buildGlucoseIntent(context)
            "thermo" -> buildThermoIntent(context)
            "pedometer" -> buildPedometerIntent(context)
            "spirometer" -> buildSpirometerIntent(context)
            else -> null
        }?.apply {
            // When no builder matched, the safe calls skip all three extras and return null
            // unchanged.
            putExtra("device_id", device.hwid)
        }?.apply {
            putExtra("auto_start", autoStart)
        }?.apply {
            putExtra("auto_finish", autoFinish)
        }
    }

    /**
     * Every builder targets the same activity and differs only in fragment name and measure_type.
     * Adding a device type therefore needs a new builder plus a branch in create.
     */
    private fun buildBPMIntent(context: Context) =
        Intent(context, FragmentFactoryActivity::class.java).apply {
            putExtra(
                "fragment_name",
                "MeasureBPMFragment"
            )
            putExtra("measure_type", 2)
        }

    private fun buildSPO2Intent(context: Context) =
        Intent(context, FragmentFactoryActivity::class.java).apply {
            putExtra(
                "fragment_name",
                "MeasureSPO2Fragment"
            )
            putExtra("measure_type", 3)
        }

    private fun buildScaleIntent(context: Context) =
        Intent(context, FragmentFactoryActivity::class.java).apply {
            putExtra(
                "fragment_name",
                "MeasureScaleFragment"
            )
            putExtra("measure_type", 5)
        }

    private fun buildGlucoseIntent(context: Context) =
        Intent(context, FragmentFactoryActivity::class.java).apply {
            putExtra(
                "fragment_name",
                "MeasureGlucoseFragment"
            )
            putExtra("measure_type", 6)
        }

    private fun buildSpirometerIntent(context: Context) =
        Intent(context, FragmentFactoryActivity::class.java).apply {
            putExtra(
                "fragment_name",
                "SpirometerFragment"
            )
            putExtra("measure_type", 12)
        }

    private fun buildPedometerIntent(context: Context) =
        Intent(context, FragmentFactoryActivity::class.java).apply {
            putExtra(
                "fragment_name",
                "PedometerFragment"
            )
            putExtra("measure_type", 11)
        }

    private fun buildThermoIntent(context: Context) =
        Intent(context, FragmentFactoryActivity::class.java).apply {
            putExtra(
                "fragment_name",
                "MeasureBodyTemperatureFragment"
            )
            putExtra(
                "measure_type",
                4
            )
        }
}
