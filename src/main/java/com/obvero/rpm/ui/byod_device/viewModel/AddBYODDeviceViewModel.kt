/*
 * Builds the checkbox rows of vital signs for adding a BYOD device, and registers that device.
 * initBYODDevice splits the device template's vital signs from those the manual template could
 * add. Blood pressure and peak flow get an empty Range, while the rest wait for the risk ranges
 * loaded in a coroutine, after which the rows are posted through checkBoxVsAddedLiveData.
 * doAddMoreVitalSignList moves the chosen extras into those rows, and getRealVsRangeAdded reads
 * back the checked ones. registerDevice runs the add call on an Rx io thread and reports through
 * loading, saveEnable, error and addDeviceSuccess.
 */
package com.obvero.rpm.ui.byod_device.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.omh.schema.advance.Range
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.data.api.response.VitalSignsBYOD
import com.obvero.rpm.data.local.db.entity.DeviceTemplateRecord
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.VitalSignRepository
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.exceptions.RegisterDeviceFailException
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.extension.toThrowable
import com.obvero.rpm.ui.byod_device.adapter.CheckBookVitalSignData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddBYODDeviceViewModel @Inject constructor(
    val vitalSignRepository: VitalSignRepository,
    val repository: HealthDeviceRepository

) : ViewModel() {
    /**
     * Both templates stay null until initBYODDevice runs.
     */
    private var deviceVitalSign: DeviceTemplateRecord? = null
    private var byodManualData: DeviceTemplateRecord? = null
    /**
     * Holds the manual template's extra vital signs by name, other than blood pressure and peak
     * flow, and is used only to pick out matching risk ranges.
     */
    private var vitalSignsAddMoreHashMap = HashMap<String, VitalSignsBYOD>()
    private var vitalSignsOfDeviceHashMap = HashMap<String, VitalSignsBYOD>()
    private val supportedVitalSign = arrayListOf<VitalSignRange>()
    /**
     * Holds the rows shown to the user, with dummyBottomViewData kept as the last row whenever
     * remainVsCanSupports is not empty.
     */
    private var checkBoxVsAdded = arrayListOf<CheckBookVitalSignData>()
    private val dummyBottomViewData = CheckBookVitalSignData.createDummyFooterData()
    val remainVsCanSupports = arrayListOf<VitalSignRange>()
    val loading = MutableLiveData(false)

    var addDeviceSuccess = SingleLiveEvent<Boolean>()
    var error = SingleLiveEvent<Throwable>()
    val disposables = CompositeDisposable()

    val checkBoxVsAddedLiveData = MutableLiveData<ArrayList<CheckBookVitalSignData>>()

    /**
     * Before initBYODDevice this passes null to getTypeDescription.
     */
    fun getDefaultDeviceNameSrc(): Int = HardwareMapper.getTypeDescription(deviceVitalSign?.deviceType)


    /**
     * Nothing is cleared here, so a second call adds to the lists built by the first.
     */
    fun initBYODDevice(deviceVitalSign: DeviceTemplateRecord, byodManualData: DeviceTemplateRecord) {
        this.deviceVitalSign = deviceVitalSign
        this.byodManualData = byodManualData
        // Blood pressure and peak flow get a default range; the others are matched against the risk ranges below
        deviceVitalSign.vitalSigns?.forEach {
            if (it.name == VSCapability.BLOOD_PRESSURE.value || it.name == VSCapability.PEAK_FLOW.value) {
                supportedVitalSign.add(
                    VitalSignRange(
                        it.name,
                        it.optional,
                        null,
                        Range()
                    )
                )
            } else
                vitalSignsOfDeviceHashMap[it.name] = it

        }
        // Manual vital signs the device already lists are skipped: if the device has blood
        // pressure and the manual template has blood pressure and weight, only weight is
        // considered.
        byodManualData.vitalSigns?.forEach { m ->
            if (!(deviceVitalSign.vitalSigns?.any { it.name == m.name } ?: false)) {
                if (m.name == VSCapability.BLOOD_PRESSURE.value || m.name == VSCapability.PEAK_FLOW.value) {
                    remainVsCanSupports.add(
                        VitalSignRange(
                            m.name,
                            m.optional,
                            null,
                            Range()
                        )
                    )
                } else
                    vitalSignsAddMoreHashMap[m.name] = m
            }
        }


        // The rows are built only inside this block, so if getVitalRiskRange returns null, nothing
        // is posted, not even blood pressure or peak flow.
        viewModelScope.launch {
            val vsRiskRange = vitalSignRepository.getVitalRiskRange("byod")
            vsRiskRange?.also { range ->
                range.vitalSign?.forEach { vsRange ->
                    vitalSignsOfDeviceHashMap[vsRange.name]?.also {
                        // The optional flag from the template overwrites the one on the fetched
                        // range object.
                        vsRange.optional = it.optional
                        supportedVitalSign.add(vsRange)
                    }
                    vitalSignsAddMoreHashMap[vsRange.name]?.also {
                        vsRange.optional = it.optional
                        remainVsCanSupports.add(vsRange)
                    }

                }
                // Blood pressure and peak flow come first, since they were added synchronously,
                // followed by ranges in the order the repository returned them.
                supportedVitalSign.forEach {
                    checkBoxVsAdded.add(CheckBookVitalSignData(it, true))
                }
                if (remainVsCanSupports.isNotEmpty()) {
                    checkBoxVsAdded.add(dummyBottomViewData)
                }
                checkBoxVsAddedLiveData.postValue(checkBoxVsAdded)
            }
        }

    }

    /**
     * Every remaining entry whose name matches a picked one is collected first and removed
     * afterwards, so the list is not changed while it is being filtered. The footer is taken off
     * and re-added last only if extras remain: with A and B remaining, picking A keeps the footer,
     * and then picking B drops it.
     */
    fun doAddMoreVitalSignList(vsList: List<VitalSignRange>) {
        val clearVitalList = arrayListOf<VitalSignRange>()
        vsList.forEach { vs ->
            val findRemoveVsReal = remainVsCanSupports.filter { it.name == vs.name }
            clearVitalList.addAll(findRemoveVsReal)
        }

        clearVitalList.forEach {
            remainVsCanSupports.remove(it)
        }
        checkBoxVsAdded.remove(dummyBottomViewData)
        vsList.forEach {
            checkBoxVsAdded.add(CheckBookVitalSignData(it, true))
        }

        if (remainVsCanSupports.isNotEmpty()) {
            checkBoxVsAdded.add(dummyBottomViewData)
        }
        checkBoxVsAddedLiveData.postValue(checkBoxVsAdded)
    }

    val saveEnable = MutableLiveData(true)
    fun registerDevice(healthDevice: HealthDevice) {
        // doOnSubscribe disables saving and shows loading, while doFinally restores both on
        // success or error.
        val disposable = repository.addNewDevice(healthDevice)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                saveEnable.postValue(false)
                loading.postValue(true)
            }
            .map {
                if (it.isSuccessful) {
                    true
                } else {
                    // An unsuccessful response posts its error body as a Throwable, or
                    // RegisterDeviceFailException when there is none, and still emits false to
                    // addDeviceSuccess.
                    val e = it.errorBody()?.toThrowable() ?: RegisterDeviceFailException()
                    error.postValue(e)
                    false
                }
            }.doFinally {
                loading.postValue(false)
                saveEnable.postValue(true)
            }.subscribe(
                {
                    addDeviceSuccess.postValue(it)

                },
                {
                    error.postValue(it)
                }
            )
        disposables.add(disposable)

    }

    override fun onCleared() {
        // Clearing disposes any registration still in flight.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Footer and unchecked rows are left out.
     */
    fun getRealVsRangeAdded(): List<VitalSignRange> =
        checkBoxVsAdded.filter { !it.isFooter && it.isChecked }.map { it.vitalSignsRange }
}
