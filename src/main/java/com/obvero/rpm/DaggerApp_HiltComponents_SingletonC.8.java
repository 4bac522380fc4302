package com.obvero.rpm;

import android.app.Activity;
import com.obvero.rpm.ui.activity.FragmentFactoryActivity;
import com.obvero.rpm.ui.activity.MainActivity;
import com.obvero.rpm.ui.activity.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.autopilot.AutoPilotActivity;
import com.obvero.rpm.ui.autopilot.AutoPilotViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.base.BaseActivity_MembersInjector;
import com.obvero.rpm.ui.base.BaseAuthActivity;
import com.obvero.rpm.ui.base.BaseAuthActivity_MembersInjector;
import com.obvero.rpm.ui.base.BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.base.PPGSocketViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.calib_holter.HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectActivity;
import com.obvero.rpm.ui.device_management.DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_preview.DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.DmpActivity;
import com.obvero.rpm.ui.dmp.DmpActivity_MembersInjector;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.kyc.KYCActivity;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity_MembersInjector;
import com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.permissions.PermissionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.profile_update.UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.shortcuts.ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.splash.SplashActivity;
import com.obvero.rpm.ui.splash.SplashActivity_MembersInjector;
import com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_e80.SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_holter.SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.tutorial.TutorialActivity;
import com.obvero.rpm.ui.tutorial.TutorialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordActivity;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.LoginActivity;
import com.obvero.rpm.ui.user_login.LoginActivity_MembersInjector;
import com.obvero.rpm.ui.user_login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel_HiltModules_KeyModule_ProvideFactory;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import java.util.Set;

/**
 * The singleton component class. Activity components created from it share its providers, so every
 * get() on a singleton provider hands out the same binding each activity sees.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * This is the activity-level component. It keeps references to the singleton and retained
   * components so every injection and child builder resolves through the same parents.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    /**
     * Providers from this singleton component supply the starter, user auth and shared prefs to
     * every activity injected here.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * This is a self reference so the fragment and view builders can be handed this same activity
     * component as their parent.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * This component is passed unchanged to the ViewModel, fragment and view builders.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Each public inject method forwards to a private helper that sets the members and returns the
     * same instance.
     */
    @Override
    public void injectBaseAuthActivity(BaseAuthActivity baseAuthActivity) {
      injectBaseAuthActivity2(baseAuthActivity);
    }

    /**
     * Only the base starter is set for this activity. It receives no user auth.
     */
    @Override
    public void injectDexcomConnectActivity(DexcomConnectActivity dexcomConnectActivity) {
      injectDexcomConnectActivity2(dexcomConnectActivity);
    }

    @Override
    public void injectDmpActivity(DmpActivity dmpActivity) {
      injectDmpActivity2(dmpActivity);
    }

    @Override
    public void injectKYCActivity(KYCActivity kYCActivity) {
      injectKYCActivity2(kYCActivity);
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity) {
      injectOnBoardingActivity2(onBoardingActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectTutorialActivity(TutorialActivity tutorialActivity) {
      injectTutorialActivity2(tutorialActivity);
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
      injectForgotPasswordActivity2(forgotPasswordActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A fresh key set and a fresh ViewModel builder are made on every call. The factory compares
      // requested ViewModel class names against this set to decide which ones the ViewModel
      // component creates.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Fifty-eight keys are added, one per ViewModel, in alphabetical order, and the builder is
      // presized to that count. Adding or removing a ViewModel means changing both the add chain
      // and the size hint. The hint only presizes the builder, so a wrong hint changes allocation,
      // not the contents. A class whose key is missing here is not created through the ViewModel
      // component.
      return SetBuilder.<String>newSetBuilder(58).add(AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AutoPilotViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BYODViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CalibrationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpSubmitDataViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureBPMViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OtpInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PPGSocketViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PedometerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PeripheralViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PermissionsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PublicSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingUnitsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SpirometerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncForaIr20ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TutorialViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // ViewModels get only the singleton and retained components, never this activity component.
      // Nothing scoped to a single activity instance can reach a ViewModel through this builder.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Every fragment component built here has this activity component as its parent, along with
      // the shared singleton and retained components.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components get the same three parents as fragments, so views resolve bindings through
      // this activity component.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private FragmentFactoryActivity injectFragmentFactoryActivity2(
        FragmentFactoryActivity instance) {
      // Base class members are injected before subclass members. The starter from BaseActivity is
      // always set first, then the BaseAuthActivity user auth.
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      return instance;
    }

    private AutoPilotActivity injectAutoPilotActivity2(AutoPilotActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    /**
     * BaseAuthActivity gets both the base starter and user auth, in that order.
     */
    private BaseAuthActivity injectBaseAuthActivity2(BaseAuthActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      return instance;
    }

    private DexcomConnectActivity injectDexcomConnectActivity2(DexcomConnectActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    private DmpActivity injectDmpActivity2(DmpActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      // DmpActivity receives user auth through its own injector, not through
      // BaseAuthActivity_MembersInjector.
      DmpActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      return instance;
    }

    /**
     * KYCActivity gets only the base starter.
     */
    private KYCActivity injectKYCActivity2(KYCActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    private OnBoardingActivity injectOnBoardingActivity2(OnBoardingActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      // OnBoardingActivity gets the base starter first, then its own shared prefs. It receives no
      // user auth.
      OnBoardingActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      // The repository comes from a method on this component rather than a singleton provider
      // field. It is obtained separately from the shared prefs below.
      SplashActivity_MembersInjector.injectRepository(instance, healthDeviceRepository());
      // Injection order matters here: the repository is set before shared prefs, and both come
      // after the base starter.
      SplashActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      return instance;
    }

    /**
     * TutorialActivity gets only the base starter.
     */
    private TutorialActivity injectTutorialActivity2(TutorialActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    /**
     * ForgotPasswordActivity gets only the base starter.
     */
    private ForgotPasswordActivity injectForgotPasswordActivity2(ForgotPasswordActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      // LoginActivity gets three members in order: the base starter, then user auth, then its own
      // shared prefs.
      LoginActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      return instance;
    }
  }

  /**
   * One builder makes one activity component. Call activity() before build().
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails right away with a NullPointerException, not later at build time.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * If activity() was never called, build() throws an IllegalStateException naming Activity.
     */
    @Override
    public App_HiltComponents.ActivityC build() {
      // The activity must have been set before the component is built
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The retained component given here is shared by every component built from this builder.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }
}
