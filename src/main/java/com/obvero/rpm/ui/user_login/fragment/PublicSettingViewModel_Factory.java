/*
 * Supplies PublicSettingViewModel instances, which need no dependencies. create returns one shared
 * factory, while get and newInstance build a new view model on every call.
 */
package com.obvero.rpm.ui.user_login.fragment;

import dagger.internal.Factory;

public final class PublicSettingViewModel_Factory implements Factory<PublicSettingViewModel> {
  @Override
  public PublicSettingViewModel get() {
    return newInstance();
  }

  public static PublicSettingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicSettingViewModel newInstance() {
    return new PublicSettingViewModel();
  }

  /**
   * The holder class creates the factory only when create first reads INSTANCE. Class
   * initialization guarantees that happens once.
   */
  private static final class InstanceHolder {
    private static final PublicSettingViewModel_Factory INSTANCE = new PublicSettingViewModel_Factory();
  }
}
