package headerbar

/** A header bar that goes back (Navigational) or closes its screen (Closable). */
enum class HeaderBarStyle { Navigational, Closable }
