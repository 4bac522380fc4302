/*
 * Bare exception without message or cause; callers match it by type.
 */
package com.obvero.rpm.exceptions

class AlreadySyncedException : Exception()
