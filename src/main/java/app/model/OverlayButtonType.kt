package app.model

/** Kind of an overlay button (OverlayButton.button). No kind is named anywhere in the app yet. */
enum class OverlayButtonType
