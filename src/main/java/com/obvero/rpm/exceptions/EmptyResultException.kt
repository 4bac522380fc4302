/*
 * Message-less exception whose type is the only information it carries.
 */
package com.obvero.rpm.exceptions

class EmptyResultException : Exception()
