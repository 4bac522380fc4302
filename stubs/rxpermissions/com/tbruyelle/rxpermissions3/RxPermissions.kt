/*
 * Stand-in for com.tbruyelle.rxpermissions3.RxPermissions (the RxPermissions library, served only
 * from JitPack). Checks permissions with the platform and requests them through a headless fragment
 * (Fragment.requestPermissions); the Observable emits once, true when every permission was granted.
 */
package com.tbruyelle.rxpermissions3

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class RxPermissions private constructor(
    private val context: () -> Context,
    private val fragmentManager: () -> FragmentManager
) {
    constructor(activity: FragmentActivity) :
        this({ activity }, { activity.supportFragmentManager })

    constructor(fragment: Fragment) :
        this({ fragment.requireContext() }, { fragment.childFragmentManager })

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED

    /** Emits once: true when all [permissions] are granted, asking the user for the missing ones. */
    fun request(vararg permissions: String): Observable<Boolean> =
        Observable.defer {
            val missing = permissions.filterNot { isGranted(it) }
            if (missing.isEmpty()) Observable.just(true)
            else requestFragment().request(missing.toTypedArray()).toObservable()
        }.subscribeOn(AndroidSchedulers.mainThread())

    private fun requestFragment(): RxPermissionsFragment {
        val manager = fragmentManager()
        (manager.findFragmentByTag(TAG) as? RxPermissionsFragment)?.let { return it }
        val fragment = RxPermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
