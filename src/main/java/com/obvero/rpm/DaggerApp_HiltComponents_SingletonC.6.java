package com.obvero.rpm;
import com.obvero.rpm.ui.agent_webview.AgentWebFragment;
import com.obvero.rpm.ui.asset_webview.AssetWebViewFragment;
import com.obvero.rpm.ui.authenticate.view.AccountActivationFragment;
import com.obvero.rpm.ui.authenticate.view.NameInputFragment;
import com.obvero.rpm.ui.authenticate.view.OtpInputFragment;
import com.obvero.rpm.ui.authenticate.view.SelectHealthCareFragment;
import com.obvero.rpm.ui.authenticate.view.UserNameInputFragment;
import com.obvero.rpm.ui.autopilot.AutoPilotFragment;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;
import com.obvero.rpm.ui.base.BaseRemoteFragment;
import com.obvero.rpm.ui.base.BaseRemoteFragment_MembersInjector;
import com.obvero.rpm.ui.byod_device.view.AddBYODDeviceFragment;
import com.obvero.rpm.ui.byod_device.view.BYODDeviceListFragment;
import com.obvero.rpm.ui.calib_holter.HolterCalibFragment;
import com.obvero.rpm.ui.connect_ble.DeviceScanFragment;
import com.obvero.rpm.ui.connect_ble.GuideLineDialogFragment;
import com.obvero.rpm.ui.connect_ble.SelectDeviceModelFragment;
import com.obvero.rpm.ui.connect_ble.SelectDeviceTypeFragment;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectFragment;
import com.obvero.rpm.ui.dashboard.DashboardFragment;
import com.obvero.rpm.ui.device_management.DeviceManagementFragment;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputFragment;
import com.obvero.rpm.ui.device_preview.DevicePreviewFragment;
import com.obvero.rpm.ui.device_settings.DeviceSettingsFragment;
import com.obvero.rpm.ui.dmp.DmpListDeviceFragment;
import com.obvero.rpm.ui.dmp.DmpListFragment;
import com.obvero.rpm.ui.dmp.DmpLocalWebFragment;
import com.obvero.rpm.ui.dmp.DmpSetupFragment;
import com.obvero.rpm.ui.home.HomeFragment;
import com.obvero.rpm.ui.kyc.KYCFragment;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment;
import com.obvero.rpm.ui.measure_ecg.MeasureECGFragment;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseFragment;
import com.obvero.rpm.ui.measure_holter.MeasureHolterFragment;
import com.obvero.rpm.ui.measure_pedometer.PedometerFragment;
import com.obvero.rpm.ui.measure_scale.MeasureScaleFragment;
import com.obvero.rpm.ui.measure_spirometer.SpirometerFragment;
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureFragment;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatFragment;
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment;
import com.obvero.rpm.ui.myhealth.HealthWebFragment;
import com.obvero.rpm.ui.onboarding.OBSetupFragment;
import com.obvero.rpm.ui.onboarding.WelcomeFragment;
import com.obvero.rpm.ui.peripheral_setting.PeripheralFragment;
import com.obvero.rpm.ui.permissions.PermissionsFragment;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetup;
import com.obvero.rpm.ui.profile.ProfileFragment;
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment;
import com.obvero.rpm.ui.reminder.views.ReminderCreateFragment;
import com.obvero.rpm.ui.reminder.views.RemoteScheduleDetailFragment;
import com.obvero.rpm.ui.reminder.views.SchedulerFragment;
import com.obvero.rpm.ui.report_problem.ReportProblemFragment;
import com.obvero.rpm.ui.setting_language.LanguageFragment;
import com.obvero.rpm.ui.setting_unit.SettingUnitsFragment;
import com.obvero.rpm.ui.shortcuts.ShortcutsFragment;
import com.obvero.rpm.ui.sync_bp_history.SyncBPMHistoryFragment;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment;
import com.obvero.rpm.ui.sync_e80.SyncE80Fragment;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment;
import com.obvero.rpm.ui.sync_holter.SyncHolterFragment;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatFragment;
import com.obvero.rpm.ui.tutorial.TutorialFragment;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordFragment;
import com.obvero.rpm.ui.user_forgot_pwd.EnterOPTFragment;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordFragment;
import com.obvero.rpm.ui.user_forgot_pwd.UpdatePasswordFragment;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedFragment;
import com.obvero.rpm.ui.user_login.fragment.LoginViaOtpFragment;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment;
import com.obvero.rpm.ui.user_login.fragment.ResetPasswordFragment;
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Holds the fragment-level component. FragmentCImpl is a static nested class, so it has no
 * implicit outer instance and depends only on the components passed into it.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Injects fragments that belong to one activity. This component owns no singleton state.
   * Bindings from the activity, retained-activity and application levels are reached through the
   * three parent references.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    /**
     * Enclosing activity component. It is final and set once, and both view-model factory lookup
     * and child view builders go through it.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Keeps a reference to this component as a field, so child builders receive it the same way
     * they receive the parent components.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Application-level component. Every BaseFragment field injected here is fetched from its
     * providers.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Retained-activity component. It is only passed on to child view builders.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Each public inject method forwards to a private helper with the same name plus a "2" suffix.
     * The helper returns the instance it was given, and that value is dropped here because
     * injection only assigns fields on the fragment.
     */
    @Override
    public void injectDeviceScanFragment(DeviceScanFragment deviceScanFragment) {
      injectDeviceScanFragment2(deviceScanFragment);
    }

    @Override
    public void injectGuideLineDialogFragment(GuideLineDialogFragment guideLineDialogFragment) {
      injectGuideLineDialogFragment2(guideLineDialogFragment);
    }

    @Override
    public void injectSelectDeviceModelFragment(
        SelectDeviceModelFragment selectDeviceModelFragment) {
      injectSelectDeviceModelFragment2(selectDeviceModelFragment);
    }

    @Override
    public void injectSelectDeviceTypeFragment(SelectDeviceTypeFragment selectDeviceTypeFragment) {
      injectSelectDeviceTypeFragment2(selectDeviceTypeFragment);
    }

    @Override
    public void injectDexcomConnectFragment(DexcomConnectFragment dexcomConnectFragment) {
      injectDexcomConnectFragment2(dexcomConnectFragment);
    }

    @Override
    public void injectDashboardFragment(DashboardFragment dashboardFragment) {
      injectDashboardFragment2(dashboardFragment);
    }

    @Override
    public void injectDeviceManagementFragment(DeviceManagementFragment deviceManagementFragment) {
      injectDeviceManagementFragment2(deviceManagementFragment);
    }

    @Override
    public void injectDeviceManualInputFragment(
        DeviceManualInputFragment deviceManualInputFragment) {
      injectDeviceManualInputFragment2(deviceManualInputFragment);
    }

    @Override
    public void injectDevicePreviewFragment(DevicePreviewFragment devicePreviewFragment) {
      injectDevicePreviewFragment2(devicePreviewFragment);
    }

    @Override
    public void injectDeviceSettingsFragment(DeviceSettingsFragment deviceSettingsFragment) {
      injectDeviceSettingsFragment2(deviceSettingsFragment);
    }

    @Override
    public void injectDmpListDeviceFragment(DmpListDeviceFragment dmpListDeviceFragment) {
      injectDmpListDeviceFragment2(dmpListDeviceFragment);
    }

    @Override
    public void injectDmpListFragment(DmpListFragment dmpListFragment) {
      injectDmpListFragment2(dmpListFragment);
    }

    @Override
    public void injectDmpLocalWebFragment(DmpLocalWebFragment dmpLocalWebFragment) {
      injectDmpLocalWebFragment2(dmpLocalWebFragment);
    }

    @Override
    public void injectDmpSetupFragment(DmpSetupFragment dmpSetupFragment) {
      injectDmpSetupFragment2(dmpSetupFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectKYCFragment(KYCFragment kYCFragment) {
      injectKYCFragment2(kYCFragment);
    }

    @Override
    public void injectMeasureBPMFragment(MeasureBPMFragment measureBPMFragment) {
      injectMeasureBPMFragment2(measureBPMFragment);
    }

    @Override
    public void injectMeasureECGFragment(MeasureECGFragment measureECGFragment) {
      injectMeasureECGFragment2(measureECGFragment);
    }

    @Override
    public void injectMeasureGlucoseFragment(MeasureGlucoseFragment measureGlucoseFragment) {
      injectMeasureGlucoseFragment2(measureGlucoseFragment);
    }

    @Override
    public void injectMeasureHolterFragment(MeasureHolterFragment measureHolterFragment) {
      injectMeasureHolterFragment2(measureHolterFragment);
    }

    @Override
    public void injectPedometerFragment(PedometerFragment pedometerFragment) {
      injectPedometerFragment2(pedometerFragment);
    }

    @Override
    public void injectMeasureScaleFragment(MeasureScaleFragment measureScaleFragment) {
      injectMeasureScaleFragment2(measureScaleFragment);
    }

    @Override
    public void injectSpirometerFragment(SpirometerFragment spirometerFragment) {
      injectSpirometerFragment2(spirometerFragment);
    }

    @Override
    public void injectMeasureSPO2Fragment(MeasureSPO2Fragment measureSPO2Fragment) {
      injectMeasureSPO2Fragment2(measureSPO2Fragment);
    }

    @Override
    public void injectMeasureBodyTemperatureFragment(
        MeasureBodyTemperatureFragment measureBodyTemperatureFragment) {
      injectMeasureBodyTemperatureFragment2(measureBodyTemperatureFragment);
    }

    @Override
    public void injectMeasureVBeatFragment(MeasureVBeatFragment measureVBeatFragment) {
      injectMeasureVBeatFragment2(measureVBeatFragment);
    }

    @Override
    public void injectMeasureWatchFragment(MeasureWatchFragment measureWatchFragment) {
      injectMeasureWatchFragment2(measureWatchFragment);
    }

    @Override
    public void injectHealthWebFragment(HealthWebFragment healthWebFragment) {
      injectHealthWebFragment2(healthWebFragment);
    }

    @Override
    public void injectOBSetupFragment(OBSetupFragment oBSetupFragment) {
      injectOBSetupFragment2(oBSetupFragment);
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment welcomeFragment) {
      injectWelcomeFragment2(welcomeFragment);
    }

    @Override
    public void injectPeripheralFragment(PeripheralFragment peripheralFragment) {
      injectPeripheralFragment2(peripheralFragment);
    }

    @Override
    public void injectPermissionsFragment(PermissionsFragment permissionsFragment) {
      injectPermissionsFragment2(permissionsFragment);
    }

    @Override
    public void injectFragmentPhoneLineSetup(FragmentPhoneLineSetup fragmentPhoneLineSetup) {
      injectFragmentPhoneLineSetup2(fragmentPhoneLineSetup);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectUpdateProfileFragment(UpdateProfileFragment updateProfileFragment) {
      injectUpdateProfileFragment2(updateProfileFragment);
    }

    @Override
    public void injectReminderCreateFragment(ReminderCreateFragment reminderCreateFragment) {
      injectReminderCreateFragment2(reminderCreateFragment);
    }

    @Override
    public void injectRemoteScheduleDetailFragment(
        RemoteScheduleDetailFragment remoteScheduleDetailFragment) {
      injectRemoteScheduleDetailFragment2(remoteScheduleDetailFragment);
    }

    @Override
    public void injectSchedulerFragment(SchedulerFragment schedulerFragment) {
      injectSchedulerFragment2(schedulerFragment);
    }

    @Override
    public void injectReportProblemFragment(ReportProblemFragment reportProblemFragment) {
      injectReportProblemFragment2(reportProblemFragment);
    }

    @Override
    public void injectLanguageFragment(LanguageFragment languageFragment) {
      injectLanguageFragment2(languageFragment);
    }

    @Override
    public void injectSettingUnitsFragment(SettingUnitsFragment settingUnitsFragment) {
      injectSettingUnitsFragment2(settingUnitsFragment);
    }

    @Override
    public void injectShortcutsFragment(ShortcutsFragment shortcutsFragment) {
      injectShortcutsFragment2(shortcutsFragment);
    }

    @Override
    public void injectSyncBPMHistoryFragment(SyncBPMHistoryFragment syncBPMHistoryFragment) {
      injectSyncBPMHistoryFragment2(syncBPMHistoryFragment);
    }

    @Override
    public void injectSyncContureOneHistoryFragment(
        SyncContureOneHistoryFragment syncContureOneHistoryFragment) {
      injectSyncContureOneHistoryFragment2(syncContureOneHistoryFragment);
    }

    @Override
    public void injectSyncE80Fragment(SyncE80Fragment syncE80Fragment) {
      injectSyncE80Fragment2(syncE80Fragment);
    }

    @Override
    public void injectSyncForaIr20Fragment(SyncForaIr20Fragment syncForaIr20Fragment) {
      injectSyncForaIr20Fragment2(syncForaIr20Fragment);
    }

    @Override
    public void injectSyncHolterFragment(SyncHolterFragment syncHolterFragment) {
      injectSyncHolterFragment2(syncHolterFragment);
    }

    @Override
    public void injectSyncVBeatFragment(SyncVBeatFragment syncVBeatFragment) {
      injectSyncVBeatFragment2(syncVBeatFragment);
    }

    @Override
    public void injectTutorialFragment(TutorialFragment tutorialFragment) {
      injectTutorialFragment2(tutorialFragment);
    }

    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {
      injectChangePasswordFragment2(changePasswordFragment);
    }

    @Override
    public void injectEnterOPTFragment(EnterOPTFragment enterOPTFragment) {
      injectEnterOPTFragment2(enterOPTFragment);
    }

    @Override
    public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
      injectForgotPasswordFragment2(forgotPasswordFragment);
    }

    @Override
    public void injectUpdatePasswordFragment(UpdatePasswordFragment updatePasswordFragment) {
      injectUpdatePasswordFragment2(updatePasswordFragment);
    }

    @Override
    public void injectLoginAdvancedFragment(LoginAdvancedFragment loginAdvancedFragment) {
      injectLoginAdvancedFragment2(loginAdvancedFragment);
    }

    @Override
    public void injectLoginViaOtpFragment(LoginViaOtpFragment loginViaOtpFragment) {
      injectLoginViaOtpFragment2(loginViaOtpFragment);
    }

    @Override
    public void injectPublicSettingFragment(PublicSettingFragment publicSettingFragment) {
      injectPublicSettingFragment2(publicSettingFragment);
    }

    @Override
    public void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment) {
      injectResetPasswordFragment2(resetPasswordFragment);
    }

    @Override
    public void injectCalibrationFragment(CalibrationFragment calibrationFragment) {
      injectCalibrationFragment2(calibrationFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments here do not build their own view-model factory. They reuse the enclosing
      // activity component's factory, so view models resolved from a fragment go through the same
      // factory setup as the activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Returns a new builder on every call. It carries all four enclosing components so that
      // views created inside this fragment can resolve bindings at the application,
      // retained-activity, activity or fragment level.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Sets the three BaseFragment fields in a fixed order: user auth, shared prefs, localized
     * units. Each get() goes back to the singleton component's provider, so whether repeated
     * injections share one object depends on that provider. These fields must be set before the
     * fragment reads any of them.
     */
    private AgentWebFragment injectAgentWebFragment2(AgentWebFragment instance) {
      // Every inject helper below starts with these same three calls. A new field on the base
      // fragment has to be added to each helper, or some fragments are left without it.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Only the three BaseFragment fields are set. This fragment has no fields of its own to
     * inject.
     */
    private AssetWebViewFragment injectAssetWebViewFragment2(AssetWebViewFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Only the three BaseFragment fields are set, the same as the other account-setup fragments
     * below.
     */
    private AccountActivationFragment injectAccountActivationFragment2(
        AccountActivationFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private NameInputFragment injectNameInputFragment2(NameInputFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private OtpInputFragment injectOtpInputFragment2(OtpInputFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SelectHealthCareFragment injectSelectHealthCareFragment2(
        SelectHealthCareFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private UserNameInputFragment injectUserNameInputFragment2(UserNameInputFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Only the three BaseFragment fields are set. This fragment needs no remote user repository.
     */
    private AutoPilotFragment injectAutoPilotFragment2(AutoPilotFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * BaseRemoteFragment gets the same three base fields as every other fragment here, plus the
     * remote user repository. A fragment that extends it needs all four set before it uses any of
     * them.
     */
    private BaseRemoteFragment injectBaseRemoteFragment2(BaseRemoteFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // Runs after the three base-class fields are set, so the BaseRemoteFragment field is always
      // filled last. The repository comes from this fragment component's remoteUserRepository(),
      // not from a singleton provider like the three fields above.
      BaseRemoteFragment_MembersInjector.injectRemoteUserRepository(instance, remoteUserRepository());
      return instance;
    }

    /**
     * Only the three BaseFragment fields are set. Adding a field to this fragment means adding a
     * call here, after the base ones.
     */
    private AddBYODDeviceFragment injectAddBYODDeviceFragment2(AddBYODDeviceFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private BYODDeviceListFragment injectBYODDeviceListFragment2(BYODDeviceListFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Only the three BaseFragment fields are set. The returned instance is the same object that
     * was passed in.
     */
    private HolterCalibFragment injectHolterCalibFragment2(HolterCalibFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }
  }
}
