package com.fenvevo.receipts.core.generated.api.infrastructure

/** What an API call came back with. */
enum class ResponseType {
    Success,
    Informational,
    Redirection,
    ClientError,
    ServerError,
}
