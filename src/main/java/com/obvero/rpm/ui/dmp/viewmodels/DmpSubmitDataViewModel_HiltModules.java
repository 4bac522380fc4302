/*
 * Registers DmpSubmitDataViewModel with Hilt's view model lookup. BindsModule maps the instance
 * under its class-name key, and KeyModule adds that same string to a set.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpSubmitDataViewModel_HiltModules {
  private DmpSubmitDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel")
    public abstract ViewModel binds(DmpSubmitDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel";
    }
  }
}
