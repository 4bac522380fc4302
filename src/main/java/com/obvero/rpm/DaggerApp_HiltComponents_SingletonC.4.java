package com.obvero.rpm;

import android.view.View;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.ListenableWorker;
import com.obvero.rpm.data.api.HubEndpoint;
import com.obvero.rpm.data.api.RemoteDmpEndpoint;
import com.obvero.rpm.data.api.RemotePatientScheduleEndpoint;
import com.obvero.rpm.data.api.RemoteUserEndpoint;
import com.obvero.rpm.data.api.RemoteVersionEndpoint;
import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.AlarmPendingRequestDAO;
import com.obvero.rpm.data.local.db.dao.AppNotificationDAO;
import com.obvero.rpm.data.local.db.dao.BodyTemperatureRecordDAO;
import com.obvero.rpm.data.local.db.dao.CachedDmpPayloadDAO;
import com.obvero.rpm.data.local.db.dao.DeviceTemplateDAO;
import com.obvero.rpm.data.local.db.dao.DmpUserRecordDAO;
import com.obvero.rpm.data.local.db.dao.GlucoseRecordDAO;
import com.obvero.rpm.data.local.db.dao.HealthDeviceDAO;
import com.obvero.rpm.data.local.db.dao.LocalReminderExtendRecordDAO;
import com.obvero.rpm.data.local.db.dao.MeasurementHistoryDAO;
import com.obvero.rpm.data.local.db.dao.RiskRangeRecordDAO;
import com.obvero.rpm.data.local.db.dao.SyncRecordDAO;
import com.obvero.rpm.data.local.db.dao.VitalSignRangeDAO;
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository;
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.local.file.FileDataSource;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.migrations.MigrationManager;
import com.obvero.rpm.data.model.TokenStore;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.data.repository.MigrationRepository;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository;
import com.obvero.rpm.di.HttpClient;
import com.obvero.rpm.di.NetworkModule_ProvideHubEndpointFactory;
import com.obvero.rpm.di.NetworkModule_ProvideRemoteDmpEndpointFactory;
import com.obvero.rpm.di.NetworkModule_ProvideRemotePatientScheduleEndpointFactory;
import com.obvero.rpm.di.NetworkModule_ProvideRemoteVersionFactory;
import com.obvero.rpm.di.NetworkModule_ProviderHttpClientFactory;
import com.obvero.rpm.di.NetworkModule_ProviderRetrofitClientFactory;
import com.obvero.rpm.di.NetworkModule_ProviderRetrofitFactory;
import com.obvero.rpm.di.NetworkModule_ProviderSocketFactory;
import com.obvero.rpm.di.NetworkModule_ProviderSocketInstanceFactory;
import com.obvero.rpm.di.NetworkModule_ProviderUserServiceFactory;
import com.obvero.rpm.di.NetworkModule_TokenProviderFactory;
import com.obvero.rpm.di.RetrofitClient;
import com.obvero.rpm.di.SocketClient;
import com.obvero.rpm.helper.TutorialAuth;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.helper.units.LocalizedUnit;
import com.obvero.rpm.network.MqttService;
import com.obvero.rpm.network.PhoneLineService;
import com.obvero.rpm.services.LocalAlarmReceiver;
import com.obvero.rpm.services.LocalAlarmReceiver_MembersInjector;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.services.Starter_MembersInjector;
import com.obvero.rpm.worker.BackgroundMeasureWorker_AssistedFactory;
import com.obvero.rpm.worker.BackgroundSyncWorker_AssistedFactory;
import com.obvero.rpm.worker.DmpPollingWorker_AssistedFactory;
import com.obvero.rpm.worker.LocalAlarmWorker_AssistedFactory;
import com.obvero.rpm.worker.SyncDmpWorker_AssistedFactory;
import com.polidea.rxandroidble3.RxBleClient;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.socket.client.Socket;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hilt component for the application. It owns the singleton-scoped bindings and hands them to the
 * activity-retained and service builders it creates.
 */
public final class DaggerApp_HiltComponents_SingletonC {

  /**
   * Root component. Fields ending in Provider hold the scoped bindings, and the private methods
   * below build unscoped bindings again on every call.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to every SwitchingProvider and child builder so they resolve singleton bindings
     * through this one instance rather than a copy.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<RxBleClient> provideRxBleAndroidProvider;

    private Provider<VitalSignMeasureRepository> vitalSignMeasureRepositoryProvider;

    private Provider<MqttService> provideMeasureLogRepositoryProvider;

    private Provider<SharedPrefs> sharedPrefsNewProvideProvider;

    private Provider<AppRepository> appRepositoryProvider;

    private Provider<LocalizedUnit> localizedUnitsProvider;

    private Provider<UserAuth> userAuthProvider;

    private Provider<PhoneLineService> phoneLineServiceProvider;

    private Provider<AppNotificationRepository> appNotificationRepositoryProvider;

    private Provider<BackgroundMeasureWorker_AssistedFactory> backgroundMeasureWorker_AssistedFactoryProvider;

    private Provider<BackgroundSyncWorker_AssistedFactory> backgroundSyncWorker_AssistedFactoryProvider;

    private Provider<DmpPollingWorker_AssistedFactory> dmpPollingWorker_AssistedFactoryProvider;

    private Provider<LocalAlarmWorker_AssistedFactory> localAlarmWorker_AssistedFactoryProvider;

    private Provider<SyncDmpWorker_AssistedFactory> syncDmpWorker_AssistedFactoryProvider;

    private Provider<Starter> starterBroadCastProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<HealthDeviceDAO> provideHealthDeviceDaoProvider;

    private Provider<MeasurementHistoryDAO> provideMeasureHistoryDAOProvider;

    private Provider<VitalSignRangeDAO> provideVitalSignRecordDAOProvider;

    private Provider<AppNotificationDAO> provideNotificationDaoProvider;

    private Provider<DeviceTemplateDAO> provideDeviceTemplateDAOProvider;

    private Provider<SyncRecordDAO> provideSyncDaoProvider;

    private Provider<FileDataSource> provideFileDataSourceProvider;

    private Provider<RiskRangeRecordDAO> provideRiskRangeRecordDAOProvider;

    private Provider<MigrationManager> provideMigrationManagerProvider;

    private Provider<BodyTemperatureRecordDAO> provideBodyTemperatureRecordDAOProvider;

    private Provider<GlucoseRecordDAO> provideGlucoseRecordDAOProvider;

    private Provider<TutorialAuth> tutorialAuthProvider;

    private Provider<AlarmPendingRequestDAO> provideAlarmPendingRequestDAOProvider;

    private Provider<LocalReminderExtendRecordDAO> provideLocalReminderExtendRecordDAOProvider;

    private Provider<CachedDmpPayloadDAO> provideCachedDmpPayloadDAOProvider;

    private Provider<DmpUserRecordDAO> provideDmpUserRecordDAOProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // Stored before initialize() because the unscoped factory methods read it whenever they need
      // the application Context.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    // Each provider is backed by a SwitchingProvider whose id selects the binding it builds.
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck memoizes with locking, so each of these bindings is created at most once per
      // component, even when first requested from several threads.
      this.provideRxBleAndroidProvider = DoubleCheck.provider(new SwitchingProvider<RxBleClient>(singletonCImpl, 0));
      this.sharedPrefsNewProvideProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefs>(singletonCImpl, 3));
      this.appRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppRepository>(singletonCImpl, 4));
      this.localizedUnitsProvider = DoubleCheck.provider(new SwitchingProvider<LocalizedUnit>(singletonCImpl, 6));
      this.userAuthProvider = DoubleCheck.provider(new SwitchingProvider<UserAuth>(singletonCImpl, 5));
      this.phoneLineServiceProvider = DoubleCheck.provider(new SwitchingProvider<PhoneLineService>(singletonCImpl, 7));
      // MqttService is listed after SharedPrefs, AppRepository, LocalizedUnit, UserAuth and
      // PhoneLineService. Every provider field must be assigned here, inside the constructor,
      // before anything calls get() on a provider that reads another.
      this.provideMeasureLogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MqttService>(singletonCImpl, 2));
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 10));
      this.provideHealthDeviceDaoProvider = DoubleCheck.provider(new SwitchingProvider<HealthDeviceDAO>(singletonCImpl, 9));
      this.provideMeasureHistoryDAOProvider = DoubleCheck.provider(new SwitchingProvider<MeasurementHistoryDAO>(singletonCImpl, 11));
      this.vitalSignMeasureRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VitalSignMeasureRepository>(singletonCImpl, 8));
      this.provideNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationDAO>(singletonCImpl, 13));
      this.appNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationRepository>(singletonCImpl, 12));
      // Worker factories use SingleCheck. It caches the first instance but takes no lock, so under
      // a race more than one factory object can be built. That is acceptable only while the
      // factory holds no state of its own.
      this.backgroundMeasureWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BackgroundMeasureWorker_AssistedFactory>(singletonCImpl, 1));
      this.backgroundSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BackgroundSyncWorker_AssistedFactory>(singletonCImpl, 14));
      this.provideLocalReminderExtendRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<LocalReminderExtendRecordDAO>(singletonCImpl, 16));
      this.provideCachedDmpPayloadDAOProvider = DoubleCheck.provider(new SwitchingProvider<CachedDmpPayloadDAO>(singletonCImpl, 17));
      this.provideDmpUserRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<DmpUserRecordDAO>(singletonCImpl, 18));
      this.dmpPollingWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DmpPollingWorker_AssistedFactory>(singletonCImpl, 15));
      this.provideAlarmPendingRequestDAOProvider = DoubleCheck.provider(new SwitchingProvider<AlarmPendingRequestDAO>(singletonCImpl, 20));
      this.localAlarmWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<LocalAlarmWorker_AssistedFactory>(singletonCImpl, 19));
      this.syncDmpWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncDmpWorker_AssistedFactory>(singletonCImpl, 21));
      this.starterBroadCastProvider = DoubleCheck.provider(new SwitchingProvider<Starter>(singletonCImpl, 22));
      this.provideVitalSignRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<VitalSignRangeDAO>(singletonCImpl, 23));
      this.provideDeviceTemplateDAOProvider = DoubleCheck.provider(new SwitchingProvider<DeviceTemplateDAO>(singletonCImpl, 24));
      this.provideSyncDaoProvider = DoubleCheck.provider(new SwitchingProvider<SyncRecordDAO>(singletonCImpl, 25));
      this.provideFileDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<FileDataSource>(singletonCImpl, 26));
      this.provideRiskRangeRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<RiskRangeRecordDAO>(singletonCImpl, 27));
      this.provideMigrationManagerProvider = DoubleCheck.provider(new SwitchingProvider<MigrationManager>(singletonCImpl, 28));
      this.provideBodyTemperatureRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<BodyTemperatureRecordDAO>(singletonCImpl, 29));
      this.provideGlucoseRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<GlucoseRecordDAO>(singletonCImpl, 30));
      this.tutorialAuthProvider = DoubleCheck.provider(new SwitchingProvider<TutorialAuth>(singletonCImpl, 31));
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    @Override
    public void injectLocalAlarmReceiver(LocalAlarmReceiver localAlarmReceiver) {
      injectLocalAlarmReceiver2(localAlarmReceiver);
    }

    @Override
    public void injectStarter(Starter starter) {
      injectStarter2(starter);
    }

    /**
     * No binding is contributed to this set, so Hilt's default for fragment getContext handling
     * applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * A new builder is returned on every call. Each retained component it builds shares this
     * singleton component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * This is unscoped, so every caller gets a fresh TokenStore built from the one shared
     * SharedPrefs instance.
     */
    private TokenStore tokenStore() {
      return NetworkModule_TokenProviderFactory.tokenProvider(sharedPrefsNewProvideProvider.get());
    }

    /**
     * This is unscoped, so each call runs the module method again. Calling retrofit() twice
     * therefore calls this twice.
     */
    private HttpClient httpClient() {
      return NetworkModule_ProviderHttpClientFactory.providerHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), appRepositoryProvider.get());
    }

    private RetrofitClient retrofitClient() {
      return NetworkModule_ProviderRetrofitClientFactory.providerRetrofitClient(httpClient());
    }

    /**
     * Each call rebuilds the whole chain. For example, remoteDmpRepository() calls
     * remoteDmpEndpoint(), which calls retrofit(). That in turn makes one tokenStore() call and
     * one retrofitClient() call, and retrofitClient() makes one httpClient() call.
     */
    private Retrofit retrofit() {
      return NetworkModule_ProviderRetrofitFactory.providerRetrofit(tokenStore(), retrofitClient());
    }

    private RemoteUserEndpoint remoteUserEndpoint() {
      return NetworkModule_ProviderUserServiceFactory.providerUserService(retrofit());
    }

    /**
     * A new repository is built per call, but it wraps the single shared
     * LocalReminderExtendRecordDAO. Two injections therefore get two repositories over one DAO.
     */
    private LocalReminderRepository localReminderRepository() {
      return new LocalReminderRepository(provideLocalReminderExtendRecordDAOProvider.get());
    }

    private RemoteDmpEndpoint remoteDmpEndpoint() {
      return NetworkModule_ProvideRemoteDmpEndpointFactory.provideRemoteDmpEndpoint(retrofit());
    }

    /**
     * Argument order must match the RemoteDmpRepository constructor. Context, UserAuth,
     * AppRepository, the DAO and PhoneLineService are shared, while the endpoint is built fresh.
     */
    private RemoteDmpRepository remoteDmpRepository() {
      return new RemoteDmpRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userAuthProvider.get(), appRepositoryProvider.get(), provideCachedDmpPayloadDAOProvider.get(), remoteDmpEndpoint(), phoneLineServiceProvider.get());
    }

    private RemotePatientScheduleEndpoint remotePatientScheduleEndpoint() {
      return NetworkModule_ProvideRemotePatientScheduleEndpointFactory.provideRemotePatientScheduleEndpoint(retrofit());
    }

    private RemotePatientScheduleRepository remotePatientScheduleRepository() {
      return new RemotePatientScheduleRepository(remotePatientScheduleEndpoint());
    }

    private DmpUserRepository dmpUserRepository() {
      return new DmpUserRepository(provideDmpUserRecordDAOProvider.get());
    }

    private AlarmPendingRequestRepository alarmPendingRequestRepository() {
      return new AlarmPendingRequestRepository(provideAlarmPendingRequestDAOProvider.get(), userAuthProvider.get());
    }

    /**
     * WorkManager passes a worker's fully qualified class name to the factory, so each key here
     * must equal that name exactly. Renaming or moving a worker class without changing its key
     * means this map no longer finds it.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // The builder is sized for exactly 5 entries, one per worker. Adding a worker needs both a
      // new put() and a larger capacity.
      return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(5).put("com.obvero.rpm.worker.BackgroundMeasureWorker", backgroundMeasureWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.BackgroundSyncWorker", backgroundSyncWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.DmpPollingWorker", dmpPollingWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.LocalAlarmWorker", localAlarmWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.SyncDmpWorker", syncDmpWorker_AssistedFactoryProvider).build();
    }

    /**
     * A new factory and a new map are built per call, but the map values are the cached
     * SingleCheck providers, so worker factories are still reused.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    private RemoteVersionEndpoint remoteVersionEndpoint() {
      return NetworkModule_ProvideRemoteVersionFactory.provideRemoteVersion(retrofit());
    }

    private HubEndpoint hubEndpoint() {
      return NetworkModule_ProvideHubEndpointFactory.provideHubEndpoint(retrofit());
    }

    private MigrationRepository migrationRepository() {
      return new MigrationRepository(sharedPrefsNewProvideProvider.get(), remoteUserEndpoint(), provideHealthDeviceDaoProvider.get(), userAuthProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private SocketClient socketClient() {
      return NetworkModule_ProviderSocketFactory.providerSocket(httpClient());
    }

    /**
     * Builds its own TokenStore and, through socketClient(), its own HttpClient. These are
     * separate from the ones used by any Retrofit endpoint.
     */
    private Socket socket() {
      return NetworkModule_ProviderSocketInstanceFactory.providerSocketInstance(tokenStore(), socketClient());
    }

    /**
     * Sets the App's injected members. RxBleClient, MqttService and SharedPrefs are the shared
     * singletons, while the WorkerFactory is built for this injection.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectRxBleClient(instance, provideRxBleAndroidProvider.get());
      App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      App_MembersInjector.injectMqttService(instance, provideMeasureLogRepositoryProvider.get());
      App_MembersInjector.injectSharedPrefs(instance, sharedPrefsNewProvideProvider.get());
      return instance;
    }

    /**
     * Each receiver injection gets new LocalReminderRepository and AlarmPendingRequestRepository
     * objects. Both wrap singleton DAOs, and UserAuth is the same instance passed to
     * AlarmPendingRequestRepository.
     */
    private LocalAlarmReceiver injectLocalAlarmReceiver2(LocalAlarmReceiver instance) {
      LocalAlarmReceiver_MembersInjector.injectAppNotificationRepo(instance, appNotificationRepositoryProvider.get());
      LocalAlarmReceiver_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
      LocalAlarmReceiver_MembersInjector.injectLocalReminderRepository(instance, localReminderRepository());
      LocalAlarmReceiver_MembersInjector.injectAlarmPendingRequestRepository(instance, alarmPendingRequestRepository());
      return instance;
    }

    /**
     * DmpUserRepository and LocalReminderRepository are created per injection. UserAuth is the
     * shared singleton.
     */
    private Starter injectStarter2(Starter instance) {
      Starter_MembersInjector.injectDmpUserRepository(instance, dmpUserRepository());
      Starter_MembersInjector.injectLocalReminderRepo(instance, localReminderRepository());
      Starter_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
      return instance;
    }

    /**
     * Holds only the component and an int id. The id passed in initialize() decides which binding
     * a provider stands for, so two fields must never share an id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

    }
  }

  /**
   * Builds a ViewModel component below a given retained component. The SavedStateHandle is
   * mandatory.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects null immediately with a NullPointerException instead of failing later in build().
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Throws IllegalStateException if savedStateHandle() was never called on this builder.
     */
    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builds a View component scoped under one activity component. The View must be supplied before
   * build().
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * A null View is rejected here rather than at build() time.
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException when view() was not called first.
     */
    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * View-level component. It keeps references to its parent components so lookups can fall back to
   * activity, retained and singleton bindings.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

  }
}
