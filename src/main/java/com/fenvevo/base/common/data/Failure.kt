/*
 * Failed ApiResult carrying a reason of any type; its value type is Nothing.
 */
package com.fenvevo.base.common.data

public data class Failure<out FailureType>(val reason: FailureType) : ApiResult<Nothing>()
