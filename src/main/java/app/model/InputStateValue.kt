package app.model

/** Mode of the note editor: adding a NEW note (the default) or CHANGE of an existing one. */
enum class InputStateValue {
    NEW, CHANGE
}
