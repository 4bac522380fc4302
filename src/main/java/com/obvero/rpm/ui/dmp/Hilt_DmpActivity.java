/*
 * Base class of DmpActivity that hooks injection into a context-available callback registered by
 * its constructor, and then also enables SavedStateHandle support for the activity. The activity
 * component manager is created lazily under a lock. The default view-model factory gets the
 * launching intent's extras through HiltViewModelExtras.of along with Hilt's activity factory.
 */
package com.obvero.rpm.ui.dmp;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import com.obvero.rpm.ui.base.BaseActivity;

import com.obvero.rpm.di.HiltViewModelExtras;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DmpActivity: it injects the activity once its context is available, before
 * onCreate runs.
 */
public abstract class Hilt_DmpActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in componentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * inject sets this before calling the injector, so injection runs once per activity instance.
   */
  private boolean injected = false;

  Hilt_DmpActivity() {
    super();
    // The listener is added in the constructor, before the activity is given its context.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
        // DmpListFragment asks for the activity's view models once the activity runs.
        SavedStateHandleSupport.enableSavedStateHandles(Hilt_DmpActivity.this);
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Protected so a subclass may supply another manager; componentManager calls it at most once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DmpActivity_GeneratedInjector) this.generatedComponent()).injectDmpActivity(UnsafeCasts.<DmpActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A null intent gives null extras instead of failing.
    return HiltViewModelExtras.of(this, getIntent() != null ? getIntent().getExtras() : null, DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
  }
}
