package app.network

/**
 * Told how sending one message to the dispatch server went: started, a warning (it is sent
 * again), an error, or a failure (given up).
 */
interface SecureChannelListener {
    fun onStarted() {}

    fun onWarning(error: String) {}

    fun onError(error: String) {}

    fun onFailure(error: String) {}
}
