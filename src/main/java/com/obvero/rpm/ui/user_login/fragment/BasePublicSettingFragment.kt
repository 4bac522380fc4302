package com.obvero.rpm.ui.user_login.fragment

import com.obvero.rpm.ui.base.BaseFragment

/** The fragment base under the name PublicSettingFragment gives it. */
typealias BasePublicSettingFragment = BaseFragment
