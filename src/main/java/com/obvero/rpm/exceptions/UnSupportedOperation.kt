/*
 * Exception without fields or message; its class alone names the case.
 */
package com.obvero.rpm.exceptions

class UnSupportedOperation : Exception()
