package com.obvero.rpm.ui.permissions

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The permissions screen keeps no state of its own. */
@HiltViewModel
class PermissionsViewModel @Inject constructor() : ViewModel()
