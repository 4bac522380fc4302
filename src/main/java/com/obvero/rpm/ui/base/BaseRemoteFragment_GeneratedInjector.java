/*
 * Entry point in the fragment component: Hilt_BaseRemoteFragment.inject casts its component to
 * this interface to set the BaseRemoteFragment's fields.
 */
package com.obvero.rpm.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseRemoteFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseRemoteFragment_GeneratedInjector {
  void injectBaseRemoteFragment(BaseRemoteFragment baseRemoteFragment);
}
