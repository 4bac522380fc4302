/*
 * Entry point in the fragment component that Hilt_AssetWebViewFragment uses to inject the
 * dependencies of an AssetWebViewFragment.
 */
package com.obvero.rpm.ui.asset_webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AssetWebViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AssetWebViewFragment_GeneratedInjector {
  /**
   * Called once per fragment instance, from inject.
   */
  void injectAssetWebViewFragment(AssetWebViewFragment assetWebViewFragment);
}
