/*
 * Plain Exception subclass with no message, cause or extra state.
 */
package com.obvero.rpm.exceptions

class NoInternetConnection : Exception()
