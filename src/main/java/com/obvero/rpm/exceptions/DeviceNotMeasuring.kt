/*
 * Carries no message or cause; its class alone identifies the failure.
 */
package com.obvero.rpm.exceptions

class DeviceNotMeasuring : Exception()
