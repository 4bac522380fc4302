package com.obvero.rpm.data.model

/** The credentials remembered for the next sign-in. */
data class CacheUser(val username: String?, val password: String)
