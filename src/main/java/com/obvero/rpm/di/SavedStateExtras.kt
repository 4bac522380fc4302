package com.obvero.rpm.di

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Hilt's view-model factory makes each view model's SavedStateHandle from the CreationExtras that
 * fragment and activity 1.5 hand in (the owner, its store and its arguments). The fragment 1.3 and
 * activity 1.2 this app links hand in none, so the screens' factories add them here.
 */
object SavedStateExtras {
    private const val PROVIDER_KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider"

    @JvmStatic
    fun <T> wrap(owner: T, args: Bundle?, factory: ViewModelProvider.Factory): ViewModelProvider.Factory
            where T : SavedStateRegistryOwner, T : ViewModelStoreOwner = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = factory.create(modelClass)

        override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
            if (owner.savedStateRegistry.getSavedStateProvider(PROVIDER_KEY) == null) owner.enableSavedStateHandles()
            val full = MutableCreationExtras(extras)
            full[SAVED_STATE_REGISTRY_OWNER_KEY] = owner
            full[VIEW_MODEL_STORE_OWNER_KEY] = owner
            args?.let { full[DEFAULT_ARGS_KEY] = it }
            return factory.create(modelClass, full)
        }
    }
}
