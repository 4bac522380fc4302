package com.obvero.rpm.di;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Gives Hilt's view-model factory the creation extras it reads: the saved-state owner, the view-model
 * store owner and the default arguments. Hilt 2.43 takes them from CreationExtras, which the activity
 * (1.2) and fragment (1.3) libraries of this app don't hand to the factory, so each Hilt_ base wraps
 * its factory here.
 */
public final class HiltViewModelExtras {
    private HiltViewModelExtras() {
    }

    public static <O extends SavedStateRegistryOwner & ViewModelStoreOwner> ViewModelProvider.Factory of(
            @NonNull O owner, @Nullable Bundle defaultArgs, @NonNull ViewModelProvider.Factory hiltFactory) {
        // The saved-state handles can only be enabled before the owner is started; the first call
        // (while the owner is created) does it, later calls find them enabled.
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        if (state == Lifecycle.State.INITIALIZED || state == Lifecycle.State.CREATED) {
            SavedStateHandleSupport.enableSavedStateHandles(owner);
        }
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return create(modelClass, CreationExtras.Empty.INSTANCE);
            }

            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
                MutableCreationExtras all = new MutableCreationExtras(extras);
                all.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, owner);
                all.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, owner);
                if (defaultArgs != null) all.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, defaultArgs);
                return hiltFactory.create(modelClass, all);
            }
        };
    }
}
