/*
 * Builds DeviceManualInputViewModel instances for Dagger from eight Providers. They include a
 * Context, two vital-sign repositories, an MqttService, SharedPrefs, UserAuth, a remote
 * device-template repository and a LocalizedUnit. The providers are stored at construction. Each
 * get() call then asks all of them for an instance and passes the results, in constructor order,
 * to newInstance. Whether each dependency is new or shared depends on its provider's binding, not
 * on this class.
 */
package com.obvero.rpm.ui.device_manual_input;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignRepository;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.RemoteDeviceTemplateRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.helper.units.LocalizedUnit;
import com.obvero.rpm.network.MqttService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManualInputViewModel_Factory implements Factory<DeviceManualInputViewModel> {
  /**
   * Supplies the Context, which is the first constructor argument. What kind of Context arrives
   * depends on how Dagger binds it.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the VitalSignMeasureRepository. It is a different type from the VitalSignRepository
   * provider below, and the two must not be swapped.
   */
  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<MqttService> mqttServiceProvider;

  private final Provider<VitalSignRepository> vitalSignRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemoteDeviceTemplateRepository> remoteDeviceTemplateRepositoryProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  /**
   * Stores the eight providers without calling any of them, so creating the factory triggers no
   * dependency creation.
   */
  public DeviceManualInputViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<MqttService> mqttServiceProvider,
      Provider<VitalSignRepository> vitalSignRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<UserAuth> userAuthProvider,
      Provider<RemoteDeviceTemplateRepository> remoteDeviceTemplateRepositoryProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.mqttServiceProvider = mqttServiceProvider;
    this.vitalSignRepositoryProvider = vitalSignRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.userAuthProvider = userAuthProvider;
    this.remoteDeviceTemplateRepositoryProvider = remoteDeviceTemplateRepositoryProvider;
    this.localizedUnitProvider = localizedUnitProvider;
  }

  @Override
  public DeviceManualInputViewModel get() {
    // Calls every provider on each call, in argument order from Context to LocalizedUnit, and
    // builds a new view model each time. An exception from any provider stops the build.
    return newInstance(contextProvider.get(), repositoryProvider.get(), mqttServiceProvider.get(), vitalSignRepositoryProvider.get(), sharedPrefsProvider.get(), userAuthProvider.get(), remoteDeviceTemplateRepositoryProvider.get(), localizedUnitProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the same eight providers in the same order and
   * returns a factory that has not resolved any of them.
   */
  public static DeviceManualInputViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<MqttService> mqttServiceProvider,
      Provider<VitalSignRepository> vitalSignRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<UserAuth> userAuthProvider,
      Provider<RemoteDeviceTemplateRepository> remoteDeviceTemplateRepositoryProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    return new DeviceManualInputViewModel_Factory(contextProvider, repositoryProvider, mqttServiceProvider, vitalSignRepositoryProvider, sharedPrefsProvider, userAuthProvider, remoteDeviceTemplateRepositoryProvider, localizedUnitProvider);
  }

  /**
   * Lets callers build the view model from ready dependencies without providers. The parameter
   * order must follow the view model constructor exactly.
   */
  public static DeviceManualInputViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, MqttService mqttService,
      VitalSignRepository vitalSignRepository, SharedPrefs sharedPrefs, UserAuth userAuth,
      RemoteDeviceTemplateRepository remoteDeviceTemplateRepository, LocalizedUnit localizedUnit) {
    // Passes the arguments straight through in the order received, with no checks or defaults.
    return new DeviceManualInputViewModel(context, repository, mqttService, vitalSignRepository, sharedPrefs, userAuth, remoteDeviceTemplateRepository, localizedUnit);
  }
}
