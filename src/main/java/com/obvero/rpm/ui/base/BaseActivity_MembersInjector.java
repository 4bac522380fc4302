package com.obvero.rpm.ui.base;

import com.obvero.rpm.services.Starter;

/**
 * Sets the @Inject fields that BaseActivity declares, for it and its subclasses. Each setter
 * writes the field directly, so the field must stay visible in this package.
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  public static void injectStarter(BaseActivity instance, Starter starter) {
    instance.starter = starter;
  }
}
