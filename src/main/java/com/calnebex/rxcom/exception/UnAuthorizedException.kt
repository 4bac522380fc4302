package com.calnebex.rxcom.exception

/**
 * The server refused a request because the user is not authorized.
 */
class UnAuthorizedException : Exception()
