package com.obvero.rpm.ui.tutorial

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.BuildConfig
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.repository.RemoteVersionRepository
import com.obvero.rpm.helper.TutorialAuth
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Builds the address of the tutorial page for a [TutorialArg]: the tutorial site with the action,
 * the device model and the access token that the server hands out for it.
 */
class TutorialViewModel @Inject constructor(
    val userAuth: UserAuth,
    val tutorialAuth: TutorialAuth,
    private val remoteVersionRepository: RemoteVersionRepository
) : ViewModel() {

    val tutorialUrl = MutableLiveData<String>()
    private val disposable = CompositeDisposable()

    fun load(arg: TutorialArg?) {
        disposable.add(
            remoteVersionRepository.getTutorialToken()
                .subscribeOn(Schedulers.io())
                .subscribe({ tutorialUrl.postValue(buildUrl(arg, it.token)) }, {
                    // Without a token the public pages of the tutorial still open.
                    Timber.w(it, "tutorial token")
                    tutorialUrl.postValue(buildUrl(arg, null))
                })
        )
    }

    fun buildUrl(arg: TutorialArg?, token: String?): String {
        val builder = Uri.parse(BuildConfig.TUTORIAL_BASE_URL).buildUpon()
        arg?.action?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("action", it) }
        arg?.model?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("model", it) }
        token?.let { builder.appendQueryParameter("token", it) }
        return builder.build().toString()
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }
}
