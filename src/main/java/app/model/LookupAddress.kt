/*
 * Pairs an address string with a hash; both default to empty.
 */
package app.model

data class LookupAddress(val address: String = "", val hash: String = "")
