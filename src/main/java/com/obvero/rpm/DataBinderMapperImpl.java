/*
 * Picks the data binding class to build for an inflated layout, and translates between binding tag
 * strings, layout resource ids and binding property names for the androidx data binding library.
 * Every one of the 79 layouts appears in three places that must agree: the SparseIntArray from
 * resource id to local index, the switch in getDataBinder that checks the root view's tag and
 * builds the matching BindingImpl, and the tag-to-resource-id map in InnerLayoutIdLookup. A miss
 * returns null or 0 rather than throwing, which leaves layouts this mapper does not know to other
 * mappers, such as the one collectDependencies returns. The property-name table is separate and
 * serves only convertBrIdToString.
 */
package com.obvero.rpm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.databinding.ActivityDmpBindingImpl;
import com.obvero.rpm.databinding.ActivityLoginBindingImpl;
import com.obvero.rpm.databinding.CalibrationFragmentBindingImpl;
import com.obvero.rpm.databinding.CalibrationSpo2FragmentBindingImpl;
import com.obvero.rpm.databinding.CalibrationSpo2ItemBindingImpl;
import com.obvero.rpm.databinding.CalibrationSpo2MeasureFragmentBindingImpl;
import com.obvero.rpm.databinding.CustomIndicatorCalibrationLayoutBindingImpl;
import com.obvero.rpm.databinding.DialogUnknownSourcesBindingImpl;
import com.obvero.rpm.databinding.FragmentAddByodDeviceBindingImpl;
import com.obvero.rpm.databinding.FragmentAddDeviceListTypesBindingImpl;
import com.obvero.rpm.databinding.FragmentByodDeviceListBindingImpl;
import com.obvero.rpm.databinding.FragmentCalibrationHolterBindingImpl;
import com.obvero.rpm.databinding.FragmentDeviceManualInputBindingImpl;
import com.obvero.rpm.databinding.FragmentDmpSetupBindingImpl;
import com.obvero.rpm.databinding.FragmentDmpWebviewBindingImpl;
import com.obvero.rpm.databinding.FragmentDmpWorkingBindingImpl;
import com.obvero.rpm.databinding.FragmentEnterOptBindingImpl;
import com.obvero.rpm.databinding.FragmentKycAccountActivationBindingImpl;
import com.obvero.rpm.databinding.FragmentKycInputFullnameBindingImpl;
import com.obvero.rpm.databinding.FragmentKycInputUsernameBindingImpl;
import com.obvero.rpm.databinding.FragmentKycLoginAdvancedBindingImpl;
import com.obvero.rpm.databinding.FragmentKycLoginViaOtpBindingImpl;
import com.obvero.rpm.databinding.FragmentKycResetPasswordBindingImpl;
import com.obvero.rpm.databinding.FragmentMeasureEcgBindingImpl;
import com.obvero.rpm.databinding.FragmentMeasureGlucoseBindingImpl;
import com.obvero.rpm.databinding.FragmentMeasureHolterBindingImpl;
import com.obvero.rpm.databinding.FragmentMeasureScaleBindingImpl;
import com.obvero.rpm.databinding.FragmentMeasureTemperatureBindingImpl;
import com.obvero.rpm.databinding.FragmentMeasureWatchBindingImpl;
import com.obvero.rpm.databinding.FragmentPeripheralSettingBindingImpl;
import com.obvero.rpm.databinding.FragmentPermissionsBindingImpl;
import com.obvero.rpm.databinding.FragmentPhoneLineSetupBindingImpl;
import com.obvero.rpm.databinding.FragmentProfileBindingImpl;
import com.obvero.rpm.databinding.FragmentProfileSectionBottomBindingImpl;
import com.obvero.rpm.databinding.FragmentProfileSectionDmpSettingBindingImpl;
import com.obvero.rpm.databinding.FragmentProfileSectionTopBindingImpl;
import com.obvero.rpm.databinding.FragmentProfileSectionUserSettingBindingImpl;
import com.obvero.rpm.databinding.FragmentProfileSectionUtilityBindingImpl;
import com.obvero.rpm.databinding.FragmentPublicSettingBindingImpl;
import com.obvero.rpm.databinding.FragmentPublicSettingSectionBottomBindingImpl;
import com.obvero.rpm.databinding.FragmentPublicSettingSectionUtilityBindingImpl;
import com.obvero.rpm.databinding.FragmentReminderAdvanceBindingImpl;
import com.obvero.rpm.databinding.FragmentReminderCreateBindingImpl;
import com.obvero.rpm.databinding.FragmentRemoteSchedulerDetailBindingImpl;
import com.obvero.rpm.databinding.FragmentShortcutsBindingImpl;
import com.obvero.rpm.databinding.FragmentSyncBpBindingImpl;
import com.obvero.rpm.databinding.FragmentSyncContourOneBindingImpl;
import com.obvero.rpm.databinding.FragmentSyncE80BindingImpl;
import com.obvero.rpm.databinding.FragmentSyncHolterBindingImpl;
import com.obvero.rpm.databinding.FragmentSyncTemporatureBindingImpl;
import com.obvero.rpm.databinding.FragmentSyncVbeatBindingImpl;
import com.obvero.rpm.databinding.ItemBloodPressureManualInputBindingImpl;
import com.obvero.rpm.databinding.ItemByodDeviceBindingImpl;
import com.obvero.rpm.databinding.ItemChoiceDmpBindingImpl;
import com.obvero.rpm.databinding.ItemChoiceSimpleBindingImpl;
import com.obvero.rpm.databinding.ItemContour1GlucoseBindingImpl;
import com.obvero.rpm.databinding.ItemEcgOverviewBindingImpl;
import com.obvero.rpm.databinding.ItemHistoryE80BindingImpl;
import com.obvero.rpm.databinding.ItemPeakFlowManualInputBindingImpl;
import com.obvero.rpm.databinding.ItemScheduleDateTitleBindingImpl;
import com.obvero.rpm.databinding.ItemScheduleEventBindingImpl;
import com.obvero.rpm.databinding.ItemScheduleMonthStickyTitleBindingImpl;
import com.obvero.rpm.databinding.ItemScheduleMonthTitleBindingImpl;
import com.obvero.rpm.databinding.ItemStepBindingImpl;
import com.obvero.rpm.databinding.ItemTemperatureBindingImpl;
import com.obvero.rpm.databinding.ItemTitleDateBindingImpl;
import com.obvero.rpm.databinding.ItemVitomUserBindingImpl;
import com.obvero.rpm.databinding.LayoutMeasureBpmBindingImpl;
import com.obvero.rpm.databinding.LayoutMeasurePedometerBindingImpl;
import com.obvero.rpm.databinding.LayoutMeasureSpirometerBindingImpl;
import com.obvero.rpm.databinding.LayoutMeasureSpo2BindingImpl;
import com.obvero.rpm.databinding.LayoutRemoteRepeatDailyBindingImpl;
import com.obvero.rpm.databinding.LayoutRemoteRepeatMonthlyBindingImpl;
import com.obvero.rpm.databinding.LayoutRemoteRepeatWeeklyBindingImpl;
import com.obvero.rpm.databinding.LoginOtpFragmentBindingImpl;
import com.obvero.rpm.databinding.MeasureResultItemBindingImpl;
import com.obvero.rpm.databinding.MeasuringButtonLayoutBindingImpl;
import com.obvero.rpm.databinding.MeasuringStatusLayoutBindingImpl;
import com.obvero.rpm.databinding.SyncHistoryBpAdapterLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper base class. All state is static and final and is filled in
 * static initializers, so instances carry no fields of their own and any instance gives the same
 * answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder treats 0 as "not one of ours"; a constant set to 0 could never reach its switch
   * case.
   */
  private static final int LAYOUT_ACTIVITYDMP = 1;

  /**
   * Indices follow the alphabetical order of the layout resource names, one per layout, with no
   * gaps. Beyond that the order means nothing, but the values must stay distinct, since two equal
   * case labels in the switch fail to compile.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_CALIBRATIONFRAGMENT = 3;

  private static final int LAYOUT_CALIBRATIONSPO2FRAGMENT = 4;

  private static final int LAYOUT_CALIBRATIONSPO2ITEM = 5;

  private static final int LAYOUT_CALIBRATIONSPO2MEASUREFRAGMENT = 6;

  private static final int LAYOUT_CUSTOMINDICATORCALIBRATIONLAYOUT = 7;

  private static final int LAYOUT_DIALOGUNKNOWNSOURCES = 8;

  /**
   * Values 9 through 51 cover the 43 layouts whose resource names begin with fragment_.
   */
  private static final int LAYOUT_FRAGMENTADDBYODDEVICE = 9;

  private static final int LAYOUT_FRAGMENTADDDEVICELISTTYPES = 10;

  private static final int LAYOUT_FRAGMENTBYODDEVICELIST = 11;

  private static final int LAYOUT_FRAGMENTCALIBRATIONHOLTER = 12;

  private static final int LAYOUT_FRAGMENTDEVICEMANUALINPUT = 13;

  private static final int LAYOUT_FRAGMENTDMPSETUP = 14;

  private static final int LAYOUT_FRAGMENTDMPWEBVIEW = 15;

  private static final int LAYOUT_FRAGMENTDMPWORKING = 16;

  private static final int LAYOUT_FRAGMENTENTEROPT = 17;

  private static final int LAYOUT_FRAGMENTKYCACCOUNTACTIVATION = 18;

  private static final int LAYOUT_FRAGMENTKYCINPUTFULLNAME = 19;

  private static final int LAYOUT_FRAGMENTKYCINPUTUSERNAME = 20;

  private static final int LAYOUT_FRAGMENTKYCLOGINADVANCED = 21;

  private static final int LAYOUT_FRAGMENTKYCLOGINVIAOTP = 22;

  private static final int LAYOUT_FRAGMENTKYCRESETPASSWORD = 23;

  private static final int LAYOUT_FRAGMENTMEASUREECG = 24;

  private static final int LAYOUT_FRAGMENTMEASUREGLUCOSE = 25;

  private static final int LAYOUT_FRAGMENTMEASUREHOLTER = 26;

  private static final int LAYOUT_FRAGMENTMEASURESCALE = 27;

  private static final int LAYOUT_FRAGMENTMEASURETEMPERATURE = 28;

  private static final int LAYOUT_FRAGMENTMEASUREWATCH = 29;

  private static final int LAYOUT_FRAGMENTPERIPHERALSETTING = 30;

  private static final int LAYOUT_FRAGMENTPERMISSIONS = 31;

  private static final int LAYOUT_FRAGMENTPHONELINESETUP = 32;

  private static final int LAYOUT_FRAGMENTPROFILE = 33;

  private static final int LAYOUT_FRAGMENTPROFILESECTIONBOTTOM = 34;

  private static final int LAYOUT_FRAGMENTPROFILESECTIONDMPSETTING = 35;

  private static final int LAYOUT_FRAGMENTPROFILESECTIONTOP = 36;

  private static final int LAYOUT_FRAGMENTPROFILESECTIONUSERSETTING = 37;

  private static final int LAYOUT_FRAGMENTPROFILESECTIONUTILITY = 38;

  private static final int LAYOUT_FRAGMENTPUBLICSETTING = 39;

  private static final int LAYOUT_FRAGMENTPUBLICSETTINGSECTIONBOTTOM = 40;

  private static final int LAYOUT_FRAGMENTPUBLICSETTINGSECTIONUTILITY = 41;

  private static final int LAYOUT_FRAGMENTREMINDERADVANCE = 42;

  private static final int LAYOUT_FRAGMENTREMINDERCREATE = 43;

  private static final int LAYOUT_FRAGMENTREMOTESCHEDULERDETAIL = 44;

  private static final int LAYOUT_FRAGMENTSHORTCUTS = 45;

  private static final int LAYOUT_FRAGMENTSYNCBP = 46;

  private static final int LAYOUT_FRAGMENTSYNCCONTOURONE = 47;

  private static final int LAYOUT_FRAGMENTSYNCE80 = 48;

  private static final int LAYOUT_FRAGMENTSYNCHOLTER = 49;

  private static final int LAYOUT_FRAGMENTSYNCTEMPORATURE = 50;

  private static final int LAYOUT_FRAGMENTSYNCVBEAT = 51;

  /**
   * Values 52 through 67 are the 16 layouts whose names begin with item_.
   */
  private static final int LAYOUT_ITEMBLOODPRESSUREMANUALINPUT = 52;

  private static final int LAYOUT_ITEMBYODDEVICE = 53;

  private static final int LAYOUT_ITEMCHOICEDMP = 54;

  private static final int LAYOUT_ITEMCHOICESIMPLE = 55;

  private static final int LAYOUT_ITEMCONTOUR1GLUCOSE = 56;

  private static final int LAYOUT_ITEMECGOVERVIEW = 57;

  private static final int LAYOUT_ITEMHISTORYE80 = 58;

  private static final int LAYOUT_ITEMPEAKFLOWMANUALINPUT = 59;

  private static final int LAYOUT_ITEMSCHEDULEDATETITLE = 60;

  private static final int LAYOUT_ITEMSCHEDULEEVENT = 61;

  private static final int LAYOUT_ITEMSCHEDULEMONTHSTICKYTITLE = 62;

  private static final int LAYOUT_ITEMSCHEDULEMONTHTITLE = 63;

  private static final int LAYOUT_ITEMSTEP = 64;

  private static final int LAYOUT_ITEMTEMPERATURE = 65;

  private static final int LAYOUT_ITEMTITLEDATE = 66;

  private static final int LAYOUT_ITEMVITOMUSER = 67;

  /**
   * Values 68 through 74 are the layouts whose resource names themselves begin with layout_, and
   * 75 onward are names with other prefixes.
   */
  private static final int LAYOUT_LAYOUTMEASUREBPM = 68;

  private static final int LAYOUT_LAYOUTMEASUREPEDOMETER = 69;

  private static final int LAYOUT_LAYOUTMEASURESPIROMETER = 70;

  private static final int LAYOUT_LAYOUTMEASURESPO2 = 71;

  private static final int LAYOUT_LAYOUTREMOTEREPEATDAILY = 72;

  private static final int LAYOUT_LAYOUTREMOTEREPEATMONTHLY = 73;

  private static final int LAYOUT_LAYOUTREMOTEREPEATWEEKLY = 74;

  private static final int LAYOUT_LOGINOTPFRAGMENT = 75;

  private static final int LAYOUT_MEASURERESULTITEM = 76;

  private static final int LAYOUT_MEASURINGBUTTONLAYOUT = 77;

  private static final int LAYOUT_MEASURINGSTATUSLAYOUT = 78;

  /**
   * The highest index, 79, equals the number of layouts handled. A new layout would take 80 and
   * also needs an import, a put in the static block below, a switch case with its tag and an entry
   * in InnerLayoutIdLookup; if any of these is left out, one of the lookups misses it.
   */
  private static final int LAYOUT_SYNCHISTORYBPADAPTERLAYOUT = 79;

  /**
   * Maps each R.layout resource id to the local index above, folding the resource ids into the
   * dense range 1 to 79 that the switch in getDataBinder uses. The capacity of 79 matches the
   * number of puts, so the array does not grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // Runs once, when the class is initialized, before any getDataBinder call can read the table.
    // Each put must pair a resource with the constant of the same name. For example, if
    // activity_login were put with LAYOUT_ACTIVITYDMP, a login view tagged
    // "layout/activity_login_0" would reach the activity_dmp case and throw "The tag for
    // activity_dmp is invalid".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dmp, LAYOUT_ACTIVITYDMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calibration_fragment, LAYOUT_CALIBRATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calibration_spo2_fragment, LAYOUT_CALIBRATIONSPO2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calibration_spo2_item, LAYOUT_CALIBRATIONSPO2ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calibration_spo2_measure_fragment, LAYOUT_CALIBRATIONSPO2MEASUREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_indicator_calibration_layout, LAYOUT_CUSTOMINDICATORCALIBRATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unknown_sources, LAYOUT_DIALOGUNKNOWNSOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_byod_device, LAYOUT_FRAGMENTADDBYODDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_device_list_types, LAYOUT_FRAGMENTADDDEVICELISTTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_byod_device_list, LAYOUT_FRAGMENTBYODDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_holter, LAYOUT_FRAGMENTCALIBRATIONHOLTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_manual_input, LAYOUT_FRAGMENTDEVICEMANUALINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dmp_setup, LAYOUT_FRAGMENTDMPSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dmp_webview, LAYOUT_FRAGMENTDMPWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dmp_working, LAYOUT_FRAGMENTDMPWORKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_opt, LAYOUT_FRAGMENTENTEROPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kyc_account_activation, LAYOUT_FRAGMENTKYCACCOUNTACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kyc_input_fullname, LAYOUT_FRAGMENTKYCINPUTFULLNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kyc_input_username, LAYOUT_FRAGMENTKYCINPUTUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kyc_login_advanced, LAYOUT_FRAGMENTKYCLOGINADVANCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kyc_login_via_otp, LAYOUT_FRAGMENTKYCLOGINVIAOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kyc_reset_password, LAYOUT_FRAGMENTKYCRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_measure_ecg, LAYOUT_FRAGMENTMEASUREECG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_measure_glucose, LAYOUT_FRAGMENTMEASUREGLUCOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_measure_holter, LAYOUT_FRAGMENTMEASUREHOLTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_measure_scale, LAYOUT_FRAGMENTMEASURESCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_measure_temperature, LAYOUT_FRAGMENTMEASURETEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_measure_watch, LAYOUT_FRAGMENTMEASUREWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_peripheral_setting, LAYOUT_FRAGMENTPERIPHERALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permissions, LAYOUT_FRAGMENTPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_line_setup, LAYOUT_FRAGMENTPHONELINESETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_section_bottom, LAYOUT_FRAGMENTPROFILESECTIONBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_section_dmp_setting, LAYOUT_FRAGMENTPROFILESECTIONDMPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_section_top, LAYOUT_FRAGMENTPROFILESECTIONTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_section_user_setting, LAYOUT_FRAGMENTPROFILESECTIONUSERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_section_utility, LAYOUT_FRAGMENTPROFILESECTIONUTILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_setting, LAYOUT_FRAGMENTPUBLICSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_setting_section_bottom, LAYOUT_FRAGMENTPUBLICSETTINGSECTIONBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_setting_section_utility, LAYOUT_FRAGMENTPUBLICSETTINGSECTIONUTILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reminder_advance, LAYOUT_FRAGMENTREMINDERADVANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reminder_create, LAYOUT_FRAGMENTREMINDERCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_scheduler_detail, LAYOUT_FRAGMENTREMOTESCHEDULERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shortcuts, LAYOUT_FRAGMENTSHORTCUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_bp, LAYOUT_FRAGMENTSYNCBP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_contour_one, LAYOUT_FRAGMENTSYNCCONTOURONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_e80, LAYOUT_FRAGMENTSYNCE80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_holter, LAYOUT_FRAGMENTSYNCHOLTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_temporature, LAYOUT_FRAGMENTSYNCTEMPORATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_vbeat, LAYOUT_FRAGMENTSYNCVBEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blood_pressure_manual_input, LAYOUT_ITEMBLOODPRESSUREMANUALINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_byod_device, LAYOUT_ITEMBYODDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice_dmp, LAYOUT_ITEMCHOICEDMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice_simple, LAYOUT_ITEMCHOICESIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contour1_glucose, LAYOUT_ITEMCONTOUR1GLUCOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ecg_overview, LAYOUT_ITEMECGOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_e80, LAYOUT_ITEMHISTORYE80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_peak_flow_manual_input, LAYOUT_ITEMPEAKFLOWMANUALINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_date_title, LAYOUT_ITEMSCHEDULEDATETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_event, LAYOUT_ITEMSCHEDULEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_month_sticky_title, LAYOUT_ITEMSCHEDULEMONTHSTICKYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_month_title, LAYOUT_ITEMSCHEDULEMONTHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_step, LAYOUT_ITEMSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_temperature, LAYOUT_ITEMTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_date, LAYOUT_ITEMTITLEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vitom_user, LAYOUT_ITEMVITOMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_measure_bpm, LAYOUT_LAYOUTMEASUREBPM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_measure_pedometer, LAYOUT_LAYOUTMEASUREPEDOMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_measure_spirometer, LAYOUT_LAYOUTMEASURESPIROMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_measure_spo2, LAYOUT_LAYOUTMEASURESPO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_remote_repeat_daily, LAYOUT_LAYOUTREMOTEREPEATDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_remote_repeat_monthly, LAYOUT_LAYOUTREMOTEREPEATMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_remote_repeat_weekly, LAYOUT_LAYOUTREMOTEREPEATWEEKLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_otp_fragment, LAYOUT_LOGINOTPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measure_result_item, LAYOUT_MEASURERESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measuring_button_layout, LAYOUT_MEASURINGBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measuring_status_layout, LAYOUT_MEASURINGSTATUSLAYOUT);
    // A layout with no entry here looks up as 0, so getDataBinder returns null for it even when a
    // switch case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sync_history_bp_adapter_layout, LAYOUT_SYNCHISTORYBPADAPTERLAYOUT);
  }

  /**
   * Builds the binding for a layout with a single root view. It first maps layoutId to a local
   * index, then requires the root view's tag to equal the exact string recorded for that layout,
   * and only then constructs the binding class with the given component and view. An unknown
   * layout gives null. A known layout with no tag raises RuntimeException, and one with a
   * different tag raises IllegalArgumentException naming the expected layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put into the table comes back as 0, the SparseIntArray default, and
    // that skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is > 0 rather than != 0 so that only the indices 1 to 79 assigned above go on to
    // the switch.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an unknown layoutId returns null whether or not
      // the view is tagged. A null view fails here with NullPointerException, because getTag is
      // called on it.
      final Object tag = view.getTag();
      // A missing tag on a known layout is an error rather than a miss, so the caller gets a
      // RuntimeException instead of null, which would otherwise read as "layout not handled".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case returns or throws, so no case falls through. If a throw were dropped, control
      // would run into the next case, whose tag check would then fail and report the wrong layout
      // name. There is no default branch: all 79 indices have a case, and an index without one
      // would drop out of the switch to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDMP: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // any other text, simply fails the test. For example, a tag of Integer 7 yields "The tag
          // for activity_dmp is invalid. Received: 7".
          if ("layout/activity_dmp_0".equals(tag)) {
            // component is passed to the constructor without any check, so a null component
            // reaches the binding class as null.
            return new ActivityDmpBindingImpl(component, view);
          }
          // String concatenation prints the received tag through its toString, so the message
          // shows whatever object was actually found on the view.
          throw new IllegalArgumentException("The tag for activity_dmp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          // The comparison is case-sensitive, so a tag of "Layout/activity_login_0" fails and
          // throws.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_CALIBRATIONFRAGMENT: {
          // No trimming is done either, so a tag with a trailing space fails just like a wrong
          // name.
          if ("layout/calibration_fragment_0".equals(tag)) {
            return new CalibrationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calibration_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CALIBRATIONSPO2FRAGMENT: {
          // The three calibration_spo2 layouts have tags that begin alike, but equals compares the
          // whole string, so a view tagged "layout/calibration_spo2_item_0" never satisfies this
          // case's check for calibration_spo2_fragment.
          if ("layout/calibration_spo2_fragment_0".equals(tag)) {
            return new CalibrationSpo2FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calibration_spo2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CALIBRATIONSPO2ITEM: {
          if ("layout/calibration_spo2_item_0".equals(tag)) {
            return new CalibrationSpo2ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calibration_spo2_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CALIBRATIONSPO2MEASUREFRAGMENT: {
          if ("layout/calibration_spo2_measure_fragment_0".equals(tag)) {
            return new CalibrationSpo2MeasureFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calibration_spo2_measure_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMINDICATORCALIBRATIONLAYOUT: {
          if ("layout/custom_indicator_calibration_layout_0".equals(tag)) {
            return new CustomIndicatorCalibrationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_indicator_calibration_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNKNOWNSOURCES: {
          // The only layout with the dialog_ prefix, index 8. It goes through the same single-root
          // path as the fragment and activity layouts.
          if ("layout/dialog_unknown_sources_0".equals(tag)) {
            return new DialogUnknownSourcesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unknown_sources is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDBYODDEVICE: {
          if ("layout/fragment_add_byod_device_0".equals(tag)) {
            return new FragmentAddByodDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_byod_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDEVICELISTTYPES: {
          if ("layout/fragment_add_device_list_types_0".equals(tag)) {
            return new FragmentAddDeviceListTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_device_list_types is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBYODDEVICELIST: {
          // The device list screen and the row layout item_byod_device are separate entries, so a
          // row view has to be passed with the row's layoutId, not with this one.
          if ("layout/fragment_byod_device_list_0".equals(tag)) {
            return new FragmentByodDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_byod_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALIBRATIONHOLTER: {
          if ("layout/fragment_calibration_holter_0".equals(tag)) {
            return new FragmentCalibrationHolterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calibration_holter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEMANUALINPUT: {
          if ("layout/fragment_device_manual_input_0".equals(tag)) {
            // Only fragment_device_manual_input is built here. The
            // item_blood_pressure_manual_input and item_peak_flow_manual_input layouts have their
            // own cases further down and are never reached through this one.
            return new FragmentDeviceManualInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_manual_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDMPSETUP: {
          if ("layout/fragment_dmp_setup_0".equals(tag)) {
            return new FragmentDmpSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dmp_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDMPWEBVIEW: {
          if ("layout/fragment_dmp_webview_0".equals(tag)) {
            return new FragmentDmpWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dmp_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDMPWORKING: {
          if ("layout/fragment_dmp_working_0".equals(tag)) {
            return new FragmentDmpWorkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dmp_working is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTEROPT: {
          if ("layout/fragment_enter_opt_0".equals(tag)) {
            return new FragmentEnterOptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_opt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCACCOUNTACTIVATION: {
          if ("layout/fragment_kyc_account_activation_0".equals(tag)) {
            return new FragmentKycAccountActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_account_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCINPUTFULLNAME: {
          if ("layout/fragment_kyc_input_fullname_0".equals(tag)) {
            return new FragmentKycInputFullnameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_input_fullname is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCINPUTUSERNAME: {
          if ("layout/fragment_kyc_input_username_0".equals(tag)) {
            return new FragmentKycInputUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_input_username is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCLOGINADVANCED: {
          if ("layout/fragment_kyc_login_advanced_0".equals(tag)) {
            return new FragmentKycLoginAdvancedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_login_advanced is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCLOGINVIAOTP: {
          if ("layout/fragment_kyc_login_via_otp_0".equals(tag)) {
            // fragment_kyc_login_via_otp and login_otp_fragment are different resources with
            // different indices, 22 and 75, and different tags, so neither case accepts the
            // other's view.
            return new FragmentKycLoginViaOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_login_via_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCRESETPASSWORD: {
          if ("layout/fragment_kyc_reset_password_0".equals(tag)) {
            // IllegalArgumentException is unchecked, so callers are not forced to catch it, and it
            // propagates straight out of getDataBinder.
            return new FragmentKycResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEASUREECG: {
          if ("layout/fragment_measure_ecg_0".equals(tag)) {
            return new FragmentMeasureEcgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_measure_ecg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEASUREGLUCOSE: {
          if ("layout/fragment_measure_glucose_0".equals(tag)) {
            return new FragmentMeasureGlucoseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_measure_glucose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEASUREHOLTER: {
          if ("layout/fragment_measure_holter_0".equals(tag)) {
            // Holter appears in three layouts, calibration at 12, measure at 26 and sync at 49,
            // and each one is matched only by its own tag.
            return new FragmentMeasureHolterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_measure_holter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEASURESCALE: {
          if ("layout/fragment_measure_scale_0".equals(tag)) {
            return new FragmentMeasureScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_measure_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEASURETEMPERATURE: {
          if ("layout/fragment_measure_temperature_0".equals(tag)) {
            return new FragmentMeasureTemperatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_measure_temperature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEASUREWATCH: {
          if ("layout/fragment_measure_watch_0".equals(tag)) {
            return new FragmentMeasureWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_measure_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERIPHERALSETTING: {
          if ("layout/fragment_peripheral_setting_0".equals(tag)) {
            return new FragmentPeripheralSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_peripheral_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONS: {
          if ("layout/fragment_permissions_0".equals(tag)) {
            return new FragmentPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONELINESETUP: {
          if ("layout/fragment_phone_line_setup_0".equals(tag)) {
            return new FragmentPhoneLineSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_line_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          // A view inflated from one of the fragment_profile_section layouts but passed with the
          // layoutId of fragment_profile lands here and throws, because its tag names the section
          // layout. layoutId and the root tag must refer to the same layout.
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILESECTIONBOTTOM: {
          if ("layout/fragment_profile_section_bottom_0".equals(tag)) {
            return new FragmentProfileSectionBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_section_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILESECTIONDMPSETTING: {
          if ("layout/fragment_profile_section_dmp_setting_0".equals(tag)) {
            return new FragmentProfileSectionDmpSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_section_dmp_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILESECTIONTOP: {
          if ("layout/fragment_profile_section_top_0".equals(tag)) {
            return new FragmentProfileSectionTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_section_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILESECTIONUSERSETTING: {
          if ("layout/fragment_profile_section_user_setting_0".equals(tag)) {
            return new FragmentProfileSectionUserSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_section_user_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILESECTIONUTILITY: {
          if ("layout/fragment_profile_section_utility_0".equals(tag)) {
            return new FragmentProfileSectionUtilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_section_utility is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICSETTING: {
          if ("layout/fragment_public_setting_0".equals(tag)) {
            return new FragmentPublicSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_public_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICSETTINGSECTIONBOTTOM: {
          if ("layout/fragment_public_setting_section_bottom_0".equals(tag)) {
            return new FragmentPublicSettingSectionBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_public_setting_section_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICSETTINGSECTIONUTILITY: {
          if ("layout/fragment_public_setting_section_utility_0".equals(tag)) {
            return new FragmentPublicSettingSectionUtilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_public_setting_section_utility is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDERADVANCE: {
          if ("layout/fragment_reminder_advance_0".equals(tag)) {
            return new FragmentReminderAdvanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminder_advance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDERCREATE: {
          if ("layout/fragment_reminder_create_0".equals(tag)) {
            return new FragmentReminderCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminder_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOTESCHEDULERDETAIL: {
          if ("layout/fragment_remote_scheduler_detail_0".equals(tag)) {
            return new FragmentRemoteSchedulerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_scheduler_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTCUTS: {
          if ("layout/fragment_shortcuts_0".equals(tag)) {
            return new FragmentShortcutsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shortcuts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYNCBP: {
          if ("layout/fragment_sync_bp_0".equals(tag)) {
            return new FragmentSyncBpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sync_bp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYNCCONTOURONE: {
          if ("layout/fragment_sync_contour_one_0".equals(tag)) {
            return new FragmentSyncContourOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sync_contour_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYNCE80: {
          if ("layout/fragment_sync_e80_0".equals(tag)) {
            return new FragmentSyncE80BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sync_e80 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYNCHOLTER: {
          if ("layout/fragment_sync_holter_0".equals(tag)) {
            return new FragmentSyncHolterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sync_holter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYNCTEMPORATURE: {
          // The spelling temporature appears in the resource name, in this tag literal, in the
          // error message and in InnerLayoutIdLookup, so renaming the resource means changing all
          // four together.
          if ("layout/fragment_sync_temporature_0".equals(tag)) {
            return new FragmentSyncTemporatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sync_temporature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYNCVBEAT: {
          if ("layout/fragment_sync_vbeat_0".equals(tag)) {
            return new FragmentSyncVbeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sync_vbeat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLOODPRESSUREMANUALINPUT: {
          if ("layout/item_blood_pressure_manual_input_0".equals(tag)) {
            // Item layouts go through the same tag check as screens. If code has replaced a row's
            // root tag with setTag, even a correctly inflated row fails this check.
            return new ItemBloodPressureManualInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blood_pressure_manual_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBYODDEVICE: {
          if ("layout/item_byod_device_0".equals(tag)) {
            return new ItemByodDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_byod_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOICEDMP: {
          if ("layout/item_choice_dmp_0".equals(tag)) {
            return new ItemChoiceDmpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choice_dmp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOICESIMPLE: {
          if ("layout/item_choice_simple_0".equals(tag)) {
            return new ItemChoiceSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choice_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTOUR1GLUCOSE: {
          // Digits in a resource name, like the 1 in item_contour1_glucose, carry over unchanged
          // into the tag and the binding class name.
          if ("layout/item_contour1_glucose_0".equals(tag)) {
            return new ItemContour1GlucoseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contour1_glucose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMECGOVERVIEW: {
          if ("layout/item_ecg_overview_0".equals(tag)) {
            return new ItemEcgOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ecg_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYE80: {
          if ("layout/item_history_e80_0".equals(tag)) {
            return new ItemHistoryE80BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_e80 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPEAKFLOWMANUALINPUT: {
          if ("layout/item_peak_flow_manual_input_0".equals(tag)) {
            return new ItemPeakFlowManualInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_peak_flow_manual_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULEDATETITLE: {
          if ("layout/item_schedule_date_title_0".equals(tag)) {
            return new ItemScheduleDateTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_date_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULEEVENT: {
          if ("layout/item_schedule_event_0".equals(tag)) {
            return new ItemScheduleEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULEMONTHSTICKYTITLE: {
          if ("layout/item_schedule_month_sticky_title_0".equals(tag)) {
            // The sticky month title and the plain month title are separate layouts, 62 and 63,
            // and the tag check alone tells them apart when their views arrive.
            return new ItemScheduleMonthStickyTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_month_sticky_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULEMONTHTITLE: {
          if ("layout/item_schedule_month_title_0".equals(tag)) {
            return new ItemScheduleMonthTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_month_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTEP: {
          if ("layout/item_step_0".equals(tag)) {
            return new ItemStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPERATURE: {
          if ("layout/item_temperature_0".equals(tag)) {
            return new ItemTemperatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_temperature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLEDATE: {
          if ("layout/item_title_date_0".equals(tag)) {
            // item_title_date at 66 and item_schedule_date_title at 60 are separate layouts with
            // separate binding classes.
            return new ItemTitleDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVITOMUSER: {
          if ("layout/item_vitom_user_0".equals(tag)) {
            return new ItemVitomUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vitom_user is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEASUREBPM: {
          // In "layout/layout_measure_bpm_0" the first "layout" is the prefix shared by every tag,
          // and the second belongs to the resource name.
          if ("layout/layout_measure_bpm_0".equals(tag)) {
            return new LayoutMeasureBpmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_measure_bpm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEASUREPEDOMETER: {
          if ("layout/layout_measure_pedometer_0".equals(tag)) {
            return new LayoutMeasurePedometerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_measure_pedometer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEASURESPIROMETER: {
          if ("layout/layout_measure_spirometer_0".equals(tag)) {
            return new LayoutMeasureSpirometerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_measure_spirometer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEASURESPO2: {
          if ("layout/layout_measure_spo2_0".equals(tag)) {
            return new LayoutMeasureSpo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_measure_spo2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREMOTEREPEATDAILY: {
          if ("layout/layout_remote_repeat_daily_0".equals(tag)) {
            return new LayoutRemoteRepeatDailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_remote_repeat_daily is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREMOTEREPEATMONTHLY: {
          if ("layout/layout_remote_repeat_monthly_0".equals(tag)) {
            // The three remote repeat layouts take 72, 73 and 74 in alphabetical order, daily,
            // monthly, weekly, not in order of period length.
            return new LayoutRemoteRepeatMonthlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_remote_repeat_monthly is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREMOTEREPEATWEEKLY: {
          if ("layout/layout_remote_repeat_weekly_0".equals(tag)) {
            return new LayoutRemoteRepeatWeeklyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_remote_repeat_weekly is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINOTPFRAGMENT: {
          if ("layout/login_otp_fragment_0".equals(tag)) {
            // Its name does not start with fragment_, so its index is 75, outside the fragment
            // range of 9 to 51.
            return new LoginOtpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_otp_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASURERESULTITEM: {
          if ("layout/measure_result_item_0".equals(tag)) {
            // measure_result_item sorts before the two measuring_ layouts because "measure_"
            // precedes "measuring" alphabetically, which gives it 76 and them 77 and 78.
            return new MeasureResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASURINGBUTTONLAYOUT: {
          if ("layout/measuring_button_layout_0".equals(tag)) {
            return new MeasuringButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measuring_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASURINGSTATUSLAYOUT: {
          if ("layout/measuring_status_layout_0".equals(tag)) {
            return new MeasuringStatusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measuring_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SYNCHISTORYBPADAPTERLAYOUT: {
          if ("layout/sync_history_bp_adapter_layout_0".equals(tag)) {
            // The last case, index 79. Any index past it has no case.
            return new SyncHistoryBpAdapterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sync_history_bp_adapter_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. null tells the caller this
    // mapper has no binding for the layout.
    return null;
  }

  /**
   * Counterpart for bindings built from several root views. No layout here is handled that way, so
   * the method returns null in every case; before that, for a known layoutId, it still requires
   * the first view to carry a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] below cannot throw NullPointerException for a null array or
    // ArrayIndexOutOfBoundsException for an empty one.
    if(views == null || views.length == 0) {
      // An empty array counts as a miss and returns null before the layout lookup, even for a
      // layoutId this mapper knows.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined, and the other views are never read. A null
      // element at index 0 throws NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view method, so a missing tag fails the
        // same way whichever overload the caller uses.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even with a valid tag the result is null, because no case builds a binding from several
    // views.
    return null;
  }

  /**
   * Reverse lookup from a binding tag string to its R.layout id, using InnerLayoutIdLookup.
   * "layout/item_step_0" gives R.layout.item_step, while "layout/item_step_1" or a bare
   * "item_step" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so it never triggers that
    // class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the 79-entry map is built
    // only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss becomes 0 explicitly. 0
    // works as the not-found value because it is not a valid Android resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding property index, from InnerBrLookup. Indices 0 to 47
   * are defined. Any other value, negatives included, gives null, because SparseArray.get yields
   * null for a missing key. For example, 13 gives "glucose", 0 gives "_all" and 48 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Unlike getLayoutId there is no step that turns a miss into a default, so a miss goes back to
    // the caller as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers that this module's bindings rely on; here that is only the base adapters
   * mapper from the androidx data binding library. Each call creates a new list and a new mapper
   * instance, so a caller can keep or change the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because that class has the same simple name as this one, and an
    // import would clash with the class being declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-name table. As a nested static class it is initialized on first use,
   * so the table is filled only when convertBrIdToString first runs, not when DataBinderMapperImpl
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 48 entries with keys 0 to 47 and no gaps; the capacity matches that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
      // Index 0 is "_all", the name the data binding library uses for a change that affects every
      // property. The remaining names follow in alphabetical order from index 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "canRemindControl");
      sKeys.put(2, "confirmPassword");
      sKeys.put(3, "date");
      sKeys.put(4, "diastolic");
      sKeys.put(5, "dob");
      sKeys.put(6, "endDate");
      sKeys.put(7, "fef2575");
      sKeys.put(8, "fev1");
      sKeys.put(9, "fev6");
      sKeys.put(10, "firstName");
      sKeys.put(11, "fragment");
      sKeys.put(12, "fvc");
      sKeys.put(13, "glucose");
      sKeys.put(14, "handler");
      sKeys.put(15, "helper");
      sKeys.put(16, "highRisk");
      sKeys.put(17, "interval");
      sKeys.put(18, "isAlarmEnable");
      sKeys.put(19, "isEditMode");
      sKeys.put(20, "lastName");
      sKeys.put(21, "localizedUnit");
      sKeys.put(22, "mediumRisk");
      sKeys.put(23, "message");
      sKeys.put(24, "newPassword");
      sKeys.put(25, "noAlarm");
      sKeys.put(26, "note");
      sKeys.put(27, "onDay");
      sKeys.put(28, "pef");
      sKeys.put(29, "phoneNumber");
      sKeys.put(30, "record");
      sKeys.put(31, "recordData");
      sKeys.put(32, "reminder");
      sKeys.put(33, "showNote");
      sKeys.put(34, "showOnDay");
      sKeys.put(35, "showReminder");
      sKeys.put(36, "showWeekDay");
      sKeys.put(37, "source");
      sKeys.put(38, "systolic");
      sKeys.put(39, "time");
      sKeys.put(40, "title");
      sKeys.put(41, "user");
      sKeys.put(42, "userName");
      sKeys.put(43, "validateModel");
      sKeys.put(44, "view");
      sKeys.put(45, "viewModel");
      // viewModel and vm are separate entries at 45 and 46, and the table treats them as distinct
      // names, not aliases.
      sKeys.put(46, "vm");
      // Keys must stay unique: a second put with a key already present replaces the earlier name
      // instead of adding a new one.
      sKeys.put(47, "weekDay");
    }
  }

  /**
   * Holder for the tag-to-resource map that getLayoutId reads. Each key is the literal that the
   * matching switch case in getDataBinder compares against, and each value is the R.layout id
   * registered in INTERNAL_LAYOUT_ID_LOOKUP. So getLayoutId("layout/fragment_sync_bp_0") returns
   * R.layout.fragment_sync_bp, which getDataBinder maps to 46 and, given a view with that tag,
   * turns into FragmentSyncBpBindingImpl.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity of 79, one per layout. It is only a sizing hint and sets no limit on the
     * number of entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Keys follow the pattern "layout/" plus the resource name plus "_0", the same as the tags
      // checked in getDataBinder. A key that differs from its switch literal by even one character
      // makes getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_dmp_0", R.layout.activity_dmp);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/calibration_fragment_0", R.layout.calibration_fragment);
      sKeys.put("layout/calibration_spo2_fragment_0", R.layout.calibration_spo2_fragment);
      sKeys.put("layout/calibration_spo2_item_0", R.layout.calibration_spo2_item);
      sKeys.put("layout/calibration_spo2_measure_fragment_0", R.layout.calibration_spo2_measure_fragment);
      sKeys.put("layout/custom_indicator_calibration_layout_0", R.layout.custom_indicator_calibration_layout);
      sKeys.put("layout/dialog_unknown_sources_0", R.layout.dialog_unknown_sources);
      sKeys.put("layout/fragment_add_byod_device_0", R.layout.fragment_add_byod_device);
      sKeys.put("layout/fragment_add_device_list_types_0", R.layout.fragment_add_device_list_types);
      sKeys.put("layout/fragment_byod_device_list_0", R.layout.fragment_byod_device_list);
      sKeys.put("layout/fragment_calibration_holter_0", R.layout.fragment_calibration_holter);
      sKeys.put("layout/fragment_device_manual_input_0", R.layout.fragment_device_manual_input);
      sKeys.put("layout/fragment_dmp_setup_0", R.layout.fragment_dmp_setup);
      sKeys.put("layout/fragment_dmp_webview_0", R.layout.fragment_dmp_webview);
      sKeys.put("layout/fragment_dmp_working_0", R.layout.fragment_dmp_working);
      sKeys.put("layout/fragment_enter_opt_0", R.layout.fragment_enter_opt);
      sKeys.put("layout/fragment_kyc_account_activation_0", R.layout.fragment_kyc_account_activation);
      sKeys.put("layout/fragment_kyc_input_fullname_0", R.layout.fragment_kyc_input_fullname);
      sKeys.put("layout/fragment_kyc_input_username_0", R.layout.fragment_kyc_input_username);
      sKeys.put("layout/fragment_kyc_login_advanced_0", R.layout.fragment_kyc_login_advanced);
      sKeys.put("layout/fragment_kyc_login_via_otp_0", R.layout.fragment_kyc_login_via_otp);
      sKeys.put("layout/fragment_kyc_reset_password_0", R.layout.fragment_kyc_reset_password);
      sKeys.put("layout/fragment_measure_ecg_0", R.layout.fragment_measure_ecg);
      sKeys.put("layout/fragment_measure_glucose_0", R.layout.fragment_measure_glucose);
      sKeys.put("layout/fragment_measure_holter_0", R.layout.fragment_measure_holter);
      sKeys.put("layout/fragment_measure_scale_0", R.layout.fragment_measure_scale);
      sKeys.put("layout/fragment_measure_temperature_0", R.layout.fragment_measure_temperature);
      sKeys.put("layout/fragment_measure_watch_0", R.layout.fragment_measure_watch);
      sKeys.put("layout/fragment_peripheral_setting_0", R.layout.fragment_peripheral_setting);
      sKeys.put("layout/fragment_permissions_0", R.layout.fragment_permissions);
      sKeys.put("layout/fragment_phone_line_setup_0", R.layout.fragment_phone_line_setup);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_section_bottom_0", R.layout.fragment_profile_section_bottom);
      sKeys.put("layout/fragment_profile_section_dmp_setting_0", R.layout.fragment_profile_section_dmp_setting);
      sKeys.put("layout/fragment_profile_section_top_0", R.layout.fragment_profile_section_top);
      sKeys.put("layout/fragment_profile_section_user_setting_0", R.layout.fragment_profile_section_user_setting);
      sKeys.put("layout/fragment_profile_section_utility_0", R.layout.fragment_profile_section_utility);
      sKeys.put("layout/fragment_public_setting_0", R.layout.fragment_public_setting);
      sKeys.put("layout/fragment_public_setting_section_bottom_0", R.layout.fragment_public_setting_section_bottom);
      sKeys.put("layout/fragment_public_setting_section_utility_0", R.layout.fragment_public_setting_section_utility);
      sKeys.put("layout/fragment_reminder_advance_0", R.layout.fragment_reminder_advance);
      sKeys.put("layout/fragment_reminder_create_0", R.layout.fragment_reminder_create);
      sKeys.put("layout/fragment_remote_scheduler_detail_0", R.layout.fragment_remote_scheduler_detail);
      sKeys.put("layout/fragment_shortcuts_0", R.layout.fragment_shortcuts);
      sKeys.put("layout/fragment_sync_bp_0", R.layout.fragment_sync_bp);
      sKeys.put("layout/fragment_sync_contour_one_0", R.layout.fragment_sync_contour_one);
      sKeys.put("layout/fragment_sync_e80_0", R.layout.fragment_sync_e80);
      sKeys.put("layout/fragment_sync_holter_0", R.layout.fragment_sync_holter);
      sKeys.put("layout/fragment_sync_temporature_0", R.layout.fragment_sync_temporature);
      sKeys.put("layout/fragment_sync_vbeat_0", R.layout.fragment_sync_vbeat);
      sKeys.put("layout/item_blood_pressure_manual_input_0", R.layout.item_blood_pressure_manual_input);
      sKeys.put("layout/item_byod_device_0", R.layout.item_byod_device);
      sKeys.put("layout/item_choice_dmp_0", R.layout.item_choice_dmp);
      sKeys.put("layout/item_choice_simple_0", R.layout.item_choice_simple);
      sKeys.put("layout/item_contour1_glucose_0", R.layout.item_contour1_glucose);
      sKeys.put("layout/item_ecg_overview_0", R.layout.item_ecg_overview);
      sKeys.put("layout/item_history_e80_0", R.layout.item_history_e80);
      sKeys.put("layout/item_peak_flow_manual_input_0", R.layout.item_peak_flow_manual_input);
      sKeys.put("layout/item_schedule_date_title_0", R.layout.item_schedule_date_title);
      sKeys.put("layout/item_schedule_event_0", R.layout.item_schedule_event);
      sKeys.put("layout/item_schedule_month_sticky_title_0", R.layout.item_schedule_month_sticky_title);
      sKeys.put("layout/item_schedule_month_title_0", R.layout.item_schedule_month_title);
      sKeys.put("layout/item_step_0", R.layout.item_step);
      sKeys.put("layout/item_temperature_0", R.layout.item_temperature);
      sKeys.put("layout/item_title_date_0", R.layout.item_title_date);
      sKeys.put("layout/item_vitom_user_0", R.layout.item_vitom_user);
      sKeys.put("layout/layout_measure_bpm_0", R.layout.layout_measure_bpm);
      sKeys.put("layout/layout_measure_pedometer_0", R.layout.layout_measure_pedometer);
      sKeys.put("layout/layout_measure_spirometer_0", R.layout.layout_measure_spirometer);
      sKeys.put("layout/layout_measure_spo2_0", R.layout.layout_measure_spo2);
      sKeys.put("layout/layout_remote_repeat_daily_0", R.layout.layout_remote_repeat_daily);
      sKeys.put("layout/layout_remote_repeat_monthly_0", R.layout.layout_remote_repeat_monthly);
      sKeys.put("layout/layout_remote_repeat_weekly_0", R.layout.layout_remote_repeat_weekly);
      sKeys.put("layout/login_otp_fragment_0", R.layout.login_otp_fragment);
      sKeys.put("layout/measure_result_item_0", R.layout.measure_result_item);
      sKeys.put("layout/measuring_button_layout_0", R.layout.measuring_button_layout);
      sKeys.put("layout/measuring_status_layout_0", R.layout.measuring_status_layout);
      // Last entry. The map holds exactly one key per switch case, 79 in all, and no two keys map
      // to the same resource.
      sKeys.put("layout/sync_history_bp_adapter_layout_0", R.layout.sync_history_bp_adapter_layout);
    }
  }
}
