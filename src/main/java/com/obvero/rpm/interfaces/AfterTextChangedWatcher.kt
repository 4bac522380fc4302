package com.obvero.rpm.interfaces

import android.text.TextWatcher

/**
 * TextWatcher for those that only need afterTextChanged.
 */
interface AfterTextChangedWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // not needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // not needed
    }
}
