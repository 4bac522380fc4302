/*
 * Lets the component obtain the MqttService built by
 * PersistenceModule.provideMeasureLogRepository, passing along its five dependencies in the same
 * order.
 */
package com.obvero.rpm.di;

import android.content.Context;

import com.obvero.rpm.data.api.RemoteUserEndpoint;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.MqttService;
import com.obvero.rpm.network.PhoneLineService;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideMeasureLogRepository, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideMeasureLogRepositoryFactory {
  /**
   * Private, so the class is never instantiated and only serves as a holder for the static call.
   */
  private PersistenceModule_ProvideMeasureLogRepositoryFactory() {
  }

  public static MqttService provideMeasureLogRepository(Context context, RemoteUserEndpoint remoteUserEndpoint, UserAuth userAuth, SharedPrefs sharedPrefs, PhoneLineService phoneLineService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // failure shows up at injection rather than at a later use.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideMeasureLogRepository(context, remoteUserEndpoint, userAuth, sharedPrefs, phoneLineService));
  }
}
