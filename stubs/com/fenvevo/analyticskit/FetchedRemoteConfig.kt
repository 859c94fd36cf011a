// Stand-in for the card-payment SDK's remote configuration service (Firebase Remote Config behind
// the analytics kit), which is not part of this source tree: it holds the values of the last fetch.
package com.fenvevo.analyticskit

class FetchedRemoteConfig(private val clock: () -> Long = System::currentTimeMillis) : RemoteConfig {
    private var values: Map<String, String> = emptyMap()
    private var fetchedAt = 0L

    /** Takes the values a fetch brought (identifier to value as text). */
    fun activate(fetched: Map<String, String>) {
        values = fetched.toMap()
        fetchedAt = clock()
    }

    override fun boolForIdentifier(identifier: String): Boolean = values[identifier].toBoolean()

    override fun stringForIdentifier(identifier: String): String? = values[identifier]

    override fun lastSuccessfulFetchTimeMillis(): Long = fetchedAt
}
