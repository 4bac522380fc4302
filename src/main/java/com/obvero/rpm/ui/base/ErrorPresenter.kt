package com.obvero.rpm.ui.base

import androidx.annotation.StringRes

/**
 * Lets a screen show an error, also as `throwable.showError(R.string.x)` inside it (an extension
 * that Java can't declare, so BaseFragment takes it from here).
 */
interface ErrorPresenter {
    fun showError(error: Any?, @StringRes defaultMessage: Int)

    fun Throwable.showError(@StringRes defaultMessage: Int) = showError(this, defaultMessage)
}
