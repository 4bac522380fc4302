/*
 * Entry point on the fragment component that Hilt_ShortcutsFragment.inject casts to and calls
 * once, passing the fragment whose fields are set.
 */
package com.obvero.rpm.ui.shortcuts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShortcutsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShortcutsFragment_GeneratedInjector {
  void injectShortcutsFragment(ShortcutsFragment shortcutsFragment);
}
