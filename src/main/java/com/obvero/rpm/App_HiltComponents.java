/*
 * Lays out the app's Hilt component tree as Dagger declarations. SingletonC is the root, with
 * ServiceC and ActivityRetainedC under it. ActivityC and ViewModelC sit under ActivityRetainedC,
 * FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC. Each link is made by
 * a builder module that names the child in its subcomponents list and binds the child's Builder to
 * Hilt's builder type for that level. Hilt's component managers can then ask the parent for a new
 * child. Each component also extends one injector interface per class it fills, plus the entry
 * points Hilt's runtime uses to reach builders and factories.
 */
package com.obvero.rpm;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.obvero.rpm.di.NetworkModule;
import com.obvero.rpm.di.OtherServicesModule;
import com.obvero.rpm.di.PersistenceModule;
import com.obvero.rpm.services.KumoService_GeneratedInjector;
import com.obvero.rpm.services.LocalAlarmReceiver_GeneratedInjector;
import com.obvero.rpm.services.Starter_GeneratedInjector;
import com.obvero.rpm.ui.activity.FragmentFactoryActivity_GeneratedInjector;
import com.obvero.rpm.ui.activity.MainActivity_GeneratedInjector;
import com.obvero.rpm.ui.agent_webview.AgentWebFragment_GeneratedInjector;
import com.obvero.rpm.ui.asset_webview.AssetWebViewFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.view.AccountActivationFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.view.NameInputFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.view.OtpInputFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.view.SelectHealthCareFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.view.UserNameInputFragment_GeneratedInjector;
import com.obvero.rpm.ui.autopilot.AutoPilotActivity_GeneratedInjector;
import com.obvero.rpm.ui.autopilot.AutoPilotFragment_GeneratedInjector;
import com.obvero.rpm.ui.base.BaseAuthActivity_GeneratedInjector;
import com.obvero.rpm.ui.base.BaseRemoteFragment_GeneratedInjector;
import com.obvero.rpm.ui.byod_device.view.AddBYODDeviceFragment_GeneratedInjector;
import com.obvero.rpm.ui.byod_device.view.BYODDeviceListFragment_GeneratedInjector;
import com.obvero.rpm.ui.calib_holter.HolterCalibFragment_GeneratedInjector;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2Fragment_GeneratedInjector;
import com.obvero.rpm.ui.calib_spo2.MeasureSPO2CalibFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.AddDeviceStep3GuideLineFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.DeviceScanFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.GuideLineDialogFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.SelectDeviceModelFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.SelectDeviceTypeFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectActivity_GeneratedInjector;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectFragment_GeneratedInjector;
import com.obvero.rpm.ui.dashboard.DashboardFragment_GeneratedInjector;
import com.obvero.rpm.ui.device_management.DeviceManagementFragment_GeneratedInjector;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputFragment_GeneratedInjector;
import com.obvero.rpm.ui.device_preview.DevicePreviewFragment_GeneratedInjector;
import com.obvero.rpm.ui.device_settings.DeviceSettingsFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.DmpActivity_GeneratedInjector;
import com.obvero.rpm.ui.dmp.DmpListDeviceFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.DmpListFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.DmpLocalWebFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.DmpSetupFragment_GeneratedInjector;
import com.obvero.rpm.ui.home.HomeFragment_GeneratedInjector;
import com.obvero.rpm.ui.kyc.KYCActivity_GeneratedInjector;
import com.obvero.rpm.ui.kyc.KYCFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_ecg.MeasureECGFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_holter.MeasureHolterFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_pedometer.PedometerFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_scale.MeasureScaleFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_spirometer.SpirometerFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment_GeneratedInjector;
import com.obvero.rpm.ui.myhealth.HealthWebFragment_GeneratedInjector;
import com.obvero.rpm.ui.onboarding.OBSetupFragment_GeneratedInjector;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity_GeneratedInjector;
import com.obvero.rpm.ui.onboarding.WelcomeFragment_GeneratedInjector;
import com.obvero.rpm.ui.peripheral_setting.PeripheralFragment_GeneratedInjector;
import com.obvero.rpm.ui.permissions.PermissionsFragment_GeneratedInjector;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetup_GeneratedInjector;
import com.obvero.rpm.ui.profile.ProfileFragment_GeneratedInjector;
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment_GeneratedInjector;
import com.obvero.rpm.ui.reminder.views.ReminderCreateFragment_GeneratedInjector;
import com.obvero.rpm.ui.reminder.views.RemoteScheduleDetailFragment_GeneratedInjector;
import com.obvero.rpm.ui.reminder.views.SchedulerFragment_GeneratedInjector;
import com.obvero.rpm.ui.report_problem.ReportProblemFragment_GeneratedInjector;
import com.obvero.rpm.ui.setting_language.LanguageFragment_GeneratedInjector;
import com.obvero.rpm.ui.setting_unit.SettingUnitsFragment_GeneratedInjector;
import com.obvero.rpm.ui.shortcuts.ShortcutsFragment_GeneratedInjector;
import com.obvero.rpm.ui.splash.SplashActivity_GeneratedInjector;
import com.obvero.rpm.ui.sync_bp_history.SyncBPMHistoryFragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_e80.SyncE80Fragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_holter.SyncHolterFragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatFragment_GeneratedInjector;
import com.obvero.rpm.ui.tutorial.TutorialActivity_GeneratedInjector;
import com.obvero.rpm.ui.tutorial.TutorialFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_forgot_pwd.EnterOPTFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordActivity_GeneratedInjector;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_forgot_pwd.UpdatePasswordFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.LoginActivity_GeneratedInjector;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.fragment.LoginViaOtpFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.fragment.ResetPasswordFragment_GeneratedInjector;
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * The app's Hilt components, their builders and the modules each installs, as Hilt declares
 * them. DaggerApp_HiltComponents_SingletonC is their one implementation; no annotation processor
 * runs over these types.
 */
public final class App_HiltComponents {
  /**
   * Private and never called inside the class, so the class only groups the nested types.
   */
  private App_HiltComponents() {
  }

  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    /**
     * Hilt's ServiceComponentManager asks for a ServiceComponentBuilder, and this binding answers
     * with ServiceC.Builder. Each service it builds for gets a ServiceC of its own.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed only by ActivityRetainedC, so each ActivityC is created under one ActivityRetainedC
   * and sees its bindings and SingletonC's.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this builder through the ActivityComponentBuilderEntryPoint
     * that ActivityRetainedC extends.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed only by ActivityRetainedC, so ViewModelC is a sibling of ActivityC, not its
   * child. A view model can use retained and singleton bindings but none bound in ActivityC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory builds one ViewModelC per view model it creates, through this builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only by SingletonC. Hilt keeps an ActivityRetainedC across an activity's
   * configuration changes, so the ActivityC and ViewModelC under it see the same retained bindings
   * after recreation.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Reached through the ActivityRetainedComponentBuilderEntryPoint that SingletonC extends.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only by ActivityC, so each FragmentC sees its activity's bindings and those above.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager fetches it through ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only by ActivityC, so a ViewC sees activity bindings but nothing bound in a
   * FragmentC.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * ViewComponentManager fetches it through ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only by FragmentC, so a view component made under a fragment also sees that
   * fragment's bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Fetched through FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class,
          OtherServicesModule.class,
          PersistenceModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      LocalAlarmReceiver_GeneratedInjector,
      Starter_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extends ActivityRetainedComponentBuilder, so the @Binds in ActivityRetainedCBuilderModule
    // can return it as that type. Each Builder below does the same for its level.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements FragmentFactoryActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      AutoPilotActivity_GeneratedInjector,
      BaseAuthActivity_GeneratedInjector,
      DexcomConnectActivity_GeneratedInjector,
      DmpActivity_GeneratedInjector,
      KYCActivity_GeneratedInjector,
      OnBoardingActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      TutorialActivity_GeneratedInjector,
      ForgotPasswordActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Hilt passes the Activity being injected to this builder, so bindings here can ask for it.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Takes the view model's SavedStateHandle, so bindings in a ViewModelC can ask for it.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Takes the View being built.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements AgentWebFragment_GeneratedInjector,
      AssetWebViewFragment_GeneratedInjector,
      AccountActivationFragment_GeneratedInjector,
      NameInputFragment_GeneratedInjector,
      OtpInputFragment_GeneratedInjector,
      SelectHealthCareFragment_GeneratedInjector,
      UserNameInputFragment_GeneratedInjector,
      AutoPilotFragment_GeneratedInjector,
      BaseRemoteFragment_GeneratedInjector,
      AddBYODDeviceFragment_GeneratedInjector,
      BYODDeviceListFragment_GeneratedInjector,
      HolterCalibFragment_GeneratedInjector,
      CalibrationSPO2Fragment_GeneratedInjector,
      MeasureSPO2CalibFragment_GeneratedInjector,
      AddDeviceStep3GuideLineFragment_GeneratedInjector,
      DeviceScanFragment_GeneratedInjector,
      GuideLineDialogFragment_GeneratedInjector,
      SelectDeviceModelFragment_GeneratedInjector,
      SelectDeviceTypeFragment_GeneratedInjector,
      DexcomConnectFragment_GeneratedInjector,
      DashboardFragment_GeneratedInjector,
      DeviceManagementFragment_GeneratedInjector,
      DeviceManualInputFragment_GeneratedInjector,
      DevicePreviewFragment_GeneratedInjector,
      DeviceSettingsFragment_GeneratedInjector,
      DmpListDeviceFragment_GeneratedInjector,
      DmpListFragment_GeneratedInjector,
      DmpLocalWebFragment_GeneratedInjector,
      DmpSetupFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      KYCFragment_GeneratedInjector,
      MeasureBPMFragment_GeneratedInjector,
      MeasureECGFragment_GeneratedInjector,
      MeasureGlucoseFragment_GeneratedInjector,
      MeasureHolterFragment_GeneratedInjector,
      PedometerFragment_GeneratedInjector,
      MeasureScaleFragment_GeneratedInjector,
      SpirometerFragment_GeneratedInjector,
      MeasureSPO2Fragment_GeneratedInjector,
      MeasureBodyTemperatureFragment_GeneratedInjector,
      MeasureVBeatFragment_GeneratedInjector,
      MeasureWatchFragment_GeneratedInjector,
      HealthWebFragment_GeneratedInjector,
      OBSetupFragment_GeneratedInjector,
      WelcomeFragment_GeneratedInjector,
      PeripheralFragment_GeneratedInjector,
      PermissionsFragment_GeneratedInjector,
      FragmentPhoneLineSetup_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      UpdateProfileFragment_GeneratedInjector,
      ReminderCreateFragment_GeneratedInjector,
      RemoteScheduleDetailFragment_GeneratedInjector,
      SchedulerFragment_GeneratedInjector,
      ReportProblemFragment_GeneratedInjector,
      LanguageFragment_GeneratedInjector,
      SettingUnitsFragment_GeneratedInjector,
      ShortcutsFragment_GeneratedInjector,
      SyncBPMHistoryFragment_GeneratedInjector,
      SyncContureOneHistoryFragment_GeneratedInjector,
      SyncE80Fragment_GeneratedInjector,
      SyncForaIr20Fragment_GeneratedInjector,
      SyncHolterFragment_GeneratedInjector,
      SyncVBeatFragment_GeneratedInjector,
      TutorialFragment_GeneratedInjector,
      ChangePasswordFragment_GeneratedInjector,
      EnterOPTFragment_GeneratedInjector,
      ForgotPasswordFragment_GeneratedInjector,
      UpdatePasswordFragment_GeneratedInjector,
      LoginAdvancedFragment_GeneratedInjector,
      LoginViaOtpFragment_GeneratedInjector,
      PublicSettingFragment_GeneratedInjector,
      ResetPasswordFragment_GeneratedInjector,
      CalibrationFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Takes the Fragment being injected, which is how bindings here can ask for it.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Takes the View; the Fragment is already bound by the parent FragmentC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements KumoService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Takes the Service being injected, so bindings here can ask for it.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }}

