package reader.protocol

/** Outcome of a Solo printer request: a [SuccessResult] or an [ErrorResult]. */
sealed class ResultBase
