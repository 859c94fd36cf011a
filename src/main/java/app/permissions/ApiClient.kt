package app.permissions

/**
 * Holds the repositories, DAOs and state holders that AppState.refreshData hands on once the
 * start-up handshake is done.
 */
object ApiClient {
    var dependencies: List<Any> = emptyList()
        private set

    fun initialize(vararg dependencies: Any) {
        this.dependencies = dependencies.toList()
    }
}
