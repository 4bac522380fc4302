package com.obvero.rpm.helper.extension

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

import timber.log.Timber

/**
 * Navigates only when the current destination knows the action (or the target destination exists),
 * so a second tap after navigation has already happened is ignored instead of crashing.
 */
fun NavController.safeNavigate(directions: NavDirections) {
    if (canNavigate(directions.actionId)) {
        navigate(directions)
    } else {
        Timber.w("safeNavigate: no action %d from %s", directions.actionId, currentDestination)
    }
}

fun NavController.safeNavigate(@IdRes resId: Int) = safeNavigate(resId, null)

fun NavController.safeNavigate(@IdRes resId: Int, args: Bundle?) {
    if (canNavigate(resId)) {
        navigate(resId, args)
    } else {
        Timber.w("safeNavigate: no action or destination %d from %s", resId, currentDestination)
    }
}

private fun NavController.canNavigate(@IdRes resId: Int): Boolean {
    val current = currentDestination ?: return false
    return current.getAction(resId) != null || graph.findNode(resId) != null
}

fun getSingleTopNavOptions(): NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
