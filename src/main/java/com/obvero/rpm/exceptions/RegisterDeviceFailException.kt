/*
 * Has no message or cause; its type is the whole signal.
 */
package com.obvero.rpm.exceptions

class RegisterDeviceFailException : Exception()
