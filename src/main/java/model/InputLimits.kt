package model

/** The allowed length of a note's text: [minLength] to [maxLength] characters, both included. */
data class InputLimits(val minLength: Int, val maxLength: Int)
