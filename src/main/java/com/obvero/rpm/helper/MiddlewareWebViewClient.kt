package com.obvero.rpm.helper

import com.just.agentweb.MiddlewareWebClientBase

/**
 * Base of the app's AgentWeb web-client middlewares; subclasses override what they need.
 */
open class MiddlewareWebViewClient : MiddlewareWebClientBase()
