package com.fenvevo.base.common.data

/**
 * The outcome of an API call: [Success] or [Failure].
 */
sealed class ApiResult<out T>
