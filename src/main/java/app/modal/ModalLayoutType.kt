package app.modal

/** Button layout of a notification modal; each has its own layout resource. */
enum class ModalLayoutType {
    HORIZONTAL, VERTICAL, HORIZONTAL_DESTRUCTIVE, VERTICAL_DESTRUCTIVE
}
