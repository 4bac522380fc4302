package com.obvero.rpm.ui.dmp

import com.obvero.rpm.ui.base.BaseFragment

/** The fragment base under the name DmpListFragment gives it. */
typealias BaseFragmentExtend = BaseFragment
