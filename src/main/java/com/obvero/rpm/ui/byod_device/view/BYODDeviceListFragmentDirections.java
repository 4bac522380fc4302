/*
 * Navigation actions out of the BYOD device list. The add-device action stores its two string
 * arguments in a map under the BYOD_DEVICE_DATA and BYOD_MANUAL_DEVICE_DATA keys and copies them
 * into a new Bundle each time navigation asks for arguments. Equality and hash combine that map
 * with the action id. The tutorial action is handed to the main graph's directions.
 */
package com.obvero.rpm.ui.byod_device.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class BYODDeviceListFragmentDirections {
  private BYODDeviceListFragmentDirections() {
  }

  @NonNull
  public static ActionNavigationByodDeviceListToAddByodDevice actionNavigationByodDeviceListToAddByodDevice(
      @NonNull String BYODDEVICEDATA, @Nullable String BYODMANUALDEVICEDATA) {
    return new ActionNavigationByodDeviceListToAddByodDevice(BYODDEVICEDATA, BYODMANUALDEVICEDATA);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  public static class ActionNavigationByodDeviceListToAddByodDevice implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavigationByodDeviceListToAddByodDevice(@NonNull String BYODDEVICEDATA,
        @Nullable String BYODMANUALDEVICEDATA) {
      // Null device data is rejected at construction. The manual data may be null and is still
      // put, so its key exists either way.
      if (BYODDEVICEDATA == null) {
        throw new IllegalArgumentException("Argument \"BYOD_DEVICE_DATA\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("BYOD_DEVICE_DATA", BYODDEVICEDATA);
      this.arguments.put("BYOD_MANUAL_DEVICE_DATA", BYODMANUALDEVICEDATA);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor puts both keys, so the Bundle always carries both strings, and the manual
      // one may be null.
      if (arguments.containsKey("BYOD_DEVICE_DATA")) {
        __result.putString("BYOD_DEVICE_DATA", (String) arguments.get("BYOD_DEVICE_DATA"));
      }
      if (arguments.containsKey("BYOD_MANUAL_DEVICE_DATA")) {
        __result.putString("BYOD_MANUAL_DEVICE_DATA", (String) arguments.get("BYOD_MANUAL_DEVICE_DATA"));
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBYODDEVICEDATA() {
      return (String) arguments.get("BYOD_DEVICE_DATA");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getBYODMANUALDEVICEDATA() {
      return (String) arguments.get("BYOD_MANUAL_DEVICE_DATA");
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_byod_device_list_to_add_byod_device;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavigationByodDeviceListToAddByodDevice that = (ActionNavigationByodDeviceListToAddByodDevice) object;
      // Two actions are equal when their argument maps match and their action ids are equal; a
      // null manual value matches only another null.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Worked: with arguments hashing to h and action id a, the hash is 31 * h + a, which may
      // wrap in int arithmetic.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionNavigationByodDeviceListToAddByodDevice(actionId=" + getActionId() + "){"
          + "BYODDEVICEDATA=" + getBYODDEVICEDATA()
          + ", BYODMANUALDEVICEDATA=" + getBYODMANUALDEVICEDATA()
          + "}";
    }
  }
}
