/*
 * Entry point in the fragment component through which Hilt_AgentWebFragment injects the
 * dependencies of an AgentWebFragment.
 */
package com.obvero.rpm.ui.agent_webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AgentWebFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AgentWebFragment_GeneratedInjector {
  /**
   * Called once per fragment instance, from inject.
   */
  void injectAgentWebFragment(AgentWebFragment agentWebFragment);
}
