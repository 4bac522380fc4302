/*
 * Entry point in the fragment component through which Hilt_FragmentPhoneLineSetup's inject fills a
 * FragmentPhoneLineSetup's fields; inject casts the component to this interface.
 */
package com.obvero.rpm.ui.phoneline_setup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentPhoneLineSetup.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentPhoneLineSetup_GeneratedInjector {
  void injectFragmentPhoneLineSetup(FragmentPhoneLineSetup fragmentPhoneLineSetup);
}
