/*
 * A sealed screen state; Failure carries the throwable that caused it.
 */
package com.obvero.rpm.data.enums

sealed class ViewState {
    data class Failure(val throwable: Throwable) : ViewState()
}
