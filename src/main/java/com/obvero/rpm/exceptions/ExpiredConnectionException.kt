/*
 * Holds no data; code that catches it checks its type alone.
 */
package com.obvero.rpm.exceptions

class ExpiredConnectionException : Exception()
