/*
 * Lets Hilt_SettingUnitsFragment.inject set the fragment's injected members by casting its
 * fragment component, which implements this interface, to this type.
 */
package com.obvero.rpm.ui.setting_unit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingUnitsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingUnitsFragment_GeneratedInjector {
  void injectSettingUnitsFragment(SettingUnitsFragment settingUnitsFragment);
}
