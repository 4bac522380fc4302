package com.obvero.rpm.ui.setting_unit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.request.UpdateProfileRequest
import com.obvero.rpm.data.api.response.ApiError
import com.obvero.rpm.data.api.response.UserProfile
import com.obvero.rpm.data.model.RemoteUserSettings
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.units.Converter
import com.obvero.rpm.helper.units.LocalizedUnit
import com.obvero.rpm.helper.units.UserConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * Keeps the user's unit choices in LiveData, starting from localizedUnit.config; the update
 * methods edit that config, refreshRemoteData loads it from the server, and storeRemoteData sends
 * it back and applies the server's reply locally.
 */
class SettingUnitsViewModel @Inject constructor(
    private val remoteUserEndpoint: RemoteUserEndpoint,
    private val localizedUnit: LocalizedUnit
) : ViewModel() {

    private val mConfig: MutableLiveData<UserConfig> = MutableLiveData()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Set to true only after the server answers 200 and the returned profile has been applied to
     * localizedUnit.
     */
    val isSaveSuccess = SingleLiveEvent(false)

    val isLoading = SingleLiveEvent(false)

    val error = SingleLiveEvent<Throwable>()

    init {
        mConfig.value = localizedUnit.config
    }

    /**
     * Each access builds a new list from the map's values, so the order follows the map's
     * iteration order.
     */
    val supportedHeightUnits: List<Converter> get() {
        val lengthMap = localizedUnit.getSupportedHeightUnits()
        return ArrayList(lengthMap.values)
    }

    val supportedWeightUnits: List<Converter> get() {
        val weightMap = localizedUnit.getSupportedWeightUnits()
        return ArrayList(weightMap.values)
    }

    val supportedTemperature: List<Converter> get() {
        val thermalMap = localizedUnit.getSupportedThermalUnits()
        return ArrayList(thermalMap.values)
    }

    val supportedDistanceUnits: List<Converter> get() {
        val distanceMap = localizedUnit.getSupportedDistanceUnits()
        return ArrayList(distanceMap.values)
    }

    /**
     * Loads on the io scheduler and stores the result through the config setter; failures are only
     * logged and never reach error.
     */
    fun refreshRemoteData() {
        val disposable = fetchUserInformation()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { isLoading.postValue(true) }
            .doFinally { isLoading.postValue(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userConfig -> config = userConfig },
                { e -> Timber.w(e, "can not load unit config from server") }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Unlike refreshRemoteData, any failure, including a non-200 reply, is posted to error for the
     * view.
     */
    fun storeRemoteData() {
        val disposable = saveConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.postValue(true) }
            .doFinally { isLoading.postValue(false) }
            .subscribe(
                { isSaveSuccess.postValue(true) },
                { e ->
                    Timber.e(e, "throwable")
                    error.postValue(e)
                }
            )
        compositeDisposable.add(disposable)
    }


    /**
     * Changes a field on the object the config getter returns, then reassigns it with setValue so
     * observers are notified; setValue needs the main thread.
     */
    fun updateTemperatureUnit(item: Converter) {
        val config = this.config
        config.temperatureUnit = item.code
        mConfig.value = config
    }


    fun updateWeightUnit(item: Converter) {
        val config = this.config
        config.weightUnit = item.code
        mConfig.value = config
    }

    fun updateHeightUnit(item: Converter) {
        val config = this.config
        config.heightUnit = item.code
        mConfig.value = config
    }

    fun updateDistanceUnit(item: Converter) {
        val config = this.config
        config.distanceUnit = item.code
        mConfig.value = config
    }

    val selectedTemperature: String get() {
        return this.config.temperatureUnit
    }

    val selectedWeightUnit: String get() {
        return this.config.weightUnit
    }

    /**
     * The getter falls back to localizedUnit.config while mConfig is empty; the setter uses
     * postValue, so a read right after setting may still see the old value.
     */
    var config: UserConfig
        get() = mConfig.value ?: localizedUnit.config
        set(userConfig) = mConfig.postValue(userConfig)

    val selectedHeightUnit: String get() {
        return this.config.heightUnit
    }

    val selectedDistanceUnit: String get() {
        return this.config.distanceUnit
    }

    /**
     * mConfig.value is read when saveConfig is called, not when the Completable is subscribed;
     * Single.just(1) delays the network call until subscription.
     */
    fun saveConfig(): Completable {
        val config = mConfig.value
        return Single.just(1)
            .flatMapObservable { updateUserConfig(config!!) }
            .flatMapCompletable {
                // For a non-200 reply, the error body is parsed and its message is thrown, which
                // turns the stream into an error.
                if (it.code() != HttpURLConnection.HTTP_OK) {
                    val err: ApiError = ErrorHandler.parse(it.errorBody())
                    throw Throwable(err.message)
                }
                // Reached only on 200; the reply body must be non-null or this throws inside the
                // stream.
                localizedUnit.updateConfig(it.body()!!)
            }
    }


    /**
     * Wraps the whole config in RemoteUserSettings so every unit field is sent in one profile
     * update.
     */
    private fun updateUserConfig(config: UserConfig): Observable<Response<UserProfile>> {
        val request = UpdateProfileRequest()
        request.settings = RemoteUserSettings(config)
        return remoteUserEndpoint.updateUserProfile(request)
    }

    /**
     * A profile with null settings makes this Single fail, which refreshRemoteData only logs.
     */
    fun fetchUserInformation(): Single<UserConfig> {
        return remoteUserEndpoint
            .profile()
            .map { profile -> profile.settings!! }
            .map(RemoteUserSettings::configs)
    }

    /**
     * Returns the backing MutableLiveData itself, so callers can observe it and can also write to
     * it.
     */
    val userConfig: MutableLiveData<UserConfig> get() {
        return mConfig
    }

    /**
     * Clearing disposes pending requests so their callbacks no longer post to LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

}
