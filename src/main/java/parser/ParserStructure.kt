package parser

/**
 * The operations to run, followed by the structures that may come after them.
 */
class ParserStructure(val operations: List<Any>, val followedBy: List<Any>) {
    /**
     * Renders as "a, b(x;y)": operations separated by commas, followers in parentheses separated
     * by semicolons.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(this.operations.joinToString(", ")).append('(').append((this.followedBy.joinToString(";"))).append(')')
        return sb.toString()
    }
}
