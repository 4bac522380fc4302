/*
 * Integer IDs naming the properties and variables a data binding layout can refer to; code passes
 * them to calls such as notifyPropertyChanged or setVariable to say which bound value changed or
 * is being set. IDs run from 0 to 47 in alphabetical order of name, so refer to them by constant,
 * not by number.
 */
package com.obvero.rpm;

public class BR {
  /**
   * Zero is the data binding library's special ID meaning every property changed, so notifying it
   * makes all bindings on the object re-read their values.
   */
  public static final int _all = 0;

  public static final int canRemindControl = 1;

  public static final int confirmPassword = 2;

  public static final int date = 3;

  public static final int diastolic = 4;

  public static final int dob = 5;

  public static final int endDate = 6;

  public static final int fef2575 = 7;

  public static final int fev1 = 8;

  public static final int fev6 = 9;

  public static final int firstName = 10;

  public static final int fragment = 11;

  public static final int fvc = 12;

  public static final int glucose = 13;

  public static final int handler = 14;

  public static final int helper = 15;

  public static final int highRisk = 16;

  public static final int interval = 17;

  public static final int isAlarmEnable = 18;

  public static final int isEditMode = 19;

  public static final int lastName = 20;

  public static final int localizedUnit = 21;

  public static final int mediumRisk = 22;

  public static final int message = 23;

  public static final int newPassword = 24;

  public static final int noAlarm = 25;

  public static final int note = 26;

  public static final int onDay = 27;

  public static final int pef = 28;

  public static final int phoneNumber = 29;

  public static final int record = 30;

  public static final int recordData = 31;

  public static final int reminder = 32;

  public static final int showNote = 33;

  public static final int showOnDay = 34;

  public static final int showReminder = 35;

  public static final int showWeekDay = 36;

  public static final int source = 37;

  public static final int systolic = 38;

  public static final int time = 39;

  public static final int title = 40;

  public static final int user = 41;

  public static final int userName = 42;

  public static final int validateModel = 43;

  public static final int view = 44;

  public static final int viewModel = 45;

  /**
   * Both vm and viewModel exist as separate IDs; a layout variable bound under one is not reached
   * by setting the other.
   */
  public static final int vm = 46;

  /**
   * Highest ID; together with _all there are 48 IDs.
   */
  public static final int weekDay = 47;
}
