package app.modal

/** The button a single-action notification modal keeps. */
enum class ModalButtonType {
    PRIMARY, SECONDARY
}
