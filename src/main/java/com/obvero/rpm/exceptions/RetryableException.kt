/*
 * Plain Exception subclass with no data; matched by type when caught.
 */
package com.obvero.rpm.exceptions

class RetryableException : Exception()
