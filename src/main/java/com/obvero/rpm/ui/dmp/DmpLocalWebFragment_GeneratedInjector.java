/*
 * Entry point in the fragment component: Hilt_DmpLocalWebFragment.inject casts its component to
 * this interface and calls injectDmpLocalWebFragment once, during the first attach.
 */
package com.obvero.rpm.ui.dmp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DmpLocalWebFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DmpLocalWebFragment_GeneratedInjector {
  void injectDmpLocalWebFragment(DmpLocalWebFragment dmpLocalWebFragment);
}
