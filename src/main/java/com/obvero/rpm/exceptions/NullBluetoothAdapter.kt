/*
 * Carries no message, cause or fields; identified by its type.
 */
package com.obvero.rpm.exceptions

class NullBluetoothAdapter : Exception()
