/*
 * Wraps KeyModule.provide() as a Dagger Factory<String>; get() delegates to the static provide(),
 * which null-checks the string before returning it.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpSubmitDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpSubmitDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DmpSubmitDataViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the shared instance is built on the first create() call, and JVM class
   * initialization keeps that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final DmpSubmitDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpSubmitDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
