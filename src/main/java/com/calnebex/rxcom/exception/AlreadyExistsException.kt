package com.calnebex.rxcom.exception

/**
 * A connection monitor is already running for this line.
 */
class AlreadyExistsException : Exception()
