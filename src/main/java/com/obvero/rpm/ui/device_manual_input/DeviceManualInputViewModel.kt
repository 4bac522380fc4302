/*
 * Turns a device's capabilities into input rows, collects each row's state as the fragment reports
 * it, and builds one PatientLog from the valid states. load must finish before isComplete or
 * buildLog can give anything, because it sets device and posts vitalSignRanges. submit publishes
 * the log over MQTT and stores it locally only after that succeeds, reporting through loading,
 * submitted and error.
 */
package com.obvero.rpm.ui.device_manual_input

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.omh.schema.advance.Range
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.db.repo.VitalSignRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.model.BloodPressureManualInputData
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.MeasureDataResultManualInputModel
import com.obvero.rpm.data.model.PeakFlowManualInput
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.data.model.VitalSigns
import com.obvero.rpm.data.repository.RemoteDeviceTemplateRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Manual entry of the vital signs of a device measured without a link (BYOD): the rows to fill,
 * each row's latest state, and the sending of the readings (MQTT, then the local history).
 */
class DeviceManualInputViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val repository: VitalSignMeasureRepository,
    val mqttService: MqttService,
    val vitalSignRepository: VitalSignRepository,
    val sharedPrefs: SharedPrefs,
    val userAuth: UserAuth,
    val remoteDeviceTemplateRepository: RemoteDeviceTemplateRepository,
    val localizedUnit: LocalizedUnit
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Null until load finds the device; buildLog hands it to LoggingService.generateBasic.
     */
    private var device: HealthDevice? = null

    /** The rows to fill, one per vital sign of the device. */
    val vitalSignRanges = MutableLiveData<List<VitalSignRange>>()
    /** Each row's latest state, keyed by vital-sign number. */
    private val inputs = HashMap<Int, Any>()
    val canSubmit = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val submitted = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<Throwable>()

    fun load(hwid: String?) {
        viewModelScope.launch {
            // A device that cannot be found ends the load with no rows posted.
            val found = repository.getDeviceByIdSync(hwid) ?: return@launch
            device = found
            val record = vitalSignRepository.getVitalRiskRangeWithFallback(found.model)
            // A model with no stored risk ranges still gets rows, each with a default range from
            // rangesOf.
            vitalSignRanges.postValue(rangesOf(capabilityNames(found), record?.vitalSign ?: listOf()))
        }
    }

    fun responseData(vitalSign: Int, data: Any) {
        // A newer state for the same vital sign replaces the old one. canSubmit is set through
        // value, so this must be called on the main thread.
        inputs[vitalSign] = data
        canSubmit.value = isComplete()
    }

    /** Every required row holds a valid reading and at least one reading is given. */
    fun isComplete(): Boolean {
        val rows = vitalSignRanges.value ?: return false
        var given = 0
        for (row in rows) {
            val state = inputs[keyOf(row.name)]
            val valid = when (state) {
                is MeasureDataResultManualInputModel -> state.isContinue
                is BloodPressureManualInputData -> state.isValid && state.sys != null
                is PeakFlowManualInput -> state.isValid && state.fvc != null
                else -> false
            }
            // Example with rows for blood pressure (required) and heart rate (optional): a valid
            // pressure and no heart rate give true, and a missing pressure returns false at once.
            // Two optional rows that are both empty end with given at 0 and return false.
            if (valid) given++ else if (!row.optional) return false
        }
        return given > 0
    }

    fun submit() {
        // With no base log, nothing is sent and no event is posted.
        val log = buildLog() ?: return
        // The local record is added only after the MQTT publish succeeds. A failure in either step
        // goes to error, and loading stays true from subscription until either outcome.
        val d = mqttService.publishMeasureLog(log)
            .flatMap { repository.addMeasureRecord(log) }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({ submitted.postValue(true) }, { error.postValue(it) })
        disposables.add(d)
    }

    /** The readings typed in, in the units the log carries (°C, kg, mg/dL). */
    fun buildLog(): PatientLog? {
        val log = LoggingService.generateBasic(device, userAuth) ?: return null
        // One timestamp serves as the measure time, the end time and the time of every record, so
        // all readings in the log share it.
        val now = System.currentTimeMillis()
        log.measureTime = now
        log.endTime = now
        val config = localizedUnit.config
        // Every stored state is read, but only valid ones holding a value add a record; the rest
        // are skipped without error.
        inputs.forEach { (key, state) ->
            when (state) {
                is BloodPressureManualInputData -> if (state.isValid && state.sys?.value != null) {
                    // dia is read with !!, so a valid state must hold both pressures. Both are cut
                    // to whole numbers, so 120.7 becomes 120.
                    log.bloodPressure = RecordBuilder.createBloodPressure(
                        state.sys.value!!.toInt(), state.dia!!.value!!.toInt(), now
                    )
                }
                is PeakFlowManualInput -> if (state.isValid && state.fvc?.value != null) {
                    // Only fvc must be present. An empty or unparsable fev1, fev6, fef2575 or pef
                    // goes in as null.
                    log.peakFlow = RecordBuilder.createPeakFlow(
                        state.fvc.value?.toDoubleOrNull(), state.fev1?.value?.toDoubleOrNull(),
                        state.fev6?.value?.toDoubleOrNull(), state.fef2575?.value?.toDoubleOrNull(),
                        state.pef?.value?.toDoubleOrNull(), now, now
                    )
                }
                is MeasureDataResultManualInputModel -> {
                    // Text that is not a number leaves this vital sign out of the log.
                    val value = state.value?.toDoubleOrNull()
                    if (state.isContinue && value != null) when (key) {
                        1 -> log.heartRate = RecordBuilder.createHeartRate(value.toInt(), now, now)
                        // The oxygen saturation record is built with 0f and an empty list of
                        // points beside the value.
                        3 -> log.oxygenSaturation = RecordBuilder.createSPO2WithPoints(value.toInt(), 0f, listOf(), now)
                        // Fahrenheit input is converted: 98.6 gives (98.6 − 32) × 5 / 9 = 37.0,
                        // and any other unit is kept as typed.
                        4 -> log.bodyTemperature = RecordBuilder.createBodyTemperature(
                            (if (config.temperatureUnit.equals(LocalizedUnit.FAHRENHEIT, true)) (value - 32) * 5 / 9 else value).toFloat(), now
                        )
                        // Pound input is scaled by 0.45359237, so 150 gives about 68.04.
                        5 -> log.bodyWeight = RecordBuilder.createBodyWeight(
                            if (config.weightUnit.equals(LocalizedUnit.POUND, true)) value * 0.45359237 else value, now
                        )
                        // mmol/L input is multiplied by 18, so 5.5 gives 99.
                        6 -> log.bloodGlucose = RecordBuilder.createGlucose(
                            (if (config.bloodGlucoseUnit.equals("mmol/L", true)) value * 18 else value).toFloat(), now
                        )
                        11 -> log.stepCount = RecordBuilder.createStepCount(value.toInt(), now, now)
                        9 -> log.respiratoryRate = RecordBuilder.createRR(value.toFloat(), now)
                    }
                }
            }
        }
        return log
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /** The vital signs a row can be typed in for (VitalSigns numbers). */
        private val TYPED = setOf(1, 2, 3, 4, 5, 6, 9, 11, 12)

        fun keyOf(name: String): Int = VitalSigns.vitalSignOfKey(name)

        /** The vital signs (by value) chosen for the device when it was added, else those of its model. */
        fun capabilityNames(device: HealthDevice): List<String> {
            // An empty manual list counts as absent, so the capabilities JSON is used. When both
            // are null or empty, the model's hardware entry supplies the list, and an unknown
            // model gives none.
            val json = device.capabilitiesManual?.takeIf { it.isNotEmpty() } ?: device.capabilities
            val caps: List<CapabilitiesEntity> = if (!json.isNullOrEmpty()) {
                GsonProvider.get().fromJson(json, object : TypeToken<List<CapabilitiesEntity>>() {}.type)
            } else HardwareMapper[device.model]?.capabilities ?: listOf()
            // Entries whose vitalSign VSCapability does not know are dropped.
            return caps.mapNotNull { VSCapability.fromValue(it.vitalSign)?.value }
        }

        /**
         * One row per vital sign that can be typed in: blood pressure and peak flow (whose parts
         * may be listed as capabilities of their own) take one row each, the others take the risk
         * range of the same name, with an open range where none is stored.
         */
        fun rangesOf(names: List<String>, riskRanges: List<VitalSignRange>): List<VitalSignRange> {
            // Keyed by row name and kept in insertion order, so rows follow the first appearance
            // of each name and a repeated name is kept once.
            val rows = LinkedHashMap<String, VitalSignRange>()
            for (name in names) {
                val key = when {
                    name.startsWith(VSCapability.PEAK_FLOW.value) -> VSCapability.PEAK_FLOW.value
                    name == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value ||
                            name == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value -> VSCapability.BLOOD_PRESSURE.value
                    else -> name
                }
                // Example: systolic and diastolic both map to the blood-pressure key. The first
                // adds the row, and the second hits containsKey and is skipped.
                if (keyOf(key) !in TYPED || rows.containsKey(key)) continue
                // A stored risk range with the same name is used as it stands; otherwise one is
                // built from the key with an empty Range.
                rows[key] = riskRanges.firstOrNull { it.name == key } ?: VitalSignRange(key, false, null, Range())
            }
            return rows.values.toList()
        }
    }
}
