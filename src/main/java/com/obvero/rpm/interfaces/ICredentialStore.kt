package com.obvero.rpm.interfaces

import com.obvero.rpm.data.model.TokenStore

/**
 * Holder of the token store that authenticated clients are built from.
 */
interface ICredentialStore {
    val tokenStore: TokenStore
}
