/*
 * Singleton pass-through that inserts an AppNotification via the DAO and returns the DAO's
 * Single<Long> unchanged.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.rpm.data.local.db.dao.AppNotificationDAO
import com.obvero.rpm.data.local.db.entity.AppNotification

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppNotificationRepository @Inject constructor(
    private val notificationDAO: AppNotificationDAO
) {
    fun insert(notification: AppNotification?): Single<Long> {
        return notificationDAO.add(notification)
    }
}
