package com.obvero.rpm.ui.reminder.views

import com.obvero.rpm.ui.base.BaseFragment

/** The fragment base under the name ReminderCreateFragment gives it. */
typealias CoreFragment = BaseFragment
