/*
 * Builds the shortcut list shown by ShortcutsFragment from three inputs. These are whether the
 * signed-in user has a DMP record, the search text, and whether fingerprint hardware exists.
 * allFeatureItemsLive decides which shortcut features are enabled. currentFeatureItemsLive
 * combines that with the search text and the hardware flag to produce the visible list. The
 * fragment supplies the search text through filter and the hardware flag through supportFinger.
 */
package com.obvero.rpm.ui.shortcuts

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.extension.LiveDataExtension
import com.obvero.rpm.ui.home.FeatureConstant
import com.obvero.rpm.ui.home.FeatureItem
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class ShortcutsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    userAuth: UserAuth,
    dmpUserRepository: DmpUserRepository
) : ViewModel() {

    val disposable = CompositeDisposable()
    private val _isScanning = MutableLiveData(false)
    /**
     * Starts from false until supportFinger posts the real hardware check.
     */
    private var isFingerHardwareExisted: MutableLiveData<Boolean> =
        MutableLiveData(false)
    private var currentFilterLive: MutableLiveData<String> = MutableLiveData()
    /**
     * This sets the shared FeatureItem.DMP.enabled flag before filtering. DMP is listed only when
     * the user has a DMP record and the device supports DMP. For example, a user with a record on
     * an unsupported device gets no DMP entry.
     */
    private val allFeatureItemsLive: LiveData<List<FeatureItem>> =
        Transformations.map(dmpUserRepository.isUserDmpExistLive(userAuth.userId())) { isExisted ->
            val dmp = FeatureItem.DMP
            dmp.enabled = isExisted && DeviceHelper.isSupportDMP()
            FeatureConstant.SHORTCUT_FEATURES.filter { feature -> feature.enabled }
        }

    val currentFeatureItemsLive: LiveData<List<FeatureItem>> =
        LiveDataExtension.combine2With(
            allFeatureItemsLive,
            currentFilterLive,
            isFingerHardwareExisted
        ) { allItems, filter, isFingerHardwareExisted ->
            if (allItems.isNullOrEmpty()) {
                // A null or empty source list gives an empty result, which the fragment shows as
                // its empty state.
                emptyList()
            } else {
                /* search bar */
                val keyword = if (filter.isNullOrEmpty()) "" else filter.uppercase()

                /* secondary icon while scanning */
                FeatureItem.AUTO_PILOT.secondaryIcon = if (_isScanning.value == true)
                    // This is written to the shared AUTO_PILOT item on every recomputation, so the
                    // icon is cleared whenever _isScanning is not true.
                    R.raw.radar
                else null

                // The keyword and both candidate strings are uppercased, so matching ignores case.
                // Typing "uni" becomes "UNI" and keeps any item whose value or localized name
                // contains it.
                allItems.filter { item ->
                    keyword.isEmpty() || item.value.uppercase()
                        .contains(keyword) || context.getString(item.nameSrc).uppercase()
                        .contains(keyword)
                }.filter { item ->
                    when (item) {
                        FeatureItem.FINGERPRINT -> {
                            // The flag is nullable, so comparing it with true hides the
                            // fingerprint entry until supportFinger has posted true.
                            isFingerHardwareExisted == true
                        }

                        else -> {
                            true
                        }
                    }
                }
            }
        }

    fun filter(text: String?) {
        // A null query becomes an empty string, which matches every item. postValue applies it
        // asynchronously.
        currentFilterLive.postValue(text ?: "")
    }

    fun supportFinger(flag: Boolean) {
        // postValue lets this be called from any thread. The combined list updates once the value
        // is delivered on the main thread.
        isFingerHardwareExisted.postValue(flag)
    }

    override fun onCleared() {
        super.onCleared()
        // Clears any subscriptions added to disposable when the view model is destroyed.
        disposable.clear()
    }
}
