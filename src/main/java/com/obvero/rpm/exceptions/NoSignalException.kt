/*
 * An exception without message or cause; only its type tells it apart.
 */
package com.obvero.rpm.exceptions

class NoSignalException : Exception()
