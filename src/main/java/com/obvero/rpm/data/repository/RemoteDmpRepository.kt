/*
 * Sends DMP payloads to the server over the network or through a phone-line modem, and keeps a
 * local cache of payloads that have not yet been delivered. publishDmpPayload chooses the route
 * and reduces the outcome to true or false. storeAndSubmitDmp writes the payload to the cache,
 * sends it, and deletes the cached row only after a successful send. syncUnSyncedPayloads later
 * drains the cache one row at a time through the same send path. The remaining methods pass their
 * calls straight to the endpoint.
 */
package com.obvero.rpm.data.repository

import android.content.Context
import androidx.room.rxjava3.EmptyResultSetException
import com.obvero.rpm.data.api.RemoteDmpEndpoint
import com.obvero.rpm.data.api.request.PayloadToApiSubmit
import com.obvero.rpm.data.api.response.DmpConfigVersionInfo
import com.obvero.rpm.data.api.response.DmpStaticVersionInfo
import com.obvero.rpm.data.local.db.dao.CachedDmpPayloadDAO
import com.obvero.rpm.data.local.db.entity.CachedDmpPayload
import com.obvero.rpm.exceptions.NoInternetConnection
import com.obvero.rpm.helper.BaseLog
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.PhoneLineService
import com.calnebex.rxcom.model.SerialResponseCode
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import okhttp3.ResponseBody

class RemoteDmpRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val userAuth: UserAuth,
    val appRepository: AppRepository,
    val cachedDmpPayloadDAO: CachedDmpPayloadDAO,
    val service: RemoteDmpEndpoint,
    var phoneLineService: PhoneLineService
) {

    fun getRawDmpSetting(): Single<ResponseBody> = service.getRawDmpSetting()
    fun staticTemplateDownload(version: String): Single<ResponseBody> = service.staticTemplateDownload()
    fun staticTemplateVersion(version: String?): Single<DmpStaticVersionInfo> = service.staticTemplateVersion(version)
    fun dmpSettingVersion(version: String?): Single<DmpConfigVersionInfo> = service.dmpSettingVersion(version)

    fun publishDmpPayload(dmpSubmitPayload: PayloadToApiSubmit): Single<Boolean> {
        val supportPhoneLine = DeviceHelper.isSupportPhoneLine()
        val useWiredConnection = appRepository.useWiredConnection()
        // The modem route needs three things: the wired-connection setting is on, the line service
        // reports a line it can connect to, and the device supports a phone line. If any of these
        // is false, a forced phone line setting has no effect.
        val canUseUsbModem = useWiredConnection && this.phoneLineService.hasConnectibleLine() && supportPhoneLine
        val useUsbModemAsPrimary = canUseUsbModem && appRepository.isForcedPhoneLine()
        // Network is preferred unless the phone line is forced as primary
        return if (DeviceHelper.hasConnection(context) && !useUsbModemAsPrimary) {
            // A non-2xx HTTP reply does not become an error. It is logged and emitted as false, so
            // the cached copy stays.
            service.submitDmpData(dmpSubmitPayload, userAuth.clinicId())
                .map { response ->
                    if (!response.isSuccessful) {
                        BaseLog.e("DMP", "publishDmpPayload errorBody ${response.errorBody()?.string()}")
                    }
                    return@map response.isSuccessful
                }
        } else if (canUseUsbModem) {
            // The modem reply is a code, and only the ACK code counts as delivered. Any other code
            // emits false.
            phoneLineService.publishDmpLog(dmpSubmitPayload)
                .map { r -> r == SerialResponseCode.ACK.code }
        } else Single.error(NoInternetConnection())
    }

    /**
     * The emitted value is the new row id, which storeAndSubmitDmp later uses to delete exactly
     * this row.
     */
    private fun storeSendingDmp(payload: PayloadToApiSubmit): Single<Long> {
        return cachedDmpPayloadDAO.add(CachedDmpPayload(payload))
    }

    /**
     * The payload is cached before sending so a failed send leaves it for syncUnSyncedPayloads.
     * The row is deleted once the server or the line took it; this emits whether it was taken.
     */
    fun storeAndSubmitDmp(payload: PayloadToApiSubmit): Single<Boolean> {
        // If publishing fails with an error such as NoInternetConnection, the error reaches the
        // subscriber and the cached row stays in place. A plain false also keeps the row.
        return storeSendingDmp(payload).flatMap { submitId ->
            publishDmpPayload(payload).flatMap { sent -> if (sent) clearSendDmp(submitId).map { true } else Single.just(false) }
        }
    }

    private fun clearSendDmp(submitId: Long): Single<Int> {
        return cachedDmpPayloadDAO.deleteById(submitId)
    }

    fun syncUnSyncedPayloads(): Completable {
        // When no user is logged in, the method finishes at once and leaves the cache untouched.
        if (userAuth.isUserLogin().not()) {
            return Completable.complete()
        }
        // Repeats until no cached payload is left, which ends with EmptyResultSetException
        return cachedDmpPayloadDAO.getUnSyncedPayloads().flatMap { cached ->
            if (cached.payload == null) {
                // A row without a payload cannot be sent, so it is deleted and the loop continues.
                clearSendDmp(cached.id)
            } else {
                // A rejected payload is turned into an error. This stops the repeat loop and fails
                // the Completable, and the row stays for the next sync.
                publishDmpPayload(cached.payload!!).flatMap { sent ->
                    if (sent) clearSendDmp(cached.id) else Single.error(IllegalStateException("DMP payload was not accepted"))
                }
            }
        }.repeat().ignoreElements().onErrorComplete {
            // Room's RxJava Single queries signal an empty result with this exception. Every other
            // error still reaches the caller.
            it is EmptyResultSetException
        }
    }

}
