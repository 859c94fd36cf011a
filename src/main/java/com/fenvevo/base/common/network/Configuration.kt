package com.fenvevo.base.common.network

import lazy.a_2

/**
 * merchantCode may be null; the token and URL are always required.
 */
data class Configuration(
    @a_2
    val accessToken: String,
    val environmentUrl: String,
    val merchantCode: String?,
)
