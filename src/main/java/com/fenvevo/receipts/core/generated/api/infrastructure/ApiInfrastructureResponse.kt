package com.fenvevo.receipts.core.generated.api.infrastructure

/**
 * Base of API responses, carrying the response type, status code and headers.
 */
abstract class ApiInfrastructureResponse<out T>(val responseType: ResponseType) {

  abstract val statusCode: Int

  /**
   * Each header name maps to a list because a header may repeat.
   */
  abstract val headers: Map<String, List<String>>
}
