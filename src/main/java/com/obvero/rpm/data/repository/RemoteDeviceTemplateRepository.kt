/*
 * Refreshes the device templates from the remote endpoint and always answers from the local
 * database. The templates are fetched on the io scheduler with a 30-second limit; then the
 * template table is emptied and each template is inserted one by one. Whether that refresh
 * succeeds or fails, the emitted list is whatever `getAllDeviceTemplate` returns afterwards.
 */
package com.obvero.rpm.data.repository

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.local.db.dao.DeviceTemplateDAO
import com.obvero.rpm.data.local.db.entity.DeviceTemplateRecord
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RemoteDeviceTemplateRepository @Inject constructor(val service: RemoteUserEndpoint,
                                                         private val deviceTemplateDAO: DeviceTemplateDAO) {
    /**
     * The list built from the inserts is not used; only the later database read reaches the
     * subscriber.
     */
    fun getBYODDeviceTemplate() : Single<List<DeviceTemplateRecord>> =
        service.getBYODDeviceTemplate()
            .subscribeOn(Schedulers.io())
            .timeout(30, TimeUnit.SECONDS)
            .flatMap { responseList ->
                deviceTemplateDAO.emptyDb()
                    .toSingleDefault(responseList)
                    .flatMap { list->
                        Observable.fromIterable(responseList)
                            .flatMapSingle { deviceTemplateDAO.add(it) }
                            .toList()
                    }
            }
            // On failure the locally stored templates are returned instead
            .onErrorResumeNext {
                // This empty list only keeps the chain going; the next `flatMap` ignores its
                // value.
                Single.just(mutableListOf<DeviceTemplateRecord>())
            }
            .flatMap {
                // Runs after either the refresh or the fallback, so the subscriber sees the
                // templates as stored.
                deviceTemplateDAO.getAllDeviceTemplate()
            }
}
