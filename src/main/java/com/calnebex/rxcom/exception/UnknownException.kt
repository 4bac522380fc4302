package com.calnebex.rxcom.exception

/**
 * The line could not be set up for an unknown reason.
 */
class UnknownException : Exception()
