package com.obvero.rpm.ui.onboarding

/** Listener of the onboarding steps: the contact step calls [onFinish], the permissions step [onComplete]. */
interface DiagnosticListener {
    fun onFinish()

    fun onComplete()
}
