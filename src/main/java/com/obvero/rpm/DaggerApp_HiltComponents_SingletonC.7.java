package com.obvero.rpm;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.di.NetworkModule;
import com.obvero.rpm.di.OtherServicesModule;
import com.obvero.rpm.di.PersistenceModule;
import com.obvero.rpm.ui.activity.FragmentFactoryActivity;
import com.obvero.rpm.ui.activity.MainActivity;
import com.obvero.rpm.ui.autopilot.AutoPilotActivity;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;
import com.obvero.rpm.ui.base.BaseRemoteFragment_MembersInjector;
import com.obvero.rpm.ui.profile.ProfileFragment;
import com.obvero.rpm.ui.profile.ProfileFragment_MembersInjector;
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
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment_MembersInjector;
import com.obvero.rpm.ui.user_login.fragment.ResetPasswordFragment;
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness:initialization.static.field.uninitialized")
public final class DaggerApp_HiltComponents_SingletonC {

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module is rejected here, at the call, rather than later at build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Only the null check runs. The argument is then dropped, so passing a module instance has
      // no effect on the component. A null argument still throws.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder otherServicesModule(OtherServicesModule otherServicesModule) {
      Preconditions.checkNotNull(otherServicesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder persistenceModule(PersistenceModule persistenceModule) {
      Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public App_HiltComponents.SingletonC build() {
      // build() throws if applicationContextModule() was never called, because that module
      // instance is required. A null argument is already rejected by the setter.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Every component built below this one receives this same SingletonCImpl, so the
      // singleton-scoped providers are shared across all of them.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Each build() creates a new ActivityRetainedCImpl. All of them share the one SingletonCImpl
   * this builder was created with.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * This self-reference is handed to child builders and providers so that they all point at this
     * one retained component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // initialize() has to run inside the constructor. getActivityRetainedLifecycle() reads
      // lifecycleProvider, which would be null until this call.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck wraps the switching provider so the lifecycle object is created lazily on the
      // first get() and then reused for the life of this retained component. Id 0 must match the
      // case in SwitchingProvider.get().
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A fresh builder is returned on each call. Every activity component built from it shares
      // this retained component and the single SingletonCImpl.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // This returns the same instance on every call because the provider is wrapped in
      // DoubleCheck.
      return lifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each id passed to a SwitchingProvider maps to exactly one binding. An id added in
        // initialize() needs a matching case here, or the first get() hits the default branch.
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // An id with no case is a wiring error rather than a runtime condition, so it fails
          // loudly instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // The instance keeps a reference to itself so it can pass itself to fragment builders the
      // same way it passes its parent components.
      this.activityCImpl = this;
    }

    /**
     * A new repository is built on every call and nothing here caches it. Only its DAO, prefs and
     * auth dependencies come from the singleton-scoped providers.
     */
    private HealthDeviceRepository healthDeviceRepository() {
      return new HealthDeviceRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get());
    }

    /**
     * Each public inject method only forwards to its private counterpart, which performs the field
     * assignments.
     */
    @Override
    public void injectFragmentFactoryActivity(FragmentFactoryActivity fragmentFactoryActivity) {
      injectFragmentFactoryActivity2(fragmentFactoryActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectAutoPilotActivity(AutoPilotActivity autoPilotActivity) {
      injectAutoPilotActivity2(autoPilotActivity);
    }
  }

  /**
   * A fragment is required. build() throws if fragment() was not called first.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment is rejected immediately, so build() can only fail when fragment() was
      // never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The fragment component is tied to the parent activity and retained components captured
      // when this builder was created.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Every fragment injected here first receives the three base-fragment fields: user auth, shared
   * prefs and localized units. Some fragments then receive extra fields that belong to their own
   * class or to an intermediate base.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Base-class fields are assigned before any subclass-specific fields. This keeps the ordering
     * the same across all the inject helpers in this class.
     */
    private SchedulerFragment injectSchedulerFragment2(SchedulerFragment instance) {
      // Each call asks the singleton providers again. Whether the fragment gets a shared or a
      // fresh instance depends on how those providers are scoped.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // The hub repository comes from this fragment component's own method, while the DMP
      // repository comes from the singleton component. The two are obtained through different
      // routes.
      ProfileFragment_MembersInjector.injectRemoteHubRepository(instance, remoteHubRepository());
      ProfileFragment_MembersInjector.injectRemoteDmpRepository(instance, singletonCImpl.remoteDmpRepository());
      return instance;
    }

    private TutorialFragment injectTutorialFragment2(TutorialFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ReportProblemFragment injectReportProblemFragment2(ReportProblemFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private UpdateProfileFragment injectUpdateProfileFragment2(UpdateProfileFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ChangePasswordFragment injectChangePasswordFragment2(ChangePasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private EnterOPTFragment injectEnterOPTFragment2(EnterOPTFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // After the base fields, this fragment also receives the remote user repository through the
      // BaseRemoteFragment injector. Moving the fragment off that base would break this call.
      BaseRemoteFragment_MembersInjector.injectRemoteUserRepository(instance, remoteUserRepository());
      return instance;
    }

    private ForgotPasswordFragment injectForgotPasswordFragment2(ForgotPasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private UpdatePasswordFragment injectUpdatePasswordFragment2(UpdatePasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // Same as for EnterOPTFragment: the remote user repository is assigned after the three base
      // fields.
      BaseRemoteFragment_MembersInjector.injectRemoteUserRepository(instance, remoteUserRepository());
      return instance;
    }

    private SyncE80Fragment injectSyncE80Fragment2(SyncE80Fragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncBPMHistoryFragment injectSyncBPMHistoryFragment2(SyncBPMHistoryFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncForaIr20Fragment injectSyncForaIr20Fragment2(SyncForaIr20Fragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncContureOneHistoryFragment injectSyncContureOneHistoryFragment2(
        SyncContureOneHistoryFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ReminderCreateFragment injectReminderCreateFragment2(ReminderCreateFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ShortcutsFragment injectShortcutsFragment2(ShortcutsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LoginAdvancedFragment injectLoginAdvancedFragment2(LoginAdvancedFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private RemoteScheduleDetailFragment injectRemoteScheduleDetailFragment2(
        RemoteScheduleDetailFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LoginViaOtpFragment injectLoginViaOtpFragment2(LoginViaOtpFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private PublicSettingFragment injectPublicSettingFragment2(PublicSettingFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // Like ProfileFragment, this fragment receives a hub repository from this component and a
      // DMP repository from the singleton component, in that order, after the base fields.
      PublicSettingFragment_MembersInjector.injectRemoteHubRepository(instance, remoteHubRepository());
      PublicSettingFragment_MembersInjector.injectRemoteDmpRepository(instance, singletonCImpl.remoteDmpRepository());
      return instance;
    }

    private LanguageFragment injectLanguageFragment2(LanguageFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ResetPasswordFragment injectResetPasswordFragment2(ResetPasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncVBeatFragment injectSyncVBeatFragment2(SyncVBeatFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncHolterFragment injectSyncHolterFragment2(SyncHolterFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private CalibrationFragment injectCalibrationFragment2(CalibrationFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SettingUnitsFragment injectSettingUnitsFragment2(SettingUnitsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }
  }
}
