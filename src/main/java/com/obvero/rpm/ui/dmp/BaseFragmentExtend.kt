package com.obvero.rpm.ui.dmp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.rpm.ui.base.BaseFragment

/**
 * Base of the DMP screens: the view comes from initView, loadData runs once it is created, and a
 * screen that reads aloud (isUseTextToSpeak) starts the speech engine as it opens, so its first
 * doSpeakTheOption is not lost to the engine's start-up.
 */
abstract class BaseFragmentExtend : BaseFragment() {

    open val isUseTextToSpeak: Boolean = false

    open fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun loadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        initView(inflater, container, savedInstanceState) ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isUseTextToSpeak) doSpeakTheOption(emptyList(), null, false)
        loadData()
    }
}
