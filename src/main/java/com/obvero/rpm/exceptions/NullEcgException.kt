/*
 * Exception with no payload; catching code relies on its class only.
 */
package com.obvero.rpm.exceptions

class NullEcgException : Exception()
