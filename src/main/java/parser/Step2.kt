package parser

/**
 * Parser state: the target being filled, the structure to continue with and the current input position.
 */
class Step2(val input: ParseTarget?, val structure: ParserStructure, val index: Int)
