/*
 * Holds state for the public settings screen: one-shot error and loading events, a disposable
 * container, and product and fingerprint flags.
 */
package com.obvero.rpm.ui.user_login.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class PublicSettingViewModel @Inject constructor() : ViewModel() {
    val errorLiveData = SingleLiveEvent<Throwable>()
    val loading = SingleLiveEvent<Boolean>()
    var disposables = CompositeDisposable()

    /**
     * Read once when the view model is built.
     */
    val isHubProduct = DeviceHelper.isHubProduct()
    /**
     * Starts false until something sets it.
     */
    val isFingerSupport = MutableLiveData(false)
}
