package com.obvero.rpm.services;

import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository;
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.helper.UserAuth;

/**
 * Sets the @Inject fields that LocalAlarmReceiver declares, for it and its subclasses. Each
 * setter writes the field directly, so the field must stay visible in this package.
 */
public final class LocalAlarmReceiver_MembersInjector {
  private LocalAlarmReceiver_MembersInjector() {
  }

  public static void injectAlarmPendingRequestRepository(LocalAlarmReceiver instance, AlarmPendingRequestRepository alarmPendingRequestRepository) {
    instance.alarmPendingRequestRepository = alarmPendingRequestRepository;
  }

  public static void injectAppNotificationRepo(LocalAlarmReceiver instance, AppNotificationRepository appNotificationRepo) {
    instance.appNotificationRepo = appNotificationRepo;
  }

  public static void injectLocalReminderRepository(LocalAlarmReceiver instance, LocalReminderRepository localReminderRepository) {
    instance.localReminderRepository = localReminderRepository;
  }

  public static void injectUserAuth(LocalAlarmReceiver instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }
}
