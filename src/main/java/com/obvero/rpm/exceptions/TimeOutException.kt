/*
 * No message or cause is set; callers recognize it by class.
 */
package com.obvero.rpm.exceptions

class TimeOutException : Exception()
