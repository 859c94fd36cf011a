/*
 * Successful ApiResult wrapping the returned value under its result type.
 */
package com.fenvevo.base.common.data

public data class Success<out SuccessType>(val value: SuccessType) : ApiResult<SuccessType>()
