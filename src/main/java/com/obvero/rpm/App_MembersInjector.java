package com.obvero.rpm;

import androidx.hilt.work.HiltWorkerFactory;

import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.network.MqttService;
import com.polidea.rxandroidble3.RxBleClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<RxBleClient> rxBleClientProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<MqttService> mqttServiceProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public App_MembersInjector(Provider<RxBleClient> rxBleClientProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider, Provider<MqttService> mqttServiceProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.rxBleClientProvider = rxBleClientProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.mqttServiceProvider = mqttServiceProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Factory with the same effect as the constructor, returning the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<App> create(Provider<RxBleClient> rxBleClientProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider, Provider<MqttService> mqttServiceProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new App_MembersInjector(rxBleClientProvider, workerFactoryProvider, mqttServiceProvider, sharedPrefsProvider);
  }

  /**
   * Calls get() on each provider once per call, in the order BLE client, worker factory, MQTT
   * service, preferences; whether a fresh or shared instance comes back depends on how each
   * provider is bound.
   */
  @Override
  public void injectMembers(App instance) {
    injectRxBleClient(instance, rxBleClientProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectMqttService(instance, mqttServiceProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Assigns straight to the field, so App's fields must be visible to this package and are
   * overwritten on every call.
   */
  public static void injectRxBleClient(App instance, RxBleClient rxBleClient) {
    instance.rxBleClient = rxBleClient;
  }

  public static void injectWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectMqttService(App instance, MqttService mqttService) {
    instance.mqttService = mqttService;
  }

  public static void injectSharedPrefs(App instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
