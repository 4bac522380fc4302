/*
 * Bare exception; handlers distinguish it purely by class, never by message.
 */
package com.obvero.rpm.exceptions

class NotWearingDeviceException : Exception()
