/*
 * Builds the application's dependency graph and wires it into the app. A singleton-level component
 * owns the app-wide providers. Narrower components for the activity-retained, activity, fragment,
 * view, view-model and service levels are created from it through small builders, each of which
 * checks its one required input. Scoped bindings sit in provider fields backed by switch-on-id
 * providers and wrapped in DoubleCheck or SingleCheck, so each is built on its first get() and
 * reused after that. Unscoped bindings are private methods that construct again on every call.
 * Inject methods set fields on the App, receivers, services, activities and fragments, always
 * base-class fields first. View models are created on demand through a map keyed by class name.
 */
package com.obvero.rpm;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.obvero.rpm.ble.IDLBluetoothRepository;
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
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.GlucoseRepository;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.data.local.db.repo.RiskRangeRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignRepository;
import com.obvero.rpm.data.local.file.FileDataSource;
import com.obvero.rpm.data.local.file.FileRepository;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.migrations.MigrationManager;
import com.obvero.rpm.data.model.TokenStore;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.data.repository.ForegroundServiceRepository;
import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.data.repository.MigrationRepository;
import com.obvero.rpm.data.repository.RemoteDeviceTemplateRepository;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.data.repository.RemoteHubRepository;
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository;
import com.obvero.rpm.data.repository.RemoteUserRepository;
import com.obvero.rpm.data.repository.RemoteVersionRepository;
import com.obvero.rpm.di.HttpClient;
import com.obvero.rpm.di.NetworkModule;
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
import com.obvero.rpm.di.OtherServicesModule;
import com.obvero.rpm.di.OtherServicesModule_StarterBroadCastProviderFactory;
import com.obvero.rpm.di.PersistenceModule;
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
import com.obvero.rpm.di.RetrofitClient;
import com.obvero.rpm.di.SocketClient;
import com.obvero.rpm.helper.TutorialAuth;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.helper.units.LocalizedUnit;
import com.obvero.rpm.network.MqttService;
import com.obvero.rpm.network.PhoneLineService;
import com.obvero.rpm.services.KumoService;
import com.obvero.rpm.services.KumoService_MembersInjector;
import com.obvero.rpm.services.LocalAlarmReceiver;
import com.obvero.rpm.services.LocalAlarmReceiver_MembersInjector;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.services.Starter_MembersInjector;
import com.obvero.rpm.ui.activity.FragmentFactoryActivity;
import com.obvero.rpm.ui.activity.MainActivity;
import com.obvero.rpm.ui.activity.MainViewModel;
import com.obvero.rpm.ui.activity.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.agent_webview.AgentWebFragment;
import com.obvero.rpm.ui.asset_webview.AssetWebViewFragment;
import com.obvero.rpm.ui.authenticate.view.AccountActivationFragment;
import com.obvero.rpm.ui.authenticate.view.NameInputFragment;
import com.obvero.rpm.ui.authenticate.view.OtpInputFragment;
import com.obvero.rpm.ui.authenticate.view.SelectHealthCareFragment;
import com.obvero.rpm.ui.authenticate.view.UserNameInputFragment;
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.autopilot.AutoPilotActivity;
import com.obvero.rpm.ui.autopilot.AutoPilotFragment;
import com.obvero.rpm.ui.autopilot.AutoPilotViewModel;
import com.obvero.rpm.ui.autopilot.AutoPilotViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.base.BaseActivity_MembersInjector;
import com.obvero.rpm.ui.base.BaseAuthActivity;
import com.obvero.rpm.ui.base.BaseAuthActivity_MembersInjector;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;
import com.obvero.rpm.ui.base.BaseRemoteFragment;
import com.obvero.rpm.ui.base.BaseRemoteFragment_MembersInjector;
import com.obvero.rpm.ui.base.BaseVoiceOverViewModel;
import com.obvero.rpm.ui.base.BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.base.PPGSocketViewModel;
import com.obvero.rpm.ui.base.PPGSocketViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.byod_device.view.AddBYODDeviceFragment;
import com.obvero.rpm.ui.byod_device.view.BYODDeviceListFragment;
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel;
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel;
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.calib_holter.HolterCalibFragment;
import com.obvero.rpm.ui.calib_holter.HolterCalibViewModel;
import com.obvero.rpm.ui.calib_holter.HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2Fragment;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.calib_spo2.MeasureSPO2CalibFragment;
import com.obvero.rpm.ui.connect_ble.AddDeviceStep3GuideLineFragment;
import com.obvero.rpm.ui.connect_ble.DeviceScanFragment;
import com.obvero.rpm.ui.connect_ble.GuideLineDialogFragment;
import com.obvero.rpm.ui.connect_ble.SelectDeviceModelFragment;
import com.obvero.rpm.ui.connect_ble.SelectDeviceTypeFragment;
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectActivity;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectFragment;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectFragment_MembersInjector;
import com.obvero.rpm.ui.dashboard.DashboardFragment;
import com.obvero.rpm.ui.device_management.DeviceManagementFragment;
import com.obvero.rpm.ui.device_management.DeviceManagementViewModel;
import com.obvero.rpm.ui.device_management.DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputFragment;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_preview.DevicePreviewFragment;
import com.obvero.rpm.ui.device_preview.DevicePreviewViewModel;
import com.obvero.rpm.ui.device_preview.DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_settings.DeviceSettingsFragment;
import com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel;
import com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.DmpActivity;
import com.obvero.rpm.ui.dmp.DmpActivity_MembersInjector;
import com.obvero.rpm.ui.dmp.DmpListDeviceFragment;
import com.obvero.rpm.ui.dmp.DmpListFragment;
import com.obvero.rpm.ui.dmp.DmpLocalWebFragment;
import com.obvero.rpm.ui.dmp.DmpSetupFragment;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.home.HomeFragment;
import com.obvero.rpm.ui.home.HomeViewModel;
import com.obvero.rpm.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.kyc.KYCActivity;
import com.obvero.rpm.ui.kyc.KYCFragment;
import com.obvero.rpm.ui.kyc.KYCFragment_MembersInjector;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_ecg.MeasureECGFragment;
import com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel;
import com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseFragment;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_holter.MeasureHolterFragment;
import com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel;
import com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_pedometer.PedometerFragment;
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel;
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_scale.MeasureScaleFragment;
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel;
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_spirometer.SpirometerFragment;
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel;
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment;
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel;
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureFragment;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatFragment;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment;
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel;
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.myhealth.HealthWebFragment;
import com.obvero.rpm.ui.onboarding.OBSetupFragment;
import com.obvero.rpm.ui.onboarding.OBSetupFragment_MembersInjector;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity_MembersInjector;
import com.obvero.rpm.ui.onboarding.WelcomeFragment;
import com.obvero.rpm.ui.peripheral_setting.PeripheralFragment;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;
import com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel;
import com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.permissions.PermissionsFragment;
import com.obvero.rpm.ui.permissions.PermissionsViewModel;
import com.obvero.rpm.ui.permissions.PermissionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetup;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.profile.ProfileFragment;
import com.obvero.rpm.ui.profile.ProfileFragment_MembersInjector;
import com.obvero.rpm.ui.profile.ProfileViewModel;
import com.obvero.rpm.ui.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment;
import com.obvero.rpm.ui.profile_update.UpdateProfileViewModel;
import com.obvero.rpm.ui.profile_update.UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.views.ReminderCreateFragment;
import com.obvero.rpm.ui.reminder.views.RemoteScheduleDetailFragment;
import com.obvero.rpm.ui.reminder.views.SchedulerFragment;
import com.obvero.rpm.ui.report_problem.ReportProblemFragment;
import com.obvero.rpm.ui.setting_language.LanguageFragment;
import com.obvero.rpm.ui.setting_unit.SettingUnitsFragment;
import com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel;
import com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.shortcuts.ShortcutsFragment;
import com.obvero.rpm.ui.shortcuts.ShortcutsViewModel;
import com.obvero.rpm.ui.shortcuts.ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.splash.SplashActivity;
import com.obvero.rpm.ui.splash.SplashActivity_MembersInjector;
import com.obvero.rpm.ui.sync_bp_history.SyncBPMHistoryFragment;
import com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel;
import com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_e80.SyncE80Fragment;
import com.obvero.rpm.ui.sync_e80.SyncE80ViewModel;
import com.obvero.rpm.ui.sync_e80.SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_holter.SyncHolterFragment;
import com.obvero.rpm.ui.sync_holter.SyncHolterViewModel;
import com.obvero.rpm.ui.sync_holter.SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatFragment;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.tutorial.TutorialActivity;
import com.obvero.rpm.ui.tutorial.TutorialFragment;
import com.obvero.rpm.ui.tutorial.TutorialViewModel;
import com.obvero.rpm.ui.tutorial.TutorialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordFragment;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_forgot_pwd.EnterOPTFragment;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordActivity;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordFragment;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_forgot_pwd.UpdatePasswordFragment;
import com.obvero.rpm.ui.user_login.LoginActivity;
import com.obvero.rpm.ui.user_login.LoginActivity_MembersInjector;
import com.obvero.rpm.ui.user_login.LoginViewModel;
import com.obvero.rpm.ui.user_login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedFragment;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.fragment.LoginViaOtpFragment;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment_MembersInjector;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.fragment.ResetPasswordFragment;
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment;
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel;
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel_HiltModules_KeyModule_ProvideFactory;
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
import com.polidea.rxandroidble3.RxBleClient;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import io.socket.client.Socket;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Entry point of the singleton-scoped dependency graph. It is never instantiated itself; callers
 * start from builder(), and every narrower component holds a reference back to the singleton and
 * parent components it was created under.
 *
 * Singleton-level dependency container; the classes nested in it implement the narrower scopes.
 *
 * Hilt component for the application. It owns the singleton-scoped bindings and hands them to the
 * activity-retained and service builders it creates.
 *
 * Generated Dagger component. Wires the singleton-scoped objects, their worker factories,
 * and the service and fragment injectors.
 *
 * The singleton component class. Activity components created from it share its providers, so every
 * get() on a singleton provider hands out the same binding each activity sees.
 */
@SuppressWarnings({
    "unchecked",
    "nullness:initialization.static.field.uninitialized",
    "rawtypes"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // The constructor is private, so no instance of the outer class can exist; its nested types and
  // the static builder() entry point are all it contributes.
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // A new Builder comes back on every call and builders are never shared. Two builds therefore
  // give two independent singleton graphs, each with its own set of cached providers and its own
  // database provider.
  public static Builder builder() {
    return new Builder();
  }

  // Only the context module is stored here; each of the other module setters checks its argument
  // and then drops it. That is why build() has exactly one requirement to check.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() refuses to continue
     * while it is null. Calling the setter twice keeps only the second module.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null argument throws NullPointerException from checkNotNull right here, so a missing
      // context module fails at the setter call rather than later inside build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The module object is discarded, but a null argument still throws NullPointerException, so
      // passing null is not a way to skip this setter.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      // The worker factory this module would supply is assembled below from the worker
      // assisted-factory map by hiltWorkerFactory(), so no instance of the module is kept. A null
      // argument still fails here.
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // Every network binding below goes through a static factory method such as
      // NetworkModule_ProviderRetrofitFactory.providerRetrofit, and none needs a module instance.
      // Only the null check survives.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder otherServicesModule(OtherServicesModule otherServicesModule) {
      // The one binding from this module, the Starter, is obtained through a static call in case
      // 22 of the singleton switch. That is why the instance passed here is checked for null and
      // then ignored.
      Preconditions.checkNotNull(otherServicesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder persistenceModule(PersistenceModule persistenceModule) {
      // The database, DAO, prefs, units, BLE client and migration bindings all come from static
      // PersistenceModule factory calls in the singleton switch, so the instance is unused past
      // the null check.
      Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public App_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule(...) was never called. On
      // success the new SingletonCImpl runs initialize() at once, but that step only wraps
      // providers: no database, prefs or network object exists until the first get() on a
      // provider.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Creates activity-retained components. It carries only the singleton because a retained
  // component has no wider parent besides it.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Each build() returns a new ActivityRetainedCImpl with its own DoubleCheck lifecycle
      // provider. Two builds therefore never share a lifecycle object, while both see the same
      // singleton providers.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Activity-level builder. Both parent components are fixed at construction, and only the
  // Activity has to be supplied before build().
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    /**
     * Mutable until build() runs. Each call to activity(...) replaces the previous value, so the
     * last Activity passed is the one handed to the component.
     */
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null with NullPointerException here, so the requirement check in build() only
      // fires when activity(...) was never called at all.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // The activity must have been set before the component is built
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The Activity reaches the ActivityCImpl constructor, which stores only the two parent
      // references. Every activity-level binding is later looked up through those parents.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Fragment-level builder, one level below the activity. It carries all three wider components so
  // that the fragment component can reach singleton bindings, and can pass the activity component
  // on to view builders.
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Assigned only by fragment(...), which rejects null. A builder whose setter was skipped still
     * holds null here when build() runs, and build() throws on that.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Throws IllegalStateException when fragment(...) was never called. Otherwise it passes the
      // three parents plus the fragment to FragmentCImpl, whose constructor stores only the
      // parents.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds the component for a view created inside a fragment. This is the deepest level, so it
  // needs four parents: singleton, retained, activity and the fragment component.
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

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view throws NullPointerException here. The later build() check catches only the
      // case where view(...) was never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The View and all four parents are handed to ViewWithFragmentCImpl, which stores the
      // parents and keeps no binding of its own.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds the component for a view attached straight to an activity. It has no fragment parent,
  // so it carries three references rather than four.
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

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Fails with IllegalStateException when no View was set; otherwise it creates a ViewCImpl
      // over the three parents.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // View-model builder. It takes only the singleton and retained parents, not an ActivityCImpl, so
  // nothing a view model receives can come from the activity level.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException from checkNotNull before any component exists.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Without a prior savedStateHandle(...) call this throws IllegalStateException. The result
      // is a fresh ViewModelCImpl whose constructor assigns all 58 view model providers before
      // returning.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Service-level builder. Services sit directly under the singleton, so no retained or activity
  // parent is involved.
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Throws IllegalStateException when service(...) was skipped. The ServiceCImpl it returns
      // keeps only the singleton reference.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds its four parent references and declares no bindings or inject methods, so a view built
  // through it can only use what the wider components expose.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * This self reference follows the same pattern as the other components, so that any nested
     * object could be given this instance the same way it is given the parents.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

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
   * Per-fragment component. It keeps references to its parent singleton, retained and activity
   * components so that fragment injectors can reach bindings at any of those levels.
   *
   * Holds the fragment-level component. FragmentCImpl is a static nested class, so it has no
   * implicit outer instance and depends only on the components passed into it.
   *
   * Injects fragments that belong to one activity. This component owns no singleton state.
   * Bindings from the activity, retained-activity and application levels are reached through the
   * three parent references.
   *
   * Every fragment injected here first receives the three base-fragment fields: user auth, shared
   * prefs and localized units. Some fragments then receive extra fields that belong to their own
   * class or to an intermediate base.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Stores the three parent references and does nothing else. Creating a fragment component
     * therefore builds no objects; everything is fetched when an inject method runs.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Each public inject method forwards to a private method of the same name ending in 2, which
     * sets the fields and returns the instance. The public method throws that return value away.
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

    /**
     * The base remote fragment has its own entry point. A fragment injected through it receives
     * the remote user repository in addition to the three base fields.
     */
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

    /**
     * The private method this delegates to sets five fields, more than any other fragment injector
     * in this component: the base three, the remote user repository and a health device
     * repository.
     */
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

    /**
     * The KYC injector builds a full LoginRepository for each fragment instance. That costs
     * several new objects per injection; see loginRepository() below for the count.
     */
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

    /**
     * The OB setup fragment is one of four here with fields beyond the base and remote-fragment
     * ones. It receives a remote version repository and the singleton AppRepository.
     */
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

    /**
     * The profile injector gives the fragment a remote hub repository and a remote DMP repository,
     * both newly built with their own network chains on every call.
     */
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

    /**
     * The public setting fragment receives the same two extra repositories as the profile
     * fragment, and in the same order.
     */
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
      // Delegates to the activity component. A fragment therefore uses its activity's view model
      // key set and a ViewModelCBuilder with the same singleton and retained parents, and it
      // cannot add keys of its own.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the fourth parent, so views inflated inside the fragment
      // are tied to the fragment as well as to the activity and wider levels.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private RemoteUserRepository remoteUserRepository() {
      // Builds a new repository on every call. remoteUserEndpoint() reruns the whole chain each
      // time: token store, HTTP client, Retrofit client, Retrofit and then the endpoint. So no two
      // fragments injected here share one repository.
      return new RemoteUserRepository(singletonCImpl.remoteUserEndpoint());
    }

    private HealthDeviceRepository healthDeviceRepository() {
      // Four inputs: three come from cached singleton providers (the health device DAO, shared
      // prefs and user auth), and the endpoint is built fresh. Within this component only the
      // third-party connect fragment injector calls it.
      return new HealthDeviceRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get());
    }

    private LoginRepository loginRepository() {
      // Eleven arguments. Six are cached singletons: user auth, the MqttService, shared prefs, the
      // app repository, the phone line service and the cached DMP payload DAO. Four are built
      // fresh on this call: the user endpoint, a Retrofit client, the DMP user repository and the
      // local reminder repository. The last is the application context. httpClient() runs twice
      // here, once inside the endpoint chain and once for retrofitClient().
      return new LoginRepository(singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.retrofitClient(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.phoneLineServiceProvider.get(), singletonCImpl.provideCachedDmpPayloadDAOProvider.get());
    }

    private RemoteVersionRepository remoteVersionRepository() {
      // Wraps a newly built version endpoint, which means one more run of the Retrofit chain.
      // Within this component only the OB setup injector uses it.
      return new RemoteVersionRepository(singletonCImpl.remoteVersionEndpoint());
    }

    private RemoteHubRepository remoteHubRepository() {
      // Takes the hub endpoint, itself built through a fresh retrofit() call, plus the application
      // context. It is used by the profile and public setting injectors.
      return new RemoteHubRepository(singletonCImpl.hubEndpoint(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private AgentWebFragment injectAgentWebFragment2(AgentWebFragment instance) {
      // Trace of the first userAuthProvider.get() in the process: case 5 needs SharedPrefs (case
      // 3, built from context) and LocalizedUnit (case 6, which reads the SharedPrefs just
      // cached). The next two lines then return those same cached objects with no further
      // construction.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      // Same SharedPrefs object that UserAuth, AppRepository, LocalizedUnit, TutorialAuth and the
      // token store are built from, since every reader goes through this one DoubleCheck provider.
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      // The LocalizedUnit set here is the instance held by UserAuth and by the scale, watch,
      // manual input and unit settings view models, because case 6 runs at most once per
      // singleton.
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private AssetWebViewFragment injectAssetWebViewFragment2(AssetWebViewFragment instance) {
      // Like every plain injector in this class, it sets exactly the three base fields in the
      // fixed order user auth, prefs, units. After the first fragment, each is a cached lookup.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private AccountActivationFragment injectAccountActivationFragment2(
        AccountActivationFragment instance) {
      // The account activation fragment is injected through the base injector only. None of the
      // authentication fragments here receives a repository or endpoint field.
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

    private AutoPilotFragment injectAutoPilotFragment2(AutoPilotFragment instance) {
      // Only the base fields are set. The AutoPilot view model, in contrast, gets a health device
      // repository and a DMP user repository when case 3 runs.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private BaseRemoteFragment injectBaseRemoteFragment2(BaseRemoteFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // The base-class fields are set first and the remote repository after them, following
      // superclass-before-subclass order. Each call to this injector creates a separate repository
      // and endpoint chain.
      BaseRemoteFragment_MembersInjector.injectRemoteUserRepository(instance, remoteUserRepository());
      return instance;
    }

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

    private HolterCalibFragment injectHolterCalibFragment2(HolterCalibFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private CalibrationSPO2Fragment injectCalibrationSPO2Fragment2(
        CalibrationSPO2Fragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private MeasureSPO2CalibFragment injectMeasureSPO2CalibFragment2(
        MeasureSPO2CalibFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private AddDeviceStep3GuideLineFragment injectAddDeviceStep3GuideLineFragment2(
        AddDeviceStep3GuideLineFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DeviceScanFragment injectDeviceScanFragment2(DeviceScanFragment instance) {
      // The scan fragment itself receives only the base three. Its view model (case 13) is the one
      // handed the shared RxBleClient that the App also receives.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private GuideLineDialogFragment injectGuideLineDialogFragment2(
        GuideLineDialogFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SelectDeviceModelFragment injectSelectDeviceModelFragment2(
        SelectDeviceModelFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SelectDeviceTypeFragment injectSelectDeviceTypeFragment2(
        SelectDeviceTypeFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // The select device type fragment is injected with the remote-fragment field after the base
      // three. So here, as in the view model for this screen, a fresh RemoteUserRepository is
      // created.
      BaseRemoteFragment_MembersInjector.injectRemoteUserRepository(instance, remoteUserRepository());
      return instance;
    }

    private DexcomConnectFragment injectDexcomConnectFragment2(DexcomConnectFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // The remote user repository set here and the health device repository on the next line each
      // call remoteUserEndpoint() separately, so one injection runs the Retrofit chain twice.
      BaseRemoteFragment_MembersInjector.injectRemoteUserRepository(instance, remoteUserRepository());
      // This field comes from the fragment's own injector, so it is set last, after both base
      // injectors. Its repository is distinct from any other HealthDeviceRepository, even one
      // built in the same activity.
      DexcomConnectFragment_MembersInjector.injectRepository(instance, healthDeviceRepository());
      return instance;
    }

    private DashboardFragment injectDashboardFragment2(DashboardFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DeviceManagementFragment injectDeviceManagementFragment2(
        DeviceManagementFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DeviceManualInputFragment injectDeviceManualInputFragment2(
        DeviceManualInputFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DevicePreviewFragment injectDevicePreviewFragment2(DevicePreviewFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DeviceSettingsFragment injectDeviceSettingsFragment2(DeviceSettingsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // The device settings fragment takes the base three plus the remote repository, like the
      // other remote-fragment subtypes, and each injection constructs a new repository.
      BaseRemoteFragment_MembersInjector.injectRemoteUserRepository(instance, remoteUserRepository());
      return instance;
    }

    private DmpListDeviceFragment injectDmpListDeviceFragment2(DmpListDeviceFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DmpListFragment injectDmpListFragment2(DmpListFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DmpLocalWebFragment injectDmpLocalWebFragment2(DmpLocalWebFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DmpSetupFragment injectDmpSetupFragment2(DmpSetupFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private KYCFragment injectKYCFragment2(KYCFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // One injection makes four new objects (endpoint, Retrofit client, DMP user repository,
      // local reminder repository) inside a new LoginRepository. Everything else it gets is
      // already cached.
      KYCFragment_MembersInjector.injectLoginRepository(instance, loginRepository());
      return instance;
    }

    private MeasureBPMFragment injectMeasureBPMFragment2(MeasureBPMFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private MeasureECGFragment injectMeasureECGFragment2(MeasureECGFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private MeasureGlucoseFragment injectMeasureGlucoseFragment2(MeasureGlucoseFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private MeasureHolterFragment injectMeasureHolterFragment2(MeasureHolterFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private PedometerFragment injectPedometerFragment2(PedometerFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * The scale fragment and case 33 both read localizedUnitsProvider, so the fragment and any
     * MeasureScaleViewModel hold the same unit settings object.
     */
    private MeasureScaleFragment injectMeasureScaleFragment2(MeasureScaleFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SpirometerFragment injectSpirometerFragment2(SpirometerFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private MeasureSPO2Fragment injectMeasureSPO2Fragment2(MeasureSPO2Fragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private MeasureBodyTemperatureFragment injectMeasureBodyTemperatureFragment2(
        MeasureBodyTemperatureFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private MeasureVBeatFragment injectMeasureVBeatFragment2(MeasureVBeatFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private MeasureWatchFragment injectMeasureWatchFragment2(MeasureWatchFragment instance) {
      // Shares its LocalizedUnit with MeasureWatchViewModel from case 35 through the same
      // DoubleCheck provider; no per-screen copy exists.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private HealthWebFragment injectHealthWebFragment2(HealthWebFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private OBSetupFragment injectOBSetupFragment2(OBSetupFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // Builds a new RemoteVersionRepository, which means another Retrofit chain run, for each
      // injection of this fragment.
      OBSetupFragment_MembersInjector.injectRemoteVersionRepository(instance, remoteVersionRepository());
      // Despite the field's name this is the singleton AppRepository from case 4, which is built
      // from SharedPrefs alone, so every OB setup fragment gets the same object.
      OBSetupFragment_MembersInjector.injectVersionRepo(instance, singletonCImpl.appRepositoryProvider.get());
      return instance;
    }

    private WelcomeFragment injectWelcomeFragment2(WelcomeFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private PeripheralFragment injectPeripheralFragment2(PeripheralFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private PermissionsFragment injectPermissionsFragment2(PermissionsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private FragmentPhoneLineSetup injectFragmentPhoneLineSetup2(FragmentPhoneLineSetup instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SchedulerFragment injectSchedulerFragment2(SchedulerFragment instance) {
      // The scheduler fragment gets only the base fields. The reminder view models (cases 9, 43
      // and 44) are the ones that receive LocalReminderRepository instances, each built new on
      // every call.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // The hub repository is built here through this component's helper, and the DMP repository
      // on the next line through the singleton's method. Both run retrofit() again.
      ProfileFragment_MembersInjector.injectRemoteHubRepository(instance, remoteHubRepository());
      // remoteDmpRepository() builds a new repository with six inputs, one of them a freshly built
      // DMP endpoint. Two profile fragments therefore hold different repository objects.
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
      // The OTP entry fragment in the forgot-password flow gets the remote-fragment field. The
      // forgot-password fragment just below it in this class does not.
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
      // The update password fragment receives its own RemoteUserRepository, separate from the one
      // held by the OTP entry fragment injected earlier in the same flow.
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
      // Mirrors the profile injector line for line: a new hub repository first, then a new DMP
      // repository on the next line.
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
      // The watch calibration fragment gets only the base three. The matching view model (case 7)
      // is the one that receives device, patient log and remote user repositories.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SettingUnitsFragment injectSettingUnitsFragment2(SettingUnitsFragment instance) {
      // This is the last fragment injector. The LocalizedUnit passed here is the same object that
      // SettingUnitsViewModel (case 47) receives, so both read one set of unit settings.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }
  }

  // Component for views attached directly to an activity. It stores three parent references and
  // offers no injections of its own.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    /**
     * The self reference is declared before the parent fields, unlike the other components, but it
     * is assigned at construction all the same, so the order has no effect.
     */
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

  // Per-activity component. It injects activities, publishes the view model key set, and creates
  // fragment, view and view model builders that point back at the same singleton and retained
  // parents.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    /**
     * This is a self reference so the fragment and view builders can be handed this same activity
     * component as their parent.
     */
    // The instance keeps a reference to itself so it can pass itself to fragment builders the
    // same way it passes its parent components.
    private final ActivityCImpl activityCImpl = this;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      // Storing the two parents is the constructor's only work. Activity-level objects such as the
      // splash activity's repository are built only when the matching inject method runs.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    private HealthDeviceRepository healthDeviceRepository() {
      // Builds a new repository on each call from three cached singletons and one fresh endpoint.
      // The splash activity injector is its only caller in this component.
      return new HealthDeviceRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get());
    }

    @Override
    public void injectFragmentFactoryActivity(FragmentFactoryActivity fragmentFactoryActivity) {
      // Every activity inject method forwards to a private method ending in 2 that sets the fields
      // in base-class-first order.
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

    @Override
    public void injectBaseAuthActivity(BaseAuthActivity baseAuthActivity) {
      injectBaseAuthActivity2(baseAuthActivity);
    }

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
      // Each call builds the 58-key set again and creates a new ViewModelCBuilder over the same
      // singleton and retained parents, then passes both to the library's factory-of-factories.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The expected size of 58 equals the number of add calls. This set and getHiltViewModelMap
      // list the same 58 view models in the same alphabetical order, one per SwitchingProvider id.
      return SetBuilder.<String>newSetBuilder(58).add(AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AutoPilotViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BYODViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CalibrationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpSubmitDataViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureBPMViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OtpInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PPGSocketViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PedometerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PeripheralViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PermissionsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PublicSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingUnitsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SpirometerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncForaIr20ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TutorialViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Same parents as the builder created inside getHiltInternalFactoryFactory, so both routes
      // produce equivalent view model components.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes activityCImpl, the self reference, as the third parent, so every fragment component
      // knows which activity component created it.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components created here get the activity as their deepest parent; views inside
      // fragments use the fragment component's builder instead.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private FragmentFactoryActivity injectFragmentFactoryActivity2(
        FragmentFactoryActivity instance) {
      // BaseActivity's Starter is set first for every activity, then any base-auth or
      // activity-specific fields. The Starter is the single DoubleCheck-cached object from case
      // 22.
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
      // The AutoPilot activity gets the Starter only. No user auth field is set, unlike the main
      // and login activities, which go through the base-auth injector.
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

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
      // The DMP activity's user auth comes from its own injector rather than BaseAuthActivity's,
      // yet it is the same UserAuth singleton.
      DmpActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      return instance;
    }

    private KYCActivity injectKYCActivity2(KYCActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    private OnBoardingActivity injectOnBoardingActivity2(OnBoardingActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      // After the Starter, the onboarding activity receives the shared SharedPrefs through its own
      // injector.
      OnBoardingActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      // Each splash injection builds a new HealthDeviceRepository with its own endpoint chain; the
      // prefs on the next line are the cached singleton.
      SplashActivity_MembersInjector.injectRepository(instance, healthDeviceRepository());
      SplashActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      return instance;
    }

    private TutorialActivity injectTutorialActivity2(TutorialActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    private ForgotPasswordActivity injectForgotPasswordActivity2(ForgotPasswordActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      // The login activity goes through three injectors in order: BaseActivity for the Starter,
      // BaseAuthActivity for user auth, then its own for shared prefs.
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      LoginActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      return instance;
    }
  }

  /**
   * Component that supplies ViewModels for a retained activity scope. There is one Provider field
   * per ViewModel type. These fields are not final and are left unset by their declarations, so
   * they hold null until initialize assigns them.
   *
   * View-model component and its switching provider, which builds each view model by id.
   *
   * Component for the ViewModel scope. It holds one Provider per ViewModel type and exposes them
   * by class name. It keeps references to the app-wide and activity-retained components so
   * ViewModel dependencies can come from either wider scope.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * App-wide component; bindings shared across the whole process come from here.
     *
     * Parent component. Every singletonCImpl call in the cases below goes through it, including
     * the *Provider.get() calls and the repository methods.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Not read anywhere in this component's methods, but it is handed on to every
     * SwitchingProvider alongside the other two references.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference with the same name used elsewhere for this component, so nested providers can
     * be given this instance the same way as the two outer components.
     *
     * Kept as a field so that nested providers can be handed this component like any other stored
     * reference.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * This is the first of 58 provider fields. initialize assigns them ids 0 to 57 in declaration
     * order, and none is wrapped in DoubleCheck, so each get() builds a brand new view model with
     * brand new unscoped repositories.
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

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Runs before the constructor returns, so all 58 fields are non-null by the time
      // getHiltViewModelMap can be called on this component.
      initialize(savedStateHandleParam);

    }

    private VitalSignRepository vitalSignRepository() {
      // A new VitalSignRepository on every call, from the cached vital sign range DAO and user
      // auth. Cases 0, 11 and 26 each create their own.
      return new VitalSignRepository(singletonCImpl.provideVitalSignRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    private HealthDeviceRepository healthDeviceRepository() {
      // Used by 14 cases (0, 1, 3, 6, 7, 10, 12, 13, 14, 15, 21, 23, 26, 46). Each creation runs
      // remoteUserEndpoint() once more, so view models never share a HealthDeviceRepository.
      return new HealthDeviceRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get());
    }

    private RemoteUserRepository remoteUserRepository() {
      // Called by cases 1, 6, 7, 20, 24, 25, 46 and 57. Each call wraps a newly built user
      // endpoint.
      return new RemoteUserRepository(singletonCImpl.remoteUserEndpoint());
    }

    private LoginRepository loginRepository() {
      // Called by cases 2, 24, 25, 26, 36 and 45. As in the fragment component, each call builds
      // four new objects around six cached singletons and the context.
      return new LoginRepository(singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.retrofitClient(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.phoneLineServiceProvider.get(), singletonCImpl.provideCachedDmpPayloadDAOProvider.get());
    }

    private RemoteDeviceTemplateRepository remoteDeviceTemplateRepository() {
      // Combines a fresh user endpoint with the cached device template DAO. Only cases 4 and 11
      // use it.
      return new RemoteDeviceTemplateRepository(singletonCImpl.remoteUserEndpoint(), singletonCImpl.provideDeviceTemplateDAOProvider.get());
    }

    private PatientLogRepository patientLogRepository() {
      // Built from the cached measurement history DAO and user auth. It serves cases 6, 7, 15, 18
      // and 19, each with its own instance.
      return new PatientLogRepository(singletonCImpl.provideMeasureHistoryDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    private IDLBluetoothRepository iDLBluetoothRepository() {
      // Needs only the application context. Cases 22, 27 to 35, 38 and 49 each receive their own
      // instance; nothing here shares one between measurement view models.
      return new IDLBluetoothRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private CalibSPO2Repository calibSPO2Repository() {
      // Wraps a fresh user endpoint. It is used by the holter calibration view model (case 22) and
      // the SPO2 measurement view model (case 32).
      return new CalibSPO2Repository(singletonCImpl.remoteUserEndpoint());
    }

    private FileRepository fileRepository() {
      // Takes the cached sync DAO and file data source plus the context. Cases 22, 54 and 55 each
      // get a new one.
      return new FileRepository(singletonCImpl.provideSyncDaoProvider.get(), singletonCImpl.provideFileDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private PeripheralService peripheralService() {
      // Each PeripheralService wraps the shared SharedPrefs. The home view model (case 23) and the
      // peripheral view model (case 39) hold separate services over that same prefs object.
      return new PeripheralService(singletonCImpl.sharedPrefsNewProvideProvider.get());
    }

    private RiskRangeRepository riskRangeRepository() {
      // Combines the cached risk range DAO with user auth, for the main view model (case 26) and
      // one history sync view model (case 51).
      return new RiskRangeRepository(singletonCImpl.provideRiskRangeRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    private RemoteVersionRepository remoteVersionRepository() {
      // Wraps a new version endpoint; cases 26 and 56 are its only users.
      return new RemoteVersionRepository(singletonCImpl.remoteVersionEndpoint());
    }

    private RemoteHubRepository remoteHubRepository() {
      // Only the main view model (case 26) calls this in this component. It costs one more
      // retrofit() run per creation.
      return new RemoteHubRepository(singletonCImpl.hubEndpoint(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private BodyTemporatureRepository bodyTemporatureRepository() {
      // Cases 28 and 53 each get a repository over the cached body temperature DAO and user auth.
      return new BodyTemporatureRepository(singletonCImpl.provideBodyTemperatureRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    private GlucoseRepository glucoseRepository() {
      // Cases 30 and 51 each get a repository over the cached glucose DAO and user auth.
      return new GlucoseRepository(singletonCImpl.provideGlucoseRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Every provider is given this component as viewModelCImpl. Its helper repositories
      // therefore draw on the same singleton as its parents, and a mistyped id gives a view model
      // of a different class under this field's name.
      this.addBYODDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addDeviceShareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.authenticateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.autoPilotViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.bYODViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.baseVoiceOverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.calibrationSPO2ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.calibrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.createReminderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.deviceManagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.deviceManualInputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.devicePreviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.deviceScanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.deviceSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.dmpListDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.dmpListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.dmpSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.dmpShareDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.dmpSubmitDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.fragmentPhoneLineSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.holterCalibViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.loginAdvancedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.measureBPMViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.measureBodyTemperatureViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.measureECGViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.measureGlucoseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.measureHolterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.measureSPO2ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.measureScaleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.measureVBeatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.measureWatchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.otpInputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.pPGSocketViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.pedometerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.peripheralViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.permissionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.publicSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.reminderAdvanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.remoteReminderDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.resetPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.selectDeviceTypeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.settingUnitsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.shortcutsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.spirometerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.syncBpmHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.syncContureOneHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.syncE80ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.syncForaIr20ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.syncHolterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.syncVBeatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.updateProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // A new map is built on every call. Its keys are full class-name literals. Each raw Provider
      // cast is needed because Provider<HomeViewModel> is not a Provider<ViewModel> under Java
      // generics. Looking up HomeViewModel's key returns homeViewModelProvider, whose id is 23.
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
     *
     * One provider class serves every view model in this scope. The id fixed at construction
     * decides which class get() builds, so no separate provider class is needed for each view
     * model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the binding this provider produces. Each provider field must get a distinct id, or
       * two map keys would produce the same type.
       *
       * Selects the case in get(). Ids run from 0 to 57 in ascending order of the view model's
       * simple class name. The order is by character code, so BYODViewModel sorts before
       * BaseVoiceOverViewModel. Adding a view model at its sorted position shifts every later id.
       * Each place that creates a SwitchingProvider with a given id has to shift with it, or it
       * will receive a different class.
       */
      private final int id;

      /**
       * Package-private, used only from initialize. The type parameter is erased, so the (T) casts
       * in get() are unchecked and only the id decides what class comes back.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Nothing caches the result. Two get() calls with the same id return two separate view
        // models, each with its own freshly built unscoped repositories.
        switch (id) {
          case 0: // com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel 
          // Both arguments are new repositories built on this call; only the DAO, prefs and user
          // auth inside them are cached singletons.
          return (T) new AddBYODDeviceViewModel(viewModelCImpl.vitalSignRepository(), viewModelCImpl.healthDeviceRepository());

          case 1: // com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel 
          return (T) new AddDeviceShareViewModel(viewModelCImpl.healthDeviceRepository(), viewModelCImpl.remoteUserRepository());

          case 2: // com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel 
          // Gets one user endpoint directly and a second, separate one inside the LoginRepository,
          // so a single creation runs remoteUserEndpoint() twice.
          return (T) new AuthenticateViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteUserEndpoint(), viewModelCImpl.loginRepository());

          case 3: // com.obvero.rpm.ui.autopilot.AutoPilotViewModel 
          // Mixes a component-level helper with a singleton-level one. Both construct new
          // repositories, but the DMP user repository wraps the cached DMP user record DAO.
          return (T) new AutoPilotViewModel(viewModelCImpl.healthDeviceRepository(), singletonCImpl.dmpUserRepository());

          case 4: // com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel 
          return (T) new BYODViewModel(viewModelCImpl.remoteDeviceTemplateRepository());

          case 5: // com.obvero.rpm.ui.base.BaseVoiceOverViewModel 
          // Needs only the shared prefs, so creating it builds nothing new once case 3 has run.
          return (T) new BaseVoiceOverViewModel(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 6: // com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel 
          // Six arguments, with three user endpoint chains: one inside the health device
          // repository, one inside the remote user repository and one passed directly as the last
          // argument.
          return (T) new CalibrationSPO2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.healthDeviceRepository(), viewModelCImpl.patientLogRepository(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteUserRepository(), singletonCImpl.remoteUserEndpoint());

          case 7: // com.obvero.rpm.ui.watch_calibration.CalibrationViewModel 
          return (T) new CalibrationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.healthDeviceRepository(), viewModelCImpl.patientLogRepository(), viewModelCImpl.remoteUserRepository());

          case 8: // com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel 
          // Receives a fresh user endpoint and the cached phone line service. In other cases that
          // service is passed as the last argument to the MqttService factory and to
          // LoginRepository.
          return (T) new ChangePasswordViewModel(singletonCImpl.remoteUserEndpoint(), singletonCImpl.phoneLineServiceProvider.get());

          case 9: // com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel 
          // The reminder repository and DMP user repository are both new on each creation, and
          // both wrap cached DAOs from the one database.
          return (T) new CreateReminderViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.localReminderRepository(), singletonCImpl.dmpUserRepository());

          case 10: // com.obvero.rpm.ui.device_management.DeviceManagementViewModel 
          return (T) new DeviceManagementViewModel(viewModelCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get());

          case 11: // com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel 
          // Eight arguments. The LocalizedUnit at the end is the same singleton the settings
          // screens use, and the template repository brings a fresh user endpoint.
          return (T) new DeviceManualInputViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.vitalSignRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteDeviceTemplateRepository(), singletonCImpl.localizedUnitsProvider.get());

          case 12: // com.obvero.rpm.ui.device_preview.DevicePreviewViewModel 
          return (T) new DevicePreviewViewModel(viewModelCImpl.healthDeviceRepository());

          case 13: // com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel 
          // The RxBleClient comes from case 0 of the singleton switch and is cached, so it is the
          // same client the App instance was injected with.
          return (T) new DeviceScanViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRxBleAndroidProvider.get(), viewModelCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.appRepositoryProvider.get());

          case 14: // com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel 
          return (T) new DeviceSettingsViewModel(viewModelCImpl.healthDeviceRepository());

          case 15: // com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel 
          return (T) new DmpListDeviceViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.healthDeviceRepository(), viewModelCImpl.patientLogRepository());

          case 16: // com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel 
          return (T) new DmpListViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository());

          case 17: // com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel 
          // Six arguments, with two network chains built on this call: one for the DMP endpoint
          // inside remoteDmpRepository() and one for the patient schedule endpoint.
          return (T) new DmpSetupViewModel(singletonCImpl.remoteDmpRepository(), singletonCImpl.dmpUserRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.localReminderRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remotePatientScheduleRepository());

          case 18: // com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel 
          return (T) new DmpShareDataViewModel(viewModelCImpl.patientLogRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.userAuthProvider.get());

          case 19: // com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel 
          // Shares the phone line service and user auth singletons with case 19's other consumers;
          // the patient log and DMP repositories are new.
          return (T) new DmpSubmitDataViewModel(viewModelCImpl.patientLogRepository(), singletonCImpl.remoteDmpRepository(), singletonCImpl.phoneLineServiceProvider.get(), singletonCImpl.userAuthProvider.get());

          case 20: // com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(viewModelCImpl.remoteUserRepository());

          case 21: // com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel 
          // The app repository and phone line service are cached; the health device repository is
          // new and carries its own endpoint chain.
          return (T) new FragmentPhoneLineSetupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.phoneLineServiceProvider.get(), viewModelCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get());

          case 22: // com.obvero.rpm.ui.calib_holter.HolterCalibViewModel 
          // Seven arguments, three of them built only inside this component: the Bluetooth, SPO2
          // calibration and file repositories. Each creation makes its own set.
          return (T) new HolterCalibViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), viewModelCImpl.iDLBluetoothRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.calibSPO2Repository(), viewModelCImpl.fileRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get());

          case 23: // com.obvero.rpm.ui.home.HomeViewModel 
          // The PeripheralService passed here is new, but it wraps the shared prefs, so its view
          // of stored settings matches that of case 39's service.
          return (T) new HomeViewModel(viewModelCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), viewModelCImpl.peripheralService());

          case 24: // com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel 
          // Runs the user endpoint chain three times: inside the remote user repository, as the
          // direct endpoint argument, and inside the LoginRepository.
          return (T) new LoginAdvancedViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteUserRepository(), singletonCImpl.remoteUserEndpoint(), viewModelCImpl.loginRepository());

          case 25: // com.obvero.rpm.ui.user_login.LoginViewModel 
          // Both repositories are new on each call. Between them they call remoteUserEndpoint()
          // twice and retrofitClient() once more.
          return (T) new LoginViewModel(viewModelCImpl.remoteUserRepository(), viewModelCImpl.loginRepository());

          case 26: // com.obvero.rpm.ui.activity.MainViewModel 
          // Trace: eleven arguments. Seven are new on this call (health device, risk range, vital
          // sign, login, remote version, remote hub and remote DMP repositories); four are cached
          // (app repository, migration manager, prefs, user auth). retrofit() runs five times and
          // httpClient() six times, and more if this is the migration manager's first use.
          return (T) new MainViewModel(viewModelCImpl.healthDeviceRepository(), viewModelCImpl.riskRangeRepository(), viewModelCImpl.vitalSignRepository(), viewModelCImpl.loginRepository(), singletonCImpl.appRepositoryProvider.get(), viewModelCImpl.remoteVersionRepository(), singletonCImpl.provideMigrationManagerProvider.get(), viewModelCImpl.remoteHubRepository(), singletonCImpl.remoteDmpRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());

          case 27: // com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel 
          // Case 27 and the measurement cases after it share one shape: context, the cached vital
          // sign measure repository and user auth, the cached MqttService, and a new Bluetooth
          // repository.
          return (T) new MeasureBPMViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 28: // com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel 
          // Adds a new body temperature repository between the MqttService and the Bluetooth
          // repository; the other arguments follow the measurement pattern.
          return (T) new MeasureBodyTemperatureViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.bodyTemporatureRepository(), viewModelCImpl.iDLBluetoothRepository());

          case 29: // com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel 
          return (T) new MeasureECGViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 30: // com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel 
          // The glucose repository sits fourth, ahead of the MqttService, so the argument order
          // differs from the BPM case even though the sources are the same kind.
          return (T) new MeasureGlucoseViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.glucoseRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 31: // com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel 
          return (T) new MeasureHolterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 32: // com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel 
          // Takes the SPO2 calibration repository third, so it shares a user endpoint chain
          // pattern with case 22 but not the same instance.
          return (T) new MeasureSPO2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.calibSPO2Repository(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.iDLBluetoothRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get());

          case 33: // com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel 
          // Ends with the shared LocalizedUnit, like case 35. The Bluetooth repository comes
          // before the MqttService here, the reverse of case 27.
          return (T) new MeasureScaleViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.iDLBluetoothRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 34: // com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel 
          return (T) new MeasureVBeatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.iDLBluetoothRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get());

          case 35: // com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel 
          return (T) new MeasureWatchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.iDLBluetoothRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 36: // com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel 
          // Same four-argument shape as cases 2 and 45, so each creation runs remoteUserEndpoint()
          // twice: once directly and once inside the LoginRepository.
          return (T) new OtpInputViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteUserEndpoint(), viewModelCImpl.loginRepository());

          case 37: // com.obvero.rpm.ui.base.PPGSocketViewModel 
          // socket() builds a new token store and a new socket client over a new HTTP client on
          // every creation, so each view model here gets a socket made on its own call.
          return (T) new PPGSocketViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.socket());

          case 38: // com.obvero.rpm.ui.measure_pedometer.PedometerViewModel 
          return (T) new PedometerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 39: // com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel 
          return (T) new PeripheralViewModel(viewModelCImpl.peripheralService());

          case 40: // com.obvero.rpm.ui.permissions.PermissionsViewModel 
          // Has no constructor arguments, so creating it touches none of the singleton providers.
          return (T) new PermissionsViewModel();

          case 41: // com.obvero.rpm.ui.profile.ProfileViewModel 
          // Eight arguments, including the only view model use of alarmPendingRequestRepository().
          // The remote DMP and patient schedule repositories each add a Retrofit chain.
          return (T) new ProfileViewModel(singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteDmpRepository(), singletonCImpl.dmpUserRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.remotePatientScheduleRepository(), singletonCImpl.alarmPendingRequestRepository());

          case 42: // com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel 
          // Like case 40, built with no arguments and without touching the singleton providers.
          return (T) new PublicSettingViewModel();

          case 43: // com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel 
          return (T) new ReminderAdvanceViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.localReminderRepository());

          case 44: // com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel 
          // Receives only a new local reminder repository over the cached reminder DAO.
          return (T) new RemoteReminderDetailViewModel(singletonCImpl.localReminderRepository());

          case 45: // com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel 
          return (T) new ResetPasswordViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteUserEndpoint(), viewModelCImpl.loginRepository());

          case 46: // com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel 
          // The vital sign measure repository is cached, while the health device, remote user and
          // DMP user repositories are new; two user endpoint chains are built.
          return (T) new SelectDeviceTypeViewModel(viewModelCImpl.healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.remoteUserRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository());

          case 47: // com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel 
          // The LocalizedUnit here is the same object held by UserAuth, because case 5 receives it
          // from the same DoubleCheck provider.
          return (T) new SettingUnitsViewModel(singletonCImpl.remoteUserEndpoint(), singletonCImpl.localizedUnitsProvider.get());

          case 48: // com.obvero.rpm.ui.shortcuts.ShortcutsViewModel 
          return (T) new ShortcutsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository());

          case 49: // com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel 
          return (T) new SpirometerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.iDLBluetoothRepository());

          case 50: // com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel 
          return (T) new SyncBpmHistoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());

          case 51: // com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel 
          // Six arguments, with new glucose and risk range repositories around cached DAOs. It is
          // the only case besides 26 that uses riskRangeRepository().
          return (T) new SyncContureOneHistoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.glucoseRepository(), viewModelCImpl.riskRangeRepository(), singletonCImpl.userAuthProvider.get());

          case 52: // com.obvero.rpm.ui.sync_e80.SyncE80ViewModel 
          return (T) new SyncE80ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());

          case 53: // com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel 
          return (T) new SyncForaIr20ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), viewModelCImpl.bodyTemporatureRepository(), singletonCImpl.userAuthProvider.get());

          case 54: // com.obvero.rpm.ui.sync_holter.SyncHolterViewModel 
          // Cases 54 and 55 differ only in the class they create: both take a new file repository
          // and end with a fresh user endpoint.
          return (T) new SyncHolterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.fileRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteUserEndpoint());

          case 55: // com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel 
          return (T) new SyncVBeatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.fileRepository(), singletonCImpl.provideMeasureLogRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteUserEndpoint());

          case 56: // com.obvero.rpm.ui.tutorial.TutorialViewModel 
          // The TutorialAuth is the case 31 singleton built from shared prefs; the version
          // repository is new and runs its own Retrofit chain.
          return (T) new TutorialViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.tutorialAuthProvider.get(), viewModelCImpl.remoteVersionRepository());

          case 57: // com.obvero.rpm.ui.profile_update.UpdateProfileViewModel 
          return (T) new UpdateProfileViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteUserRepository());

          // Reached only for an id outside 0 to 57. initialize assigns every id in that range
          // exactly once, so no field maps to this branch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // The retained component holds one binding, its lifecycle, and creates activity builders that
  // all point back at it.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Not final and null until initialize runs from the constructor. getActivityRetainedLifecycle
     * relies on that order.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes every getActivityRetainedLifecycle() call on this component return one
      // lifecycle object, while each new ActivityRetainedCImpl gets a different one.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a new builder. Every activity component built from this retained
      // component shares its singleton and its lifecycle provider.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through case 0, and later calls return that cached
      // object.
      return lifecycleProvider.get();
    }

    /**
     * Handles one binding, so only id 0 is valid; the id exists to keep the same shape as the
     * other switching providers.
     */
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
        switch (id) {
          case 0:
          // Built through the library factory's newInstance with no arguments, so it depends on
          // nothing in the singleton.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Any id other than 0 fails with an AssertionError carrying the id; initialize only ever
          // passes 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component with a single inject method. Everything it builds comes straight from
  // the singleton, with no retained or activity parent involved.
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

    private ForegroundServiceRepository foregroundServiceRepository() {
      // Seven arguments. Its HealthDeviceRepository comes from a separate call to the method
      // below, so it is not the object that injectKumoService2 sets as the device repository.
      return new ForegroundServiceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.appNotificationRepositoryProvider.get(), singletonCImpl.provideMeasureLogRepositoryProvider.get());
    }

    private HealthDeviceRepository healthDeviceRepository() {
      // Each call builds a new repository with one more user endpoint chain, and the service
      // injection calls it twice.
      return new HealthDeviceRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get());
    }

    private KumoService injectKumoService2(KumoService instance) {
      // The repository field is set first, then the device repository on the next line. The
      // service ends up holding two distinct HealthDeviceRepository objects and two user endpoint
      // chains.
      KumoService_MembersInjector.injectServiceRepository(instance, foregroundServiceRepository());
      KumoService_MembersInjector.injectDeviceRepository(instance, healthDeviceRepository());
      return instance;
    }
  }

  /**
   * Root component. Fields ending in Provider hold the scoped bindings, and the private methods
   * below build unscoped bindings again on every call.
   *
   * Holds the app-wide providers. Each field is read through get() by the switch below, by the
   * worker factories and by the service and fragment components.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Kept as a field because every context lookup in this file goes through the static
     * provideContext call with this module, both at build time and later inside switch cases.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to every SwitchingProvider and child builder so they resolve singleton bindings
     * through this one instance rather than a copy.
     *
     * Self-reference handed to SwitchingProvider and to the child components, so they all reach
     * the same providers through one field name.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * The provider fields in this block are non-final and remain null until initialize assigns
     * them. Any get() on one of them before the constructor finishes would fail, and no code in
     * this class does that.
     */
    private Provider<RxBleClient> provideRxBleAndroidProvider;

    /**
     * Case 8 fills it from the health device DAO, user auth and measurement history DAO, so its
     * first get() also opens the database through case 10.
     */
    private Provider<VitalSignMeasureRepository> vitalSignMeasureRepositoryProvider;

    /**
     * Holds the MqttService built by the measure log factory in case 2. Many view models, the
     * workers and the App all receive this one instance.
     */
    private Provider<MqttService> provideMeasureLogRepositoryProvider;

    private Provider<SharedPrefs> sharedPrefsNewProvideProvider;

    private Provider<AppRepository> appRepositoryProvider;

    private Provider<LocalizedUnit> localizedUnitsProvider;

    private Provider<UserAuth> userAuthProvider;

    private Provider<PhoneLineService> phoneLineServiceProvider;

    private Provider<AppNotificationRepository> appNotificationRepositoryProvider;

    /**
     * These worker factory fields are filled through SingleCheck rather than DoubleCheck, and the
     * worker map below reads them by the worker's class name.
     */
    private Provider<BackgroundMeasureWorker_AssistedFactory> backgroundMeasureWorker_AssistedFactoryProvider;

    private Provider<BackgroundSyncWorker_AssistedFactory> backgroundSyncWorker_AssistedFactoryProvider;

    private Provider<DmpPollingWorker_AssistedFactory> dmpPollingWorker_AssistedFactoryProvider;

    private Provider<LocalAlarmWorker_AssistedFactory> localAlarmWorker_AssistedFactoryProvider;

    private Provider<SyncDmpWorker_AssistedFactory> syncDmpWorker_AssistedFactoryProvider;

    private Provider<Starter> starterBroadCastProvider;

    /**
     * The one AppDatabase provider. Every DAO case from 9 to 30 calls its get(), so all DAOs come
     * from the same database object.
     */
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
      this.applicationContextModule = applicationContextModuleParam;
      // initialize runs inside the constructor, so all 32 provider fields are set before build()
      // hands the component to its caller.
      initialize(applicationContextModuleParam);

    }

    // Each provider is backed by a SwitchingProvider whose id selects the binding it builds.
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The assignment order (ids 0, 3, 4, 6, 5, ...) does not follow the dependency order. This
      // works because each SwitchingProvider reads other fields only when get() is called, and by
      // then all 32 are set. Adding a field still needs an id with a matching case.
      this.provideRxBleAndroidProvider = DoubleCheck.provider(new SwitchingProvider<RxBleClient>(singletonCImpl, 0));
      this.sharedPrefsNewProvideProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefs>(singletonCImpl, 3));
      this.appRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppRepository>(singletonCImpl, 4));
      this.localizedUnitsProvider = DoubleCheck.provider(new SwitchingProvider<LocalizedUnit>(singletonCImpl, 6));
      this.userAuthProvider = DoubleCheck.provider(new SwitchingProvider<UserAuth>(singletonCImpl, 5));
      this.phoneLineServiceProvider = DoubleCheck.provider(new SwitchingProvider<PhoneLineService>(singletonCImpl, 7));
      // The MqttService case pulls a fresh user endpoint and three other singletons on its first
      // get(), and DoubleCheck then keeps that result for the life of this component.
      this.provideMeasureLogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MqttService>(singletonCImpl, 2));
      // The database's first get() needs user auth and prefs, so whichever DAO is requested first
      // also builds UserAuth, SharedPrefs and LocalizedUnit if they do not exist yet.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 10));
      this.provideHealthDeviceDaoProvider = DoubleCheck.provider(new SwitchingProvider<HealthDeviceDAO>(singletonCImpl, 9));
      this.provideMeasureHistoryDAOProvider = DoubleCheck.provider(new SwitchingProvider<MeasurementHistoryDAO>(singletonCImpl, 11));
      this.vitalSignMeasureRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VitalSignMeasureRepository>(singletonCImpl, 8));
      this.provideNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationDAO>(singletonCImpl, 13));
      this.appNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationRepository>(singletonCImpl, 12));
      // SingleCheck caches the factory without DoubleCheck's locking, so concurrent first calls
      // may each build one. Each factory only reads this component's providers when create() runs,
      // so the workers it produces do not depend on which copy is kept.
      this.backgroundMeasureWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BackgroundMeasureWorker_AssistedFactory>(singletonCImpl, 1));
      this.backgroundSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BackgroundSyncWorker_AssistedFactory>(singletonCImpl, 14));
      this.provideLocalReminderExtendRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<LocalReminderExtendRecordDAO>(singletonCImpl, 16));
      this.provideCachedDmpPayloadDAOProvider = DoubleCheck.provider(new SwitchingProvider<CachedDmpPayloadDAO>(singletonCImpl, 17));
      this.provideDmpUserRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<DmpUserRecordDAO>(singletonCImpl, 18));
      this.dmpPollingWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DmpPollingWorker_AssistedFactory>(singletonCImpl, 15));
      this.provideAlarmPendingRequestDAOProvider = DoubleCheck.provider(new SwitchingProvider<AlarmPendingRequestDAO>(singletonCImpl, 20));
      this.localAlarmWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<LocalAlarmWorker_AssistedFactory>(singletonCImpl, 19));
      this.syncDmpWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncDmpWorker_AssistedFactory>(singletonCImpl, 21));
      // The Starter from case 22 is cached; every activity's BaseActivity injector receives this
      // same object.
      this.starterBroadCastProvider = DoubleCheck.provider(new SwitchingProvider<Starter>(singletonCImpl, 22));
      this.provideVitalSignRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<VitalSignRangeDAO>(singletonCImpl, 23));
      this.provideDeviceTemplateDAOProvider = DoubleCheck.provider(new SwitchingProvider<DeviceTemplateDAO>(singletonCImpl, 24));
      this.provideSyncDaoProvider = DoubleCheck.provider(new SwitchingProvider<SyncRecordDAO>(singletonCImpl, 25));
      this.provideFileDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<FileDataSource>(singletonCImpl, 26));
      this.provideRiskRangeRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<RiskRangeRecordDAO>(singletonCImpl, 27));
      this.provideMigrationManagerProvider = DoubleCheck.provider(new SwitchingProvider<MigrationManager>(singletonCImpl, 28));
      this.provideBodyTemperatureRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<BodyTemperatureRecordDAO>(singletonCImpl, 29));
      this.provideGlucoseRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<GlucoseRecordDAO>(singletonCImpl, 30));
      // Last assignment; TutorialAuth depends only on SharedPrefs, and only case 56 of the view
      // model switch reads it.
      this.tutorialAuthProvider = DoubleCheck.provider(new SwitchingProvider<TutorialAuth>(singletonCImpl, 31));
    }

    @Override
    public void injectApp(App app) {
      // The App is injected through the root component because it exists before any activity or
      // service component.
      injectApp2(app);
    }

    @Override
    public void injectLocalAlarmReceiver(LocalAlarmReceiver localAlarmReceiver) {
      // The broadcast receiver also injects through the singleton directly; its four fields are
      // set in injectLocalAlarmReceiver2 below.
      injectLocalAlarmReceiver2(localAlarmReceiver);
    }

    @Override
    public void injectStarter(Starter starter) {
      // Injects a Starter passed in by the caller, which is separate from reading the cached
      // starterBroadCastProvider binding.
      injectStarter2(starter);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns a fresh empty set on each call; with no entries, no value here turns off the
      // fragment context behavior.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new builder, and each of its builds gives a new retained component with
      // its own lifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new service builder per call; only the singleton reference is passed along.
      return new ServiceCBuilder(singletonCImpl);
    }

    private TokenStore tokenStore() {
      // Calls the module's token factory on every use with the cached SharedPrefs; retrofit() and
      // socket() each call this again.
      return NetworkModule_TokenProviderFactory.tokenProvider(sharedPrefsNewProvideProvider.get());
    }

    private HttpClient httpClient() {
      // Reads the context and the cached AppRepository. Every retrofitClient() and socketClient()
      // call starts here again.
      return NetworkModule_ProviderHttpClientFactory.providerHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), appRepositoryProvider.get());
    }

    private RetrofitClient retrofitClient() {
      // One call means one httpClient() call; no caching exists at this level.
      return NetworkModule_ProviderRetrofitClientFactory.providerRetrofitClient(httpClient());
    }

    private Retrofit retrofit() {
      // Trace of one retrofit() call: tokenStore() once, retrofitClient() once, which runs
      // httpClient() once. Every endpoint method below costs exactly this one chain.
      return NetworkModule_ProviderRetrofitFactory.providerRetrofit(tokenStore(), retrofitClient());
    }

    private RemoteUserEndpoint remoteUserEndpoint() {
      // The most used unscoped binding in the file: fragment, view model, service and worker paths
      // all call it, and each call repeats the whole chain.
      return NetworkModule_ProviderUserServiceFactory.providerUserService(retrofit());
    }

    private LocalReminderRepository localReminderRepository() {
      // A new repository around the cached reminder DAO on each call. The Starter, the alarm
      // receiver, two workers and several view models each get their own.
      return new LocalReminderRepository(provideLocalReminderExtendRecordDAOProvider.get());
    }

    private RemoteDmpEndpoint remoteDmpEndpoint() {
      // Same chain as remoteUserEndpoint but through the DMP endpoint factory; only
      // remoteDmpRepository() calls it.
      return NetworkModule_ProvideRemoteDmpEndpointFactory.provideRemoteDmpEndpoint(retrofit());
    }

    private RemoteDmpRepository remoteDmpRepository() {
      // Six arguments. Five are cached singletons or the context; the DMP endpoint is built fresh,
      // so every caller gets its own repository and Retrofit chain.
      return new RemoteDmpRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userAuthProvider.get(), appRepositoryProvider.get(), provideCachedDmpPayloadDAOProvider.get(), remoteDmpEndpoint(), phoneLineServiceProvider.get());
    }

    private RemotePatientScheduleEndpoint remotePatientScheduleEndpoint() {
      // Another one-chain endpoint, used only by remotePatientScheduleRepository().
      return NetworkModule_ProvideRemotePatientScheduleEndpointFactory.provideRemotePatientScheduleEndpoint(retrofit());
    }

    private RemotePatientScheduleRepository remotePatientScheduleRepository() {
      // Wraps the endpoint above. Cases 17 and 41 and the DMP polling worker each build one.
      return new RemotePatientScheduleRepository(remotePatientScheduleEndpoint());
    }

    private DmpUserRepository dmpUserRepository() {
      // A new repository over the cached DMP user record DAO for each caller, including the
      // Starter injection and the DMP polling worker.
      return new DmpUserRepository(provideDmpUserRecordDAOProvider.get());
    }

    private AlarmPendingRequestRepository alarmPendingRequestRepository() {
      // Combines the cached alarm request DAO with user auth. The alarm receiver, the local alarm
      // worker and case 41 each get a new one.
      return new AlarmPendingRequestRepository(provideAlarmPendingRequestDAOProvider.get(), userAuthProvider.get());
    }

    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Five entries, keyed by the workers' full class names. The raw casts are needed because a
      // Provider of one assisted factory type is not a Provider of the wildcard type under Java
      // generics. The factories themselves stay SingleCheck-cached.
      return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(5).put("com.obvero.rpm.worker.BackgroundMeasureWorker", ((Provider) backgroundMeasureWorker_AssistedFactoryProvider)).put("com.obvero.rpm.worker.BackgroundSyncWorker", ((Provider) backgroundSyncWorker_AssistedFactoryProvider)).put("com.obvero.rpm.worker.DmpPollingWorker", ((Provider) dmpPollingWorker_AssistedFactoryProvider)).put("com.obvero.rpm.worker.LocalAlarmWorker", ((Provider) localAlarmWorker_AssistedFactoryProvider)).put("com.obvero.rpm.worker.SyncDmpWorker", ((Provider) syncDmpWorker_AssistedFactoryProvider)).build();
    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // Each call builds a new map and a new worker factory; injectApp2 is the only caller in this
      // file.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    private RemoteVersionEndpoint remoteVersionEndpoint() {
      // Used only by the remote version repository helpers, each of which causes one more
      // retrofit() run.
      return NetworkModule_ProvideRemoteVersionFactory.provideRemoteVersion(retrofit());
    }

    private HubEndpoint hubEndpoint() {
      // Used only by the remote hub repository helpers in the fragment and view model components.
      return NetworkModule_ProvideHubEndpointFactory.provideHubEndpoint(retrofit());
    }

    private MigrationRepository migrationRepository() {
      // Its only caller is case 28, which DoubleCheck runs at most once, so in practice a single
      // MigrationRepository backs the cached MigrationManager.
      return new MigrationRepository(sharedPrefsNewProvideProvider.get(), remoteUserEndpoint(), provideHealthDeviceDaoProvider.get(), userAuthProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private SocketClient socketClient() {
      // Reuses httpClient() but feeds a socket factory instead of Retrofit; each call rebuilds the
      // HTTP client.
      return NetworkModule_ProviderSocketFactory.providerSocket(httpClient());
    }

    private Socket socket() {
      // Pairs a new token store with a new socket client. Case 37 is its only caller, so each PPG
      // socket view model gets a socket of its own.
      return NetworkModule_ProviderSocketInstanceFactory.providerSocketInstance(tokenStore(), socketClient());
    }

    private App injectApp2(App instance) {
      // The order is BLE client, worker factory, MqttService, prefs. Reading the MqttService first
      // triggers case 2, which also builds prefs, user auth and the phone line service, so the
      // last line only returns a cached value.
      App_MembersInjector.injectRxBleClient(instance, provideRxBleAndroidProvider.get());
      // A new HiltWorkerFactory each time the App is injected. It holds the five assisted-factory
      // providers from the map above.
      App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      App_MembersInjector.injectMqttService(instance, provideMeasureLogRepositoryProvider.get());
      App_MembersInjector.injectSharedPrefs(instance, sharedPrefsNewProvideProvider.get());
      return instance;
    }

    private LocalAlarmReceiver injectLocalAlarmReceiver2(LocalAlarmReceiver instance) {
      // The notification repository comes from case 12, whose first get() builds the notification
      // DAO and, if needed, the database behind it.
      LocalAlarmReceiver_MembersInjector.injectAppNotificationRepo(instance, appNotificationRepositoryProvider.get());
      LocalAlarmReceiver_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
      // The reminder and alarm request repositories on this line and the next are new per
      // injection, while user auth and the notification repository are shared.
      LocalAlarmReceiver_MembersInjector.injectLocalReminderRepository(instance, localReminderRepository());
      LocalAlarmReceiver_MembersInjector.injectAlarmPendingRequestRepository(instance, alarmPendingRequestRepository());
      return instance;
    }

    private Starter injectStarter2(Starter instance) {
      // The DMP user and reminder repositories are built new for each injected Starter; only user
      // auth comes from a cached provider.
      Starter_MembersInjector.injectDmpUserRepository(instance, dmpUserRepository());
      Starter_MembersInjector.injectLocalReminderRepo(instance, localReminderRepository());
      Starter_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
      return instance;
    }

    /**
     * Holds only the component and an int id. The id passed in initialize() decides which binding
     * a provider stands for, so two fields must never share an id.
     *
     * One provider class serves every binding, told apart by id. The id given at creation must
     * match the case that builds the type the field is declared with.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Each provider keeps only this reference and its id. Every binding it creates is resolved
       * through this component's fields when get() runs.
       */
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      // Builds the binding that belongs to this provider's id.
      @Override
      public T get() {
        // Worked trace for id 9: get provideAppDatabaseProvider, which runs id 10 and needs the
        // Application, user auth (id 5, then ids 3 and 6) and prefs (cached by then). The DAO
        // comes from that database, and DoubleCheck caches every step.
        switch (id) {
          case 0:
            // The BLE client needs only the context, so its first get() builds nothing else.
            return (T) PersistenceModule_ProvideRxBleAndroidFactory.provideRxBleAndroid(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1:
            // Inside the anonymous factory, plain this would mean the factory, so
            // SwitchingProvider.this is used to reach the component.
            return (T) new BackgroundMeasureWorker_AssistedFactory() {
              @Override
              public BackgroundMeasureWorker create(Context context, WorkerParameters workerParams) {
                // Providers are read each time create() runs, so every worker gets the current
                // cached singletons and nothing is captured when the factory is made.
                return new BackgroundMeasureWorker(context, workerParams, SwitchingProvider.this.singletonCImpl.provideMeasureLogRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.vitalSignMeasureRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.appNotificationRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.sharedPrefsNewProvideProvider.get(), SwitchingProvider.this.singletonCImpl.userAuthProvider.get());
              }
            };

          case 2:
            // The MqttService factory gets a fresh user endpoint. This is the one place a network
            // chain is built inside a cached singleton, so that endpoint lives as long as the
            // MqttService.
            return (T) PersistenceModule_ProvideMeasureLogRepositoryFactory.provideMeasureLogRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.remoteUserEndpoint(), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.phoneLineServiceProvider.get());

          case 3:
            // The root of most bindings: SharedPrefs needs only the context, and user auth, units,
            // the app repository, TutorialAuth and the token store are all built from it.
            return (T) PersistenceModule_SharedPrefsNewProvideFactory.sharedPrefsNewProvide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4:
            // Built from prefs alone, and it feeds httpClient(). So the first network chain in a
            // process also creates this repository.
            return (T) new AppRepository(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 5:
            // UserAuth needs both prefs and LocalizedUnit, and case 6 itself needs prefs, so the
            // first get() here builds three objects in the order prefs, units, auth.
            return (T) new UserAuth(singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 6:
            // Units are derived from the same SharedPrefs object; since this case depends on
            // nothing but prefs, building it cannot loop back to user auth.
            return (T) PersistenceModule_LocalizedUnitsProviderFactory.localizedUnitsProvider(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 7:
            // The phone line service takes the context, the app repository and user auth, and is
            // cached; the DMP, login and change-password paths all receive this one object.
            return (T) new PhoneLineService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.userAuthProvider.get());

          case 8:
            // Needs two DAOs and user auth. Its first get() opens the database through case 9 and
            // reuses it for the measurement history DAO in the same call.
            return (T) new VitalSignMeasureRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureHistoryDAOProvider.get());

          case 9:
            // Each DAO case from here on is a one-argument call on the cached database, so apart
            // from the first DAO requested it never triggers further construction.
            return (T) PersistenceModule_ProvideHealthDeviceDaoFactory.provideHealthDeviceDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 10:
            // Uses provideApplication rather than provideContext, and needs user auth and prefs
            // first, so opening the database always comes after those two exist.
            return (T) PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 11:
            // Shares the cached database with case 9, so the history and device DAOs come from the
            // same AppDatabase.
            return (T) PersistenceModule_ProvideMeasureHistoryDAOFactory.provideMeasureHistoryDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 12:
            // Case 12 depends on case 13 below. The ids need not be in dependency order, because
            // each lookup happens only when its get() runs.
            return (T) new AppNotificationRepository(singletonCImpl.provideNotificationDaoProvider.get());

          case 13:
            // Notification DAO from the shared database. The repository in case 12 is its only
            // consumer here.
            return (T) PersistenceModule_ProvideNotificationDaoFactory.provideNotificationDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 14:
            return (T) new BackgroundSyncWorker_AssistedFactory() {
              @Override
              public BackgroundSyncWorker create(Context context2, WorkerParameters workerParams2) {
                // The sync worker gets three cached singletons and nothing built fresh, so
                // creating it makes no new objects once they exist.
                return new BackgroundSyncWorker(context2, workerParams2, SwitchingProvider.this.singletonCImpl.provideMeasureLogRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.vitalSignMeasureRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.userAuthProvider.get());
              }
            };

          case 15:
            return (T) new DmpPollingWorker_AssistedFactory() {
              @Override
              public DmpPollingWorker create(Context context3, WorkerParameters workerParams3) {
                // Six dependencies per worker. User auth and prefs are cached; the reminder, DMP,
                // patient schedule and DMP user repositories are built new for each worker, with
                // two Retrofit chains among them.
                return new DmpPollingWorker(context3, workerParams3, SwitchingProvider.this.singletonCImpl.userAuthProvider.get(), SwitchingProvider.this.singletonCImpl.localReminderRepository(), SwitchingProvider.this.singletonCImpl.remoteDmpRepository(), SwitchingProvider.this.singletonCImpl.remotePatientScheduleRepository(), SwitchingProvider.this.singletonCImpl.sharedPrefsNewProvideProvider.get(), SwitchingProvider.this.singletonCImpl.dmpUserRepository());
              }
            };

          case 16:
            // This DAO backs every LocalReminderRepository in the file, so all of those
            // repositories work against one DAO object.
            return (T) PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory.provideLocalReminderExtendRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 17:
            // Shared by LoginRepository and RemoteDmpRepository, both of which receive this same
            // cached DAO.
            return (T) PersistenceModule_ProvideCachedDmpPayloadDAOFactory.provideCachedDmpPayloadDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 18:
            // Read only through dmpUserRepository(), which wraps it in a new repository on every
            // call.
            return (T) PersistenceModule_ProvideDmpUserRecordDAOFactory.provideDmpUserRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 19:
            return (T) new LocalAlarmWorker_AssistedFactory() {
              @Override
              public LocalAlarmWorker create(Context context4, WorkerParameters workerParams4) {
                // Each local alarm worker gets user auth plus a new reminder repository and a new
                // alarm request repository; the two DAOs behind them are cached.
                return new LocalAlarmWorker(context4, workerParams4, SwitchingProvider.this.singletonCImpl.userAuthProvider.get(), SwitchingProvider.this.singletonCImpl.localReminderRepository(), SwitchingProvider.this.singletonCImpl.alarmPendingRequestRepository());
              }
            };

          case 20:
            // The only consumer is alarmPendingRequestRepository(), which pairs it with user auth.
            return (T) PersistenceModule_ProvideAlarmPendingRequestDAOFactory.provideAlarmPendingRequestDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 21:
            return (T) new SyncDmpWorker_AssistedFactory() {
              @Override
              public SyncDmpWorker create(Context context5, WorkerParameters workerParameters) {
                // The DMP sync worker needs only a remote DMP repository, which is built new per
                // worker and includes a fresh Retrofit chain.
                return new SyncDmpWorker(context5, workerParameters, SwitchingProvider.this.singletonCImpl.remoteDmpRepository());
              }
            };

          case 22:
            // The Starter factory takes no arguments, so the first get() builds nothing else.
            // Field injection of a Starter goes through injectStarter instead.
            return (T) OtherServicesModule_StarterBroadCastProviderFactory.starterBroadCastProvider();

          case 23:
            // The vital sign range DAO is read only by vitalSignRepository() in the view model
            // component.
            return (T) PersistenceModule_ProvideVitalSignRecordDAOFactory.provideVitalSignRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 24:
            // Used together with a fresh user endpoint by remoteDeviceTemplateRepository().
            return (T) PersistenceModule_ProvideDeviceTemplateDAOFactory.provideDeviceTemplateDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 25:
            // Used only by fileRepository(), together with the cached file data source from case
            // 26.
            return (T) PersistenceModule_ProvideSyncDaoFactory.provideSyncDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 26:
            // Needs only the context and no database, so it can be created without opening the
            // AppDatabase.
            return (T) PersistenceModule_ProvideFileDataSourceFactory.provideFileDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27:
            // Read only through riskRangeRepository(), which cases 26 and 51 call.
            return (T) PersistenceModule_ProvideRiskRangeRecordDAOFactory.provideRiskRangeRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 28:
            // Only here is migrationRepository() called. Its five inputs include a fresh user
            // endpoint and the health device DAO, so a first get() may open the database too.
            return (T) PersistenceModule_ProvideMigrationManagerFactory.provideMigrationManager(singletonCImpl.migrationRepository());

          case 29:
            // Body temperature DAO; cases 28 and 53 wrap it in new repositories.
            return (T) PersistenceModule_ProvideBodyTemperatureRecordDAOFactory.provideBodyTemperatureRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 30:
            // Glucose DAO; cases 30 and 51 wrap it in new repositories.
            return (T) PersistenceModule_ProvideGlucoseRecordDAOFactory.provideGlucoseRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 31:
            // Built from prefs alone; only the tutorial view model (case 56) reads it.
            return (T) new TutorialAuth(singletonCImpl.sharedPrefsNewProvideProvider.get());

          default:
            // Ids 0 to 31 each have a case, and initialize passes exactly that range, so only an
            // id outside it would reach this AssertionError.
            throw new AssertionError(id);
        }
      }
    }
  }
}
