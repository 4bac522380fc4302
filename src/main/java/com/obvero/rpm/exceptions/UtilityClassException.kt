/*
 * Bare Exception subclass; holds no message, cause or other state at all.
 */
package com.obvero.rpm.exceptions

class UtilityClassException : Exception()
