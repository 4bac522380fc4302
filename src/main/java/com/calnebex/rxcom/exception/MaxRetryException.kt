package com.calnebex.rxcom.exception

/**
 * The server refused a request more times than the resend limit.
 */
class MaxRetryException : Exception()
