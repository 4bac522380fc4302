package com.obvero.rpm.ui.watch_calibration

/** Outcome of checking a typed reading: an error to show, still waiting for input, or valid. */
sealed class ValidateResult {
    data class Error(val errorMsg: String) : ValidateResult()
    object WaitInput : ValidateResult()
    object Success : ValidateResult()
}
