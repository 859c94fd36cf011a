package app.network

/** How a message to the dispatch server is sealed once the session key is agreed. */
enum class CipherType {
    /** ChaCha20-Poly1305 with the session key. */
    ChaCha20
}
