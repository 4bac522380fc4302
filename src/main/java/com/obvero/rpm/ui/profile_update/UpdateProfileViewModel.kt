/*
 * Reads the stored height, gender and name from UserAuth to fill the form, and sends an edited
 * height and gender to the server. save() builds the request, runs it on the io scheduler, caches
 * the returned profile in UserAuth, then reports through three SingleLiveEvents: loading true and
 * later false, then success or the error. Every subscription goes into a CompositeDisposable that
 * is cleared with the view model.
 */
package com.obvero.rpm.ui.profile_update

import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.api.request.UpdateProfileRequest
import com.obvero.rpm.data.model.HealthData
import com.obvero.rpm.data.repository.RemoteUserRepository
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.HttpURLConnection
import javax.inject.Inject

/** Sends the user's height and gender to the profile and keeps the profile it answers with. */
@HiltViewModel
class UpdateProfileViewModel @Inject constructor(
    private val userAuth: UserAuth,
    private val remoteUserRepository: RemoteUserRepository
) : ViewModel() {

    /**
     * Cleared in onCleared, so a request still running when the screen is gone posts nothing.
     */
    private val compositeDisposable = CompositeDisposable()

    val isLoading = SingleLiveEvent<Boolean>()
    val isSaveSuccess = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<Throwable>()

    /** Height in cm, 0 when the profile has none. */
    val currentHeight: Int get() = userAuth.height()

    /** 1 male, 0 female, -1 unknown. */
    val currentGender: Int get() = userAuth.genderCode()

    val userName: String? get() = userAuth.user()?.name

    /** The height typed in, in cm, or null when it is not a height a person can have. */
    fun parseHeight(text: String?): Int? {
        // Trimmed before parsing, so " 172 " gives 172; null, blank or non-digit text gives null.
        val height = text?.trim()?.toIntOrNull() ?: return null
        // Both ends inclusive: 50 and 250 pass, while 49 and 251 give null.
        return if (height in MIN_HEIGHT..MAX_HEIGHT) height else null
    }

    fun save(height: Int, genderCode: Int) {
        // Any code other than 1 or 0, such as -1, sends a null gender.
        val gender = when (genderCode) {
            1 -> "male"
            0 -> "female"
            else -> null
        }
        val request = UpdateProfileRequest(healthData = HealthData(height = height, gender = gender))
        val disposable = remoteUserRepository.updateUserProfile(request)
            .subscribeOn(Schedulers.io())
            .map {
                // Any reply other than 200, even another 2xx code, becomes an error carrying the
                // message ErrorHandler parses from the error body; the throw inside map reaches
                // the error callback.
                if (it.code() != HttpURLConnection.HTTP_OK) {
                    throw Throwable(ErrorHandler.parse(it.errorBody()).message)
                }
                // Runs on the io thread before the switch to the main thread, so the profile is
                // cached before success is posted.
                userAuth.cacheUserProfile(it.body()!!)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.postValue(true) }
            .doFinally { isLoading.postValue(false) }
            .subscribe({ isSaveSuccess.postValue(true) }, { error.postValue(it) })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object {
        const val MIN_HEIGHT = 50
        const val MAX_HEIGHT = 250
    }
}
