package com.obvero.rpm.ui.activity

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** Navigation of the bottom bar of the home screen. */
object NavigationUtils {

    /**
     * Goes to the tab's destination (the item id is the destination id). Re-selecting the tab
     * whose screen is open, or a screen opened from it, brings back that tab's first screen;
     * tabs don't stack on one another. True when the destination was reached.
     */
    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        if (navController.currentDestination?.id == item.itemId) return true
        if (navController.popBackStack(item.itemId, false)) return true
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(navController.graph.startDestination, false)
            .build()
        return try {
            navController.navigate(item.itemId, null, options)
            navController.currentDestination?.id == item.itemId
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
