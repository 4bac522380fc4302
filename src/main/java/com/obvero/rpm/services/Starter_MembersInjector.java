package com.obvero.rpm.services;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.helper.UserAuth;

/**
 * Sets the @Inject fields that Starter declares, for it and its subclasses. Each setter writes
 * the field directly, so the field must stay visible in this package.
 */
public final class Starter_MembersInjector {
  private Starter_MembersInjector() {
  }

  public static void injectDmpUserRepository(Starter instance, DmpUserRepository dmpUserRepository) {
    instance.dmpUserRepository = dmpUserRepository;
  }

  public static void injectLocalReminderRepo(Starter instance, LocalReminderRepository localReminderRepo) {
    instance.localReminderRepo = localReminderRepo;
  }

  public static void injectUserAuth(Starter instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }
}
