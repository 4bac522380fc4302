package com.obvero.rpm;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.work.WorkerParameters;
import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.AppNotificationDAO;
import com.obvero.rpm.data.local.db.dao.HealthDeviceDAO;
import com.obvero.rpm.data.local.db.dao.MeasurementHistoryDAO;
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.data.repository.ForegroundServiceRepository;
import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.data.repository.RemoteHubRepository;
import com.obvero.rpm.data.repository.RemoteUserRepository;
import com.obvero.rpm.data.repository.RemoteVersionRepository;
import com.obvero.rpm.di.OtherServicesModule_StarterBroadCastProviderFactory;
import com.obvero.rpm.di.PersistenceModule_LocalizedUnitsProviderFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideAlarmPendingRequestDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideAppDatabaseFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideBodyTemperatureRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideCachedDmpPayloadDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideDeviceTemplateDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideDmpUserRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideFileDataSourceFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideGlucoseRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideHealthDeviceDaoFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideMeasureHistoryDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideMeasureLogRepositoryFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideMigrationManagerFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideNotificationDaoFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideRiskRangeRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideRxBleAndroidFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideSyncDaoFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideVitalSignRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_SharedPrefsNewProvideFactory;
import com.obvero.rpm.helper.TutorialAuth;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.helper.units.LocalizedUnit;
import com.obvero.rpm.network.MqttService;
import com.obvero.rpm.network.PhoneLineService;
import com.obvero.rpm.services.KumoService;
import com.obvero.rpm.services.KumoService_MembersInjector;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.ui.agent_webview.AgentWebFragment;
import com.obvero.rpm.ui.asset_webview.AssetWebViewFragment;
import com.obvero.rpm.ui.authenticate.view.AccountActivationFragment;
import com.obvero.rpm.ui.authenticate.view.NameInputFragment;
import com.obvero.rpm.ui.authenticate.view.OtpInputFragment;
import com.obvero.rpm.ui.authenticate.view.SelectHealthCareFragment;
import com.obvero.rpm.ui.authenticate.view.UserNameInputFragment;
import com.obvero.rpm.ui.autopilot.AutoPilotFragment;
import com.obvero.rpm.ui.base.BaseRemoteFragment;
import com.obvero.rpm.ui.byod_device.view.AddBYODDeviceFragment;
import com.obvero.rpm.ui.byod_device.view.BYODDeviceListFragment;
import com.obvero.rpm.ui.calib_holter.HolterCalibFragment;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2Fragment;
import com.obvero.rpm.ui.calib_spo2.MeasureSPO2CalibFragment;
import com.obvero.rpm.ui.connect_ble.AddDeviceStep3GuideLineFragment;
import com.obvero.rpm.worker.BackgroundMeasureWorker;
import com.obvero.rpm.worker.BackgroundMeasureWorker_AssistedFactory;
import com.obvero.rpm.worker.BackgroundSyncWorker;
import com.obvero.rpm.worker.BackgroundSyncWorker_AssistedFactory;
import com.obvero.rpm.worker.DmpPollingWorker;
import com.obvero.rpm.worker.DmpPollingWorker_AssistedFactory;
import com.obvero.rpm.worker.LocalAlarmWorker;
import com.obvero.rpm.worker.LocalAlarmWorker_AssistedFactory;
import com.obvero.rpm.worker.SyncDmpWorker;
import com.obvero.rpm.worker.SyncDmpWorker_AssistedFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated Dagger component. Wires the singleton-scoped objects, their worker factories,
 * and the service and fragment injectors.
 */
public final class DaggerApp_HiltComponents_SingletonC {

  /**
   * Holds the app-wide providers. Each field is read through get() by the switch below, by the
   * worker factories and by the service and fragment components.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private Provider<AppNotificationRepository> appNotificationRepositoryProvider;

    private Provider<AppRepository> appRepositoryProvider;

    private Provider<LocalizedUnit> localizedUnitsProvider;

    private Provider<PhoneLineService> phoneLineServiceProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<HealthDeviceDAO> provideHealthDeviceDaoProvider;

    private Provider<MeasurementHistoryDAO> provideMeasureHistoryDAOProvider;

    /**
     * The field name says measure-log repository, but the type is MqttService and case 2 builds
     * it. Go by the type when tracing who uses it.
     */
    private Provider<MqttService> provideMeasureLogRepositoryProvider;

    private Provider<AppNotificationDAO> provideNotificationDaoProvider;

    private Provider<SharedPrefs> sharedPrefsNewProvideProvider;

    private Provider<Starter> starterBroadCastProvider;

    private Provider<UserAuth> userAuthProvider;

    private Provider<VitalSignMeasureRepository> vitalSignMeasureRepositoryProvider;

    /**
     * Self-reference handed to SwitchingProvider and to the child components, so they all reach
     * the same providers through one field name.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * The only source of Context and Application in this file. Cases 0, 2, 3, 7, 10 and 26 and
     * several repository builders read it.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * One provider class serves every binding, told apart by id. The id given at creation must
     * match the case that builds the type the field is declared with.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      // Builds the binding that belongs to this provider's id.
      @Override
      public T get() {
        // Every call runs the factory or constructor again. Dependencies are pulled through the
        // other providers' get(), so calling one binding can set off a chain of others. For
        // example, case 8 reaches cases 9, 5 and 11; case 9 reaches case 10; and case 10 reaches
        // cases 5 and 3.
        switch (id) {
          case 0:
            // The (T) casts are unchecked. If an id is wired to the wrong field type, the error
            // only appears as a ClassCastException where the value is used.
            return (T) PersistenceModule_ProvideRxBleAndroidFactory.provideRxBleAndroid(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1:
            // Worker factories resolve nothing until create(). Each worker gets its dependencies
            // at the moment it is built, while Context and WorkerParameters come from the caller
            // for that run.
            return (T) new BackgroundMeasureWorker_AssistedFactory() {
              @Override
              public BackgroundMeasureWorker create(Context context, WorkerParameters workerParams) {
                return new BackgroundMeasureWorker(context, workerParams, SwitchingProvider.this.singletonCImpl.provideMeasureLogRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.vitalSignMeasureRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.appNotificationRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.sharedPrefsNewProvideProvider.get(), SwitchingProvider.this.singletonCImpl.userAuthProvider.get());
              }
            };

          case 2:
            // Needs UserAuth, SharedPrefs and PhoneLineService ready. PhoneLineService in turn
            // pulls AppRepository and UserAuth, so all of them resolve before MqttService exists.
            return (T) PersistenceModule_ProvideMeasureLogRepositoryFactory.provideMeasureLogRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.phoneLineServiceProvider.get());

          case 3:
            return (T) PersistenceModule_SharedPrefsNewProvideFactory.sharedPrefsNewProvide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4:
            return (T) new AppRepository(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 5:
            // UserAuth depends on both SharedPrefs and LocalizedUnit, and case 6 also reads
            // SharedPrefs. SharedPrefs is therefore resolved at least twice when this runs.
            return (T) new UserAuth(singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 6:
            return (T) PersistenceModule_LocalizedUnitsProviderFactory.localizedUnitsProvider(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 7:
            return (T) new PhoneLineService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.userAuthProvider.get());

          case 8:
            return (T) new VitalSignMeasureRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureHistoryDAOProvider.get());

          case 9:
            return (T) PersistenceModule_ProvideHealthDeviceDaoFactory.provideHealthDeviceDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 10:
            // The database is built from the Application, not the plain Context, and needs
            // UserAuth and SharedPrefs first. Every DAO case below goes through this provider.
            return (T) PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 11:
            return (T) PersistenceModule_ProvideMeasureHistoryDAOFactory.provideMeasureHistoryDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 12:
            return (T) new AppNotificationRepository(singletonCImpl.provideNotificationDaoProvider.get());

          case 13:
            return (T) PersistenceModule_ProvideNotificationDaoFactory.provideNotificationDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 14:
            return (T) new BackgroundSyncWorker_AssistedFactory() {
              @Override
              public BackgroundSyncWorker create(Context context2, WorkerParameters workerParams2) {
                return new BackgroundSyncWorker(context2, workerParams2, SwitchingProvider.this.singletonCImpl.provideMeasureLogRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.vitalSignMeasureRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.userAuthProvider.get());
              }
            };

          case 15:
            return (T) new DmpPollingWorker_AssistedFactory() {
              @Override
              public DmpPollingWorker create(Context context3, WorkerParameters workerParams3) {
                // Uses three helper methods of the component that build repositories on each call.
                // Each new DmpPollingWorker therefore gets its own repository instances from those
                // methods.
                return new DmpPollingWorker(context3, workerParams3, SwitchingProvider.this.singletonCImpl.userAuthProvider.get(), SwitchingProvider.this.singletonCImpl.localReminderRepository(), SwitchingProvider.this.singletonCImpl.remoteDmpRepository(), SwitchingProvider.this.singletonCImpl.remotePatientScheduleRepository(), SwitchingProvider.this.singletonCImpl.sharedPrefsNewProvideProvider.get(), SwitchingProvider.this.singletonCImpl.dmpUserRepository());
              }
            };

          case 16:
            return (T) PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory.provideLocalReminderExtendRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 17:
            return (T) PersistenceModule_ProvideCachedDmpPayloadDAOFactory.provideCachedDmpPayloadDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 18:
            return (T) PersistenceModule_ProvideDmpUserRecordDAOFactory.provideDmpUserRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 19:
            return (T) new LocalAlarmWorker_AssistedFactory() {
              @Override
              public LocalAlarmWorker create(Context context4, WorkerParameters workerParams4) {
                // Like case 15, the two repository arguments come from component methods called at
                // create() time.
                return new LocalAlarmWorker(context4, workerParams4, SwitchingProvider.this.singletonCImpl.userAuthProvider.get(), SwitchingProvider.this.singletonCImpl.localReminderRepository(), SwitchingProvider.this.singletonCImpl.alarmPendingRequestRepository());
              }
            };

          case 20:
            return (T) PersistenceModule_ProvideAlarmPendingRequestDAOFactory.provideAlarmPendingRequestDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 21:
            return (T) new SyncDmpWorker_AssistedFactory() {
              @Override
              public SyncDmpWorker create(Context context5, WorkerParameters workerParameters) {
                return new SyncDmpWorker(context5, workerParameters, SwitchingProvider.this.singletonCImpl.remoteDmpRepository());
              }
            };

          case 22:
            // The only binding here that takes no dependencies.
            return (T) OtherServicesModule_StarterBroadCastProviderFactory.starterBroadCastProvider();

          case 23:
            return (T) PersistenceModule_ProvideVitalSignRecordDAOFactory.provideVitalSignRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 24:
            return (T) PersistenceModule_ProvideDeviceTemplateDAOFactory.provideDeviceTemplateDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 25:
            return (T) PersistenceModule_ProvideSyncDaoFactory.provideSyncDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 26:
            return (T) PersistenceModule_ProvideFileDataSourceFactory.provideFileDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27:
            return (T) PersistenceModule_ProvideRiskRangeRecordDAOFactory.provideRiskRangeRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 28:
            // Unlike the other persistence cases, this takes a repository built by a component
            // method instead of a provider.
            return (T) PersistenceModule_ProvideMigrationManagerFactory.provideMigrationManager(singletonCImpl.migrationRepository());

          case 29:
            return (T) PersistenceModule_ProvideBodyTemperatureRecordDAOFactory.provideBodyTemperatureRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 30:
            return (T) PersistenceModule_ProvideGlucoseRecordDAOFactory.provideGlucoseRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 31:
            return (T) new TutorialAuth(singletonCImpl.sharedPrefsNewProvideProvider.get());

          default:
            // Reached only when a provider was created with an id that has no case. The failing id
            // is the assertion message.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds one ServiceC per service. The Service must be supplied before build().
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null at once with an exception, instead of failing later in build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws if service() was never called, so a ServiceC cannot exist without a Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Per-service component. Everything it builds itself is new on each call; only what it reads
   * through singletonCImpl comes from the app-wide providers.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectKumoService(KumoService kumoService) {
      injectKumoService2(kumoService);
    }

    /**
     * Gathers seven dependencies. Its HealthDeviceRepository comes from the method below, so it is
     * a new instance on every call.
     */
    private ForegroundServiceRepository foregroundServiceRepository() {
      return new ForegroundServiceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.appNotificationRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get());
    }

    /**
     * New on every call. The DAO, SharedPrefs and UserAuth come from the shared providers, but the
     * remote user endpoint is built again by remoteUserEndpoint().
     */
    private HealthDeviceRepository healthDeviceRepository() {
      return new HealthDeviceRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get());
    }

    /**
     * healthDeviceRepository() runs twice here: once inside foregroundServiceRepository() and once
     * for the direct field. The service and its ForegroundServiceRepository therefore hold two
     * distinct HealthDeviceRepository objects.
     */
    private KumoService injectKumoService2(KumoService instance) {
      KumoService_MembersInjector.injectServiceRepository(instance, foregroundServiceRepository());
      KumoService_MembersInjector.injectDeviceRepository(instance, healthDeviceRepository());
      return instance;
    }
  }

  /**
   * Per-fragment component. It keeps references to its parent singleton, retained and activity
   * components so that fragment injectors can reach bindings at any of those levels.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Each public inject method hands its fragment to a private injector of the same name with a 2
     * suffix.
     */
    @Override
    public void injectAgentWebFragment(AgentWebFragment agentWebFragment) {
      injectAgentWebFragment2(agentWebFragment);
    }

    @Override
    public void injectAssetWebViewFragment(AssetWebViewFragment assetWebViewFragment) {
      injectAssetWebViewFragment2(assetWebViewFragment);
    }

    @Override
    public void injectAccountActivationFragment(AccountActivationFragment accountActivationFragment) {
      injectAccountActivationFragment2(accountActivationFragment);
    }

    @Override
    public void injectNameInputFragment(NameInputFragment nameInputFragment) {
      injectNameInputFragment2(nameInputFragment);
    }

    @Override
    public void injectOtpInputFragment(OtpInputFragment otpInputFragment) {
      injectOtpInputFragment2(otpInputFragment);
    }

    @Override
    public void injectSelectHealthCareFragment(SelectHealthCareFragment selectHealthCareFragment) {
      injectSelectHealthCareFragment2(selectHealthCareFragment);
    }

    @Override
    public void injectUserNameInputFragment(UserNameInputFragment userNameInputFragment) {
      injectUserNameInputFragment2(userNameInputFragment);
    }

    @Override
    public void injectAutoPilotFragment(AutoPilotFragment autoPilotFragment) {
      injectAutoPilotFragment2(autoPilotFragment);
    }

    @Override
    public void injectBaseRemoteFragment(BaseRemoteFragment baseRemoteFragment) {
      injectBaseRemoteFragment2(baseRemoteFragment);
    }

    @Override
    public void injectAddBYODDeviceFragment(AddBYODDeviceFragment addBYODDeviceFragment) {
      injectAddBYODDeviceFragment2(addBYODDeviceFragment);
    }

    @Override
    public void injectBYODDeviceListFragment(BYODDeviceListFragment bYODDeviceListFragment) {
      injectBYODDeviceListFragment2(bYODDeviceListFragment);
    }

    @Override
    public void injectHolterCalibFragment(HolterCalibFragment holterCalibFragment) {
      injectHolterCalibFragment2(holterCalibFragment);
    }

    @Override
    public void injectCalibrationSPO2Fragment(CalibrationSPO2Fragment calibrationSPO2Fragment) {
      injectCalibrationSPO2Fragment2(calibrationSPO2Fragment);
    }

    @Override
    public void injectMeasureSPO2CalibFragment(MeasureSPO2CalibFragment measureSPO2CalibFragment) {
      injectMeasureSPO2CalibFragment2(measureSPO2CalibFragment);
    }

    @Override
    public void injectAddDeviceStep3GuideLineFragment(AddDeviceStep3GuideLineFragment addDeviceStep3GuideLineFragment) {
      injectAddDeviceStep3GuideLineFragment2(addDeviceStep3GuideLineFragment);
    }

    /**
     * Unscoped: every call builds a new repository around a new remote user endpoint.
     */
    private RemoteUserRepository remoteUserRepository() {
      return new RemoteUserRepository(singletonCImpl.remoteUserEndpoint());
    }

    /**
     * Builds a new LoginRepository from eleven dependencies on each call. Three of them come from
     * component methods that also build on each call.
     */
    private LoginRepository loginRepository() {
      return new LoginRepository(singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.retrofitClient(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.phoneLineServiceProvider.get(), singletonCImpl.provideCachedDmpPayloadDAOProvider.get());
    }

    /**
     * New instance per call, wrapping the version endpoint from the singleton component.
     */
    private RemoteVersionRepository remoteVersionRepository() {
      return new RemoteVersionRepository(singletonCImpl.remoteVersionEndpoint());
    }

    /**
     * New instance per call. It needs both the hub endpoint and the application Context.
     */
    private RemoteHubRepository remoteHubRepository() {
      return new RemoteHubRepository(singletonCImpl.hubEndpoint(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }
  }
}
