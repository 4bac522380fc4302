/*
 * Part of the RxPermissions stand-in: the headless fragment that asks the platform for permissions
 * and hands the answer back to the waiting request.
 */
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.SingleSubject

class RxPermissionsFragment : Fragment() {

    private val pending = HashMap<Int, SingleSubject<Boolean>>()
    private var nextCode = 1

    fun request(permissions: Array<String>): Single<Boolean> {
        val code = nextCode++ and 0xff
        val result = SingleSubject.create<Boolean>()
        pending[code] = result
        @Suppress("DEPRECATION")
        requestPermissions(permissions, code)
        return result
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val result = pending.remove(requestCode) ?: return
        result.onSuccess(
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        )
    }
}
