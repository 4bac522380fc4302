package com.obvero.rpm;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;

import com.obvero.rpm.ble.IDLBluetoothRepository;
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository;
import com.obvero.rpm.data.local.db.repo.GlucoseRepository;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.data.local.db.repo.RiskRangeRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignRepository;
import com.obvero.rpm.data.local.file.FileRepository;
import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.data.repository.RemoteDeviceTemplateRepository;
import com.obvero.rpm.data.repository.RemoteHubRepository;
import com.obvero.rpm.data.repository.RemoteUserRepository;
import com.obvero.rpm.data.repository.RemoteVersionRepository;
import com.obvero.rpm.ui.activity.MainViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel;
import com.obvero.rpm.ui.autopilot.AutoPilotViewModel;
import com.obvero.rpm.ui.base.BaseVoiceOverViewModel;
import com.obvero.rpm.ui.base.PPGSocketViewModel;
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel;
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel;
import com.obvero.rpm.ui.calib_holter.HolterCalibViewModel;
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel;
import com.obvero.rpm.ui.device_management.DeviceManagementViewModel;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel;
import com.obvero.rpm.ui.device_preview.DevicePreviewViewModel;
import com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel;
import com.obvero.rpm.ui.home.HomeViewModel;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel;
import com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel;
import com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel;
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel;
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel;
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel;
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel;
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;
import com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel;
import com.obvero.rpm.ui.permissions.PermissionsViewModel;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel;
import com.obvero.rpm.ui.profile.ProfileViewModel;
import com.obvero.rpm.ui.profile_update.UpdateProfileViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel;
import com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel;
import com.obvero.rpm.ui.shortcuts.ShortcutsViewModel;
import com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel;
import com.obvero.rpm.ui.sync_e80.SyncE80ViewModel;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel;
import com.obvero.rpm.ui.sync_holter.SyncHolterViewModel;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel;
import com.obvero.rpm.ui.tutorial.TutorialViewModel;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel;
import com.obvero.rpm.ui.user_login.LoginViewModel;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel;
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point of the singleton-scoped dependency graph. It is never instantiated itself; callers
 * start from builder(), and every narrower component holds a reference back to the singleton and
 * parent components it was created under.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Private so that builder() stays the only way in.
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Component for a view attached inside a fragment. It keeps the whole chain of parent components
   * (singleton, retained activity, activity, fragment) so bindings from any of those scopes stay
   * reachable. The View passed in is accepted but not stored.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference, kept alongside the parent references so this component can be passed on like
     * the others.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Parents are taken as given; nothing here checks them for null, so the builder must be
     * created from an existing component chain.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Collects the one runtime input, the View, before the component is built. The parent components
   * are fixed when the builder is created and cannot be swapped later.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Rejects a null view at once, so a bad argument fails here rather than later in build().
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * build() throws if view() was never called. A builder can be built more than once, and each
     * call returns a new component.
     */
    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Component that supplies ViewModels for a retained activity scope. There is one Provider field
   * per ViewModel type. These fields are not final and are left unset by their declarations, so
   * they hold null until initialize assigns them.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AddBYODDeviceViewModel> addBYODDeviceViewModelProvider;

    private Provider<AddDeviceShareViewModel> addDeviceShareViewModelProvider;

    private Provider<AuthenticateViewModel> authenticateViewModelProvider;

    private Provider<AutoPilotViewModel> autoPilotViewModelProvider;

    private Provider<BYODViewModel> bYODViewModelProvider;

    private Provider<BaseVoiceOverViewModel> baseVoiceOverViewModelProvider;

    private Provider<CalibrationSPO2ViewModel> calibrationSPO2ViewModelProvider;

    private Provider<CalibrationViewModel> calibrationViewModelProvider;

    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    private Provider<CreateReminderViewModel> createReminderViewModelProvider;

    private Provider<DeviceManagementViewModel> deviceManagementViewModelProvider;

    private Provider<DeviceManualInputViewModel> deviceManualInputViewModelProvider;

    private Provider<DevicePreviewViewModel> devicePreviewViewModelProvider;

    private Provider<DeviceScanViewModel> deviceScanViewModelProvider;

    private Provider<DeviceSettingsViewModel> deviceSettingsViewModelProvider;

    private Provider<DmpListDeviceViewModel> dmpListDeviceViewModelProvider;

    private Provider<DmpListViewModel> dmpListViewModelProvider;

    private Provider<DmpSetupViewModel> dmpSetupViewModelProvider;

    private Provider<DmpShareDataViewModel> dmpShareDataViewModelProvider;

    private Provider<DmpSubmitDataViewModel> dmpSubmitDataViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<FragmentPhoneLineSetupViewModel> fragmentPhoneLineSetupViewModelProvider;

    private Provider<HolterCalibViewModel> holterCalibViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LoginAdvancedViewModel> loginAdvancedViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MeasureBPMViewModel> measureBPMViewModelProvider;

    private Provider<MeasureBodyTemperatureViewModel> measureBodyTemperatureViewModelProvider;

    private Provider<MeasureECGViewModel> measureECGViewModelProvider;

    private Provider<MeasureGlucoseViewModel> measureGlucoseViewModelProvider;

    private Provider<MeasureHolterViewModel> measureHolterViewModelProvider;

    private Provider<MeasureSPO2ViewModel> measureSPO2ViewModelProvider;

    private Provider<MeasureScaleViewModel> measureScaleViewModelProvider;

    private Provider<MeasureVBeatViewModel> measureVBeatViewModelProvider;

    private Provider<MeasureWatchViewModel> measureWatchViewModelProvider;

    private Provider<OtpInputViewModel> otpInputViewModelProvider;

    private Provider<PPGSocketViewModel> pPGSocketViewModelProvider;

    private Provider<PedometerViewModel> pedometerViewModelProvider;

    private Provider<PeripheralViewModel> peripheralViewModelProvider;

    private Provider<PermissionsViewModel> permissionsViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PublicSettingViewModel> publicSettingViewModelProvider;

    private Provider<ReminderAdvanceViewModel> reminderAdvanceViewModelProvider;

    private Provider<RemoteReminderDetailViewModel> remoteReminderDetailViewModelProvider;

    private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

    private Provider<SelectDeviceTypeViewModel> selectDeviceTypeViewModelProvider;

    private Provider<SettingUnitsViewModel> settingUnitsViewModelProvider;

    private Provider<ShortcutsViewModel> shortcutsViewModelProvider;

    private Provider<SpirometerViewModel> spirometerViewModelProvider;

    private Provider<SyncBpmHistoryViewModel> syncBpmHistoryViewModelProvider;

    private Provider<SyncContureOneHistoryViewModel> syncContureOneHistoryViewModelProvider;

    private Provider<SyncE80ViewModel> syncE80ViewModelProvider;

    private Provider<SyncForaIr20ViewModel> syncForaIr20ViewModelProvider;

    private Provider<SyncHolterViewModel> syncHolterViewModelProvider;

    private Provider<SyncVBeatViewModel> syncVBeatViewModelProvider;

    private Provider<TutorialViewModel> tutorialViewModelProvider;

    private Provider<UpdateProfileViewModel> updateProfileViewModelProvider;

    /**
     * Both parent references are assigned before initialize runs. Anything set up in initialize
     * that reaches into singletonCImpl or activityRetainedCImpl depends on this order.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // The SavedStateHandle is passed on here and not kept in a field of this class.
      initialize(savedStateHandleParam);

    }

    /**
     * Each repository factory below returns a new instance on every call. Only the objects taken
     * from singletonCImpl providers via get() can be shared between callers.
     */
    private VitalSignRepository vitalSignRepository() {
      return new VitalSignRepository(singletonCImpl.provideVitalSignRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    private HealthDeviceRepository healthDeviceRepository() {
      return new HealthDeviceRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get());
    }

    private RemoteUserRepository remoteUserRepository() {
      return new RemoteUserRepository(singletonCImpl.remoteUserEndpoint());
    }

    /**
     * Takes eleven dependencies, all drawn from the singleton component. The argument order must
     * match the LoginRepository constructor exactly. Some arguments come from provider get() calls
     * and others from direct method calls on singletonCImpl.
     */
    private LoginRepository loginRepository() {
      return new LoginRepository(singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.retrofitClient(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.phoneLineServiceProvider.get(), singletonCImpl.provideCachedDmpPayloadDAOProvider.get());
    }

    private RemoteDeviceTemplateRepository remoteDeviceTemplateRepository() {
      return new RemoteDeviceTemplateRepository(singletonCImpl.remoteUserEndpoint(), singletonCImpl.provideDeviceTemplateDAOProvider.get());
    }

    private PatientLogRepository patientLogRepository() {
      return new PatientLogRepository(singletonCImpl.provideMeasureHistoryDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    /**
     * Receives only the application context from Hilt's ApplicationContextModule, not an activity
     * context, so it does not hold on to an activity.
     */
    private IDLBluetoothRepository iDLBluetoothRepository() {
      return new IDLBluetoothRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private CalibSPO2Repository calibSPO2Repository() {
      return new CalibSPO2Repository(singletonCImpl.remoteUserEndpoint());
    }

    /**
     * Mixes two singleton providers with the application context. Changing the FileRepository
     * constructor means changing this call as well.
     */
    private FileRepository fileRepository() {
      return new FileRepository(singletonCImpl.provideSyncDaoProvider.get(), singletonCImpl.provideFileDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private PeripheralService peripheralService() {
      return new PeripheralService(singletonCImpl.sharedPrefsNewProvideProvider.get());
    }

    private RiskRangeRepository riskRangeRepository() {
      return new RiskRangeRepository(singletonCImpl.provideRiskRangeRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    /**
     * Uses remoteVersionEndpoint(), not the remoteUserEndpoint() used by the user, template and
     * calibration repositories.
     */
    private RemoteVersionRepository remoteVersionRepository() {
      return new RemoteVersionRepository(singletonCImpl.remoteVersionEndpoint());
    }

    /**
     * Uses hubEndpoint() together with the application context.
     */
    private RemoteHubRepository remoteHubRepository() {
      return new RemoteHubRepository(singletonCImpl.hubEndpoint(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Like the glucose, risk-range, patient-log and vital-sign repositories, this pairs a DAO with
     * the shared userAuth instance. All of these pull userAuthProvider from the same singleton
     * component.
     */
    private BodyTemporatureRepository bodyTemporatureRepository() {
      return new BodyTemporatureRepository(singletonCImpl.provideBodyTemperatureRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    private GlucoseRepository glucoseRepository() {
      return new GlucoseRepository(singletonCImpl.provideGlucoseRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }
  }
}
