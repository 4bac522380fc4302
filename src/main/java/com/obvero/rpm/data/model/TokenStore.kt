package com.obvero.rpm.data.model

/** The session token and when it was issued. */
data class TokenStore(val token: String, val createdAt: Long)
