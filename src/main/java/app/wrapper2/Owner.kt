/*
 * Pairs an owner's number with a name as one value.
 */
package app.wrapper2

data class Owner(
    val number: Int,
    val name: String
)
