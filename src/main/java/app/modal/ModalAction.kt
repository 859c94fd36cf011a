package app.modal

/** Action of a notification modal's button (NotificationModalFragment primary/secondary button). */
interface ModalAction {
    fun onAction()
}
