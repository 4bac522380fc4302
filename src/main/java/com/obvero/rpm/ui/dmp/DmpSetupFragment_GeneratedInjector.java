/*
 * Fragment-component entry point whose injectDmpSetupFragment method performs member injection on
 * the DmpSetupFragment passed to it.
 */
package com.obvero.rpm.ui.dmp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DmpSetupFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DmpSetupFragment_GeneratedInjector {
  void injectDmpSetupFragment(DmpSetupFragment dmpSetupFragment);
}
