/*
 * Exception with no message, cause or fields; caught by type only.
 */
package com.obvero.rpm.exceptions

class EmptyConnectionException : Exception()
