package com.obvero.rpm.ui.activity;

import com.obvero.rpm.ui.base.BaseAuthActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FragmentFactoryActivity. BaseAuthActivity already holds the component, so this
 * only injects FragmentFactoryActivity.
 */
public abstract class Hilt_FragmentFactoryActivity extends BaseAuthActivity {
  private boolean injected = false;

  Hilt_FragmentFactoryActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentFactoryActivity_GeneratedInjector) this.generatedComponent()).injectFragmentFactoryActivity(UnsafeCasts.<FragmentFactoryActivity>unsafeCast(this));
    }
  }
}
