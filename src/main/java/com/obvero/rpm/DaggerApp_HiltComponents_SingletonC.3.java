package com.obvero.rpm;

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

import javax.inject.Provider;

/**
 * View-model component and its switching provider, which builds each view model by id.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // Component for the view-model scope. Dependencies reached through viewModelCImpl come from this
  // scope. Those reached through singletonCImpl come from the application-wide parent.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Kept as a field so that nested providers can be handed this component like any other stored
     * reference.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Parent component. Every singletonCImpl call in the cases below goes through it, including
     * the *Provider.get() calls and the repository methods.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * One provider class serves every view model in this scope. The id fixed at construction
     * decides which class get() builds, so no separate provider class is needed for each view
     * model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the case in get(). Ids run from 0 to 57 in ascending order of the view model's
       * simple class name. The order is by character code, so BYODViewModel sorts before
       * BaseVoiceOverViewModel. Adding a view model at its sorted position shifts every later id.
       * Each place that creates a SwitchingProvider with a given id has to shift with it, or it
       * will receive a different class.
       */
      private final int id;

      /**
       * The (T) casts cannot be checked at run time because T is erased. If a provider is created
       * with an id that belongs to another class, it returns the wrong type without failing here.
       * The ClassCastException only appears where the caller first uses the result as its expected
       * type.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every reachable case runs a new expression, so each get() call returns a fresh view
        // model and this provider caches nothing. The same applies to the viewModelCImpl
        // repository methods, which are called once per argument on every get().
        switch (id) {
          // Arguments are passed by position, so each call must list them in the same order as the
          // constructor's parameters. When a constructor changes, its case here has to change with
          // it.
          case 0: // com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel 
          return (T) new AddBYODDeviceViewModel(viewModelCImpl.vitalSignRepository(), viewModelCImpl.healthDeviceRepository());

          case 1: // com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel 
          return (T) new AddDeviceShareViewModel(viewModelCImpl.healthDeviceRepository(), viewModelCImpl.remoteUserRepository());

          case 2: // com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel 
          // The Context comes from the application context module, not from an activity. Holding
          // it in the view model therefore does not keep any single screen alive.
          return (T) new AuthenticateViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteUserEndpoint(), viewModelCImpl.loginRepository());

          case 3: // com.obvero.rpm.ui.autopilot.AutoPilotViewModel 
          return (T) new AutoPilotViewModel(viewModelCImpl.healthDeviceRepository(), singletonCImpl.dmpUserRepository());

          case 4: // com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel 
          return (T) new BYODViewModel(viewModelCImpl.remoteDeviceTemplateRepository());

          case 5: // com.obvero.rpm.ui.base.BaseVoiceOverViewModel 
          return (T) new BaseVoiceOverViewModel(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 6: // com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel 
          return (T) new CalibrationSPO2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.healthDeviceRepository(), viewModelCImpl.patientLogRepository(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteUserRepository(), singletonCImpl.remoteUserEndpoint());

          case 7: // com.obvero.rpm.ui.watch_calibration.CalibrationViewModel 
          return (T) new CalibrationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.healthDeviceRepository(), viewModelCImpl.patientLogRepository(), viewModelCImpl.remoteUserRepository());

          case 8: // com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel 
          return (T) new ChangePasswordViewModel(singletonCImpl.remoteUserEndpoint(), singletonCImpl.phoneLineServiceProvider.get());

          case 9: // com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel 
          return (T) new CreateReminderViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.localReminderRepository(), singletonCImpl.dmpUserRepository());

          case 10: // com.obvero.rpm.ui.device_management.DeviceManagementViewModel 
          return (T) new DeviceManagementViewModel(viewModelCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get());

          case 11: // com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel 
          // The list mixes singleton providers with repositories from this scope. Changing which
          // side supplies a dependency changes where that instance comes from, not only this line.
          return (T) new DeviceManualInputViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.vitalSignRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteDeviceTemplateRepository(), singletonCImpl.localizedUnitsProvider.get());

          case 12: // com.obvero.rpm.ui.device_preview.DevicePreviewViewModel 
          return (T) new DevicePreviewViewModel(viewModelCImpl.healthDeviceRepository());

          case 13: // com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel 
          return (T) new DeviceScanViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRxBleAndroidProvider.get(), viewModelCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.appRepositoryProvider.get());

          case 14: // com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel 
          return (T) new DeviceSettingsViewModel(viewModelCImpl.healthDeviceRepository());

          case 15: // com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel 
          return (T) new DmpListDeviceViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.healthDeviceRepository(), viewModelCImpl.patientLogRepository());

          case 16: // com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel 
          return (T) new DmpListViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository());

          case 17: // com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel 
          return (T) new DmpSetupViewModel(singletonCImpl.remoteDmpRepository(), singletonCImpl.dmpUserRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.localReminderRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remotePatientScheduleRepository());

          case 18: // com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel 
          return (T) new DmpShareDataViewModel(viewModelCImpl.patientLogRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.userAuthProvider.get());

          case 19: // com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel 
          return (T) new DmpSubmitDataViewModel(viewModelCImpl.patientLogRepository(), singletonCImpl.remoteDmpRepository(), singletonCImpl.phoneLineServiceProvider.get(), singletonCImpl.userAuthProvider.get());

          case 20: // com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(viewModelCImpl.remoteUserRepository());

          case 21: // com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel 
          return (T) new FragmentPhoneLineSetupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.phoneLineServiceProvider.get(), viewModelCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get());

          case 22: // com.obvero.rpm.ui.calib_holter.HolterCalibViewModel 
          return (T) new HolterCalibViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), viewModelCImpl.iDLBluetoothRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.calibSPO2Repository(), viewModelCImpl.fileRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get());

          case 23: // com.obvero.rpm.ui.home.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), viewModelCImpl.peripheralService());

          case 24: // com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel 
          return (T) new LoginAdvancedViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteUserRepository(), singletonCImpl.remoteUserEndpoint(), viewModelCImpl.loginRepository());

          case 25: // com.obvero.rpm.ui.user_login.LoginViewModel 
          return (T) new LoginViewModel(viewModelCImpl.remoteUserRepository(), viewModelCImpl.loginRepository());

          case 26: // com.obvero.rpm.ui.activity.MainViewModel 
          // Eleven dependencies, the most of any case. Any reordering of MainViewModel's
          // constructor requires realigning every argument here.
          return (T) new MainViewModel(viewModelCImpl.healthDeviceRepository(), viewModelCImpl.riskRangeRepository(), viewModelCImpl.vitalSignRepository(), viewModelCImpl.loginRepository(), singletonCImpl.appRepositoryProvider.get(), viewModelCImpl.remoteVersionRepository(), singletonCImpl.provideMigrationManagerProvider.get(), viewModelCImpl.remoteHubRepository(), singletonCImpl.remoteDmpRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());

          case 27: // com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel 
          return (T) new MeasureBPMViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 28: // com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel 
          return (T) new MeasureBodyTemperatureViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.bodyTemporatureRepository(), viewModelCImpl.iDLBluetoothRepository());

          case 29: // com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel 
          return (T) new MeasureECGViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 30: // com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel 
          return (T) new MeasureGlucoseViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.glucoseRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 31: // com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel 
          return (T) new MeasureHolterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 32: // com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel 
          return (T) new MeasureSPO2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.calibSPO2Repository(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.iDLBluetoothRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get());

          case 33: // com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel 
          return (T) new MeasureScaleViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.iDLBluetoothRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 34: // com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel 
          return (T) new MeasureVBeatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.iDLBluetoothRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get());

          case 35: // com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel 
          return (T) new MeasureWatchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.iDLBluetoothRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 36: // com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel 
          return (T) new OtpInputViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteUserEndpoint(), viewModelCImpl.loginRepository());

          case 37: // com.obvero.rpm.ui.base.PPGSocketViewModel 
          // This is the only case that takes singletonCImpl.socket(), paired with nothing but the
          // application context.
          return (T) new PPGSocketViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.socket());

          case 38: // com.obvero.rpm.ui.measure_pedometer.PedometerViewModel 
          return (T) new PedometerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 39: // com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel 
          return (T) new PeripheralViewModel(viewModelCImpl.peripheralService());

          case 40: // com.obvero.rpm.ui.permissions.PermissionsViewModel 
          // Built with no arguments. A parameter added to the PermissionsViewModel constructor has
          // to be supplied here as well.
          return (T) new PermissionsViewModel();

          case 41: // com.obvero.rpm.ui.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteDmpRepository(), singletonCImpl.dmpUserRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.remotePatientScheduleRepository(), singletonCImpl.alarmPendingRequestRepository());

          case 42: // com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel 
          // Also built with no arguments, under the same rule as PermissionsViewModel.
          return (T) new PublicSettingViewModel();

          case 43: // com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel 
          return (T) new ReminderAdvanceViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.localReminderRepository());

          case 44: // com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel 
          return (T) new RemoteReminderDetailViewModel(singletonCImpl.localReminderRepository());

          case 45: // com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel 
          return (T) new ResetPasswordViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteUserEndpoint(), viewModelCImpl.loginRepository());

          case 46: // com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel 
          return (T) new SelectDeviceTypeViewModel(viewModelCImpl.healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.remoteUserRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository());

          case 47: // com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel 
          return (T) new SettingUnitsViewModel(singletonCImpl.remoteUserEndpoint(), singletonCImpl.localizedUnitsProvider.get());

          case 48: // com.obvero.rpm.ui.shortcuts.ShortcutsViewModel 
          return (T) new ShortcutsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository());

          case 49: // com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel 
          return (T) new SpirometerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 50: // com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel 
          return (T) new SyncBpmHistoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());

          case 51: // com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel 
          return (T) new SyncContureOneHistoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.glucoseRepository(), viewModelCImpl.riskRangeRepository(), singletonCImpl.userAuthProvider.get());

          case 52: // com.obvero.rpm.ui.sync_e80.SyncE80ViewModel 
          return (T) new SyncE80ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());

          case 53: // com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel 
          return (T) new SyncForaIr20ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.bodyTemporatureRepository(), singletonCImpl.userAuthProvider.get());

          case 54: // com.obvero.rpm.ui.sync_holter.SyncHolterViewModel 
          return (T) new SyncHolterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.fileRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteUserEndpoint());

          case 55: // com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel 
          return (T) new SyncVBeatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.fileRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteUserEndpoint());

          case 56: // com.obvero.rpm.ui.tutorial.TutorialViewModel 
          return (T) new TutorialViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.tutorialAuthProvider.get(), viewModelCImpl.remoteVersionRepository());

          case 57: // com.obvero.rpm.ui.profile_update.UpdateProfileViewModel 
          return (T) new UpdateProfileViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteUserRepository());

          // An id outside 0 to 57 means the provider was created wrongly, not that a lookup
          // missed. It therefore throws AssertionError carrying the id instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
