package com.obvero.rpm.network

/**
 * A request is refused because another one is still being processed.
 */
class InProcessingException : Exception("another request is in processing")
