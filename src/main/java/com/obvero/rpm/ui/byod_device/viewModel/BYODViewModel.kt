/*
 * Fetches BYOD device templates on an Rx io thread and posts them to byodDeviceList. Along the way
 * it keeps the template whose deviceType is "manual", which can be read as JSON through
 * manualBYODDeviceModelTemplate. loading is posted true on subscribe and false when the stream
 * ends either way, and failures go to error.
 */
package com.obvero.rpm.ui.byod_device.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.db.entity.DeviceTemplateRecord
import com.obvero.rpm.data.repository.RemoteDeviceTemplateRepository
import com.obvero.rpm.helper.SingleLiveEvent
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class BYODViewModel @Inject constructor(
    private val remoteDeviceTemplateRepository: RemoteDeviceTemplateRepository
) :
    ViewModel() {
    private var manualDeviceTemplate: DeviceTemplateRecord? = null
    val byodDeviceList = MutableLiveData<List<DeviceTemplateRecord>>()
    val compositeDisposable = CompositeDisposable()
    val error = SingleLiveEvent<Throwable>()

    val loading = SingleLiveEvent<Boolean>()

    /**
     * This is null until a load finds a manual template, and it is serialized afresh on each read.
     */
    val manualBYODDeviceModelTemplate: String?
        get() = manualDeviceTemplate?.let {
            Gson().toJson(it)
        }

    fun getBYODDeviceList() {
        val disposable = remoteDeviceTemplateRepository.getBYODDeviceTemplate()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                loading.postValue(true)
            }
            .doFinally {
                loading.postValue(false)
            }
            .map {
                // Only the first match is kept, and a list with no match sets this back to null.
                manualDeviceTemplate = it.firstOrNull { template ->
                    template.deviceType == "manual"
                }
                it
            }.subscribe(
                {
                    byodDeviceList.postValue(it)
                },
                {
                    error.postValue(it)

                }
            )

        compositeDisposable.add(disposable)


    }

    override fun onCleared() {
        super.onCleared()
        // After dispose, any disposable added later is disposed at once, so no load can run after
        // clearing.
        compositeDisposable.dispose()
    }

}
