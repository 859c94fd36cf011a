package reader

import androidx.compose.runtime.Composable

/** The card reader's overlays (reader.callbacks.ReaderCallbacks), as full screens place them over their surface. */
@Composable
fun ReaderCallbacks() = reader.callbacks.ReaderCallbacks.overlay()
