package com.obvero.rpm;

import androidx.lifecycle.ViewModel;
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
import dagger.internal.MapBuilder;
import java.util.Map;

import javax.inject.Provider;

/**
 * Singleton-level dependency container; the classes nested in it implement the narrower scopes.
 */
public final class DaggerApp_HiltComponents_SingletonC {

  /**
   * Component for the ViewModel scope. It holds one Provider per ViewModel type and exposes them
   * by class name. It keeps references to the app-wide and activity-retained components so
   * ViewModel dependencies can come from either wider scope.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Provider fields are not final so they can be assigned after the object exists. The map below
     * reads whatever each field holds at the time of the call.
     */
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
     * Self reference with the same name used elsewhere for this component, so nested providers can
     * be given this instance the same way as the two outer components.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * App-wide component; bindings shared across the whole process come from here.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Activity-retained component this ViewModel component belongs to. It outlives configuration
     * changes, so ViewModels may depend on its bindings as well.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Only ViewModels listed here can be created through this component. Providers are handed out
     * rather than instances, so nothing is built until a screen actually requests its ViewModel.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Each call builds a new map from the current provider fields, presized for 58 entries,
      // which is exactly one per Provider field declared above. Adding a ViewModel means adding a
      // field, a put below and raising this count together.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(58)
          .put("com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel", ((Provider) addBYODDeviceViewModelProvider))
          .put("com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel", ((Provider) addDeviceShareViewModelProvider))
          .put("com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel", ((Provider) authenticateViewModelProvider))
          .put("com.obvero.rpm.ui.autopilot.AutoPilotViewModel", ((Provider) autoPilotViewModelProvider))
          .put("com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel", ((Provider) bYODViewModelProvider))
          .put("com.obvero.rpm.ui.base.BaseVoiceOverViewModel", ((Provider) baseVoiceOverViewModelProvider))
          .put("com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel", ((Provider) calibrationSPO2ViewModelProvider))
          .put("com.obvero.rpm.ui.watch_calibration.CalibrationViewModel", ((Provider) calibrationViewModelProvider))
          .put("com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel", ((Provider) changePasswordViewModelProvider))
          .put("com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel", ((Provider) createReminderViewModelProvider))
          .put("com.obvero.rpm.ui.device_management.DeviceManagementViewModel", ((Provider) deviceManagementViewModelProvider))
          .put("com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel", ((Provider) deviceManualInputViewModelProvider))
          .put("com.obvero.rpm.ui.device_preview.DevicePreviewViewModel", ((Provider) devicePreviewViewModelProvider))
          .put("com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel", ((Provider) deviceScanViewModelProvider))
          .put("com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel", ((Provider) deviceSettingsViewModelProvider))
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel", ((Provider) dmpListDeviceViewModelProvider))
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel", ((Provider) dmpListViewModelProvider))
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel", ((Provider) dmpSetupViewModelProvider))
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel", ((Provider) dmpShareDataViewModelProvider))
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel", ((Provider) dmpSubmitDataViewModelProvider))
          .put("com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel", ((Provider) forgotPasswordViewModelProvider))
          .put("com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel", ((Provider) fragmentPhoneLineSetupViewModelProvider))
          .put("com.obvero.rpm.ui.calib_holter.HolterCalibViewModel", ((Provider) holterCalibViewModelProvider))
          .put("com.obvero.rpm.ui.home.HomeViewModel", ((Provider) homeViewModelProvider))
          .put("com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel", ((Provider) loginAdvancedViewModelProvider))
          .put("com.obvero.rpm.ui.user_login.LoginViewModel", ((Provider) loginViewModelProvider))
          .put("com.obvero.rpm.ui.activity.MainViewModel", ((Provider) mainViewModelProvider))
          .put("com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel", ((Provider) measureBPMViewModelProvider))
          .put("com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel", ((Provider) measureBodyTemperatureViewModelProvider))
          .put("com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel", ((Provider) measureECGViewModelProvider))
          .put("com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel", ((Provider) measureGlucoseViewModelProvider))
          .put("com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel", ((Provider) measureHolterViewModelProvider))
          .put("com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel", ((Provider) measureSPO2ViewModelProvider))
          .put("com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel", ((Provider) measureScaleViewModelProvider))
          .put("com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel", ((Provider) measureVBeatViewModelProvider))
          .put("com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel", ((Provider) measureWatchViewModelProvider))
          .put("com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel", ((Provider) otpInputViewModelProvider))
          .put("com.obvero.rpm.ui.base.PPGSocketViewModel", ((Provider) pPGSocketViewModelProvider))
          .put("com.obvero.rpm.ui.measure_pedometer.PedometerViewModel", ((Provider) pedometerViewModelProvider))
          .put("com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel", ((Provider) peripheralViewModelProvider))
          .put("com.obvero.rpm.ui.permissions.PermissionsViewModel", ((Provider) permissionsViewModelProvider))
          .put("com.obvero.rpm.ui.profile.ProfileViewModel", ((Provider) profileViewModelProvider))
          .put("com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel", ((Provider) publicSettingViewModelProvider))
          .put("com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel", ((Provider) reminderAdvanceViewModelProvider))
          .put("com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel", ((Provider) remoteReminderDetailViewModelProvider))
          .put("com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel", ((Provider) resetPasswordViewModelProvider))
          .put("com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel", ((Provider) selectDeviceTypeViewModelProvider))
          .put("com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel", ((Provider) settingUnitsViewModelProvider))
          .put("com.obvero.rpm.ui.shortcuts.ShortcutsViewModel", ((Provider) shortcutsViewModelProvider))
          .put("com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel", ((Provider) spirometerViewModelProvider))
          .put("com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel", ((Provider) syncBpmHistoryViewModelProvider))
          .put("com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel", ((Provider) syncContureOneHistoryViewModelProvider))
          .put("com.obvero.rpm.ui.sync_e80.SyncE80ViewModel", ((Provider) syncE80ViewModelProvider))
          .put("com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel", ((Provider) syncForaIr20ViewModelProvider))
          .put("com.obvero.rpm.ui.sync_holter.SyncHolterViewModel", ((Provider) syncHolterViewModelProvider))
          .put("com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel", ((Provider) syncVBeatViewModelProvider))
          .put("com.obvero.rpm.ui.tutorial.TutorialViewModel", ((Provider) tutorialViewModelProvider))
          .put("com.obvero.rpm.ui.profile_update.UpdateProfileViewModel", ((Provider) updateProfileViewModelProvider))
          .build();
    }

    /**
     * One provider class serves every binding in this component, with the id choosing which one to
     * build. This avoids a separate class per ViewModel, and the type parameter is only as
     * accurate as the id it was created with.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The three component references are kept so that whichever binding the id selects can pull
       * its dependencies from any of the scopes.
       */
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the binding this provider produces. Each provider field must get a distinct id, or
       * two map keys would produce the same type.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }
    }
  }
}
