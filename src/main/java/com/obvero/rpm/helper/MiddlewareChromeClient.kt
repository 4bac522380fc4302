package com.obvero.rpm.helper

import com.just.agentweb.MiddlewareWebChromeBase

/**
 * Base of the app's AgentWeb chrome-client middlewares; subclasses override what they need.
 */
open class MiddlewareChromeClient : MiddlewareWebChromeBase()
