/*
 * An exception carrying nothing but its type; no message, no cause.
 */
package com.obvero.rpm.exceptions

class ScaleStepOffException : Exception()
