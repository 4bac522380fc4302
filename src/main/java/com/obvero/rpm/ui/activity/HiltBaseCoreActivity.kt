package com.obvero.rpm.ui.activity

import com.obvero.rpm.ui.base.BaseAuthActivity

/** The home screen's base under the name MainActivity gives it: the signed-in activity base. */
typealias HiltBaseCoreActivity = BaseAuthActivity
