/*
 * Maps a File to a CanonicalPath holding its canonical, absolute path string.
 */
package app.tablet

import java.io.File

object CanonicalPathMapper : (File) -> CanonicalPath {
    override fun invoke(file: File): CanonicalPath {
        return CanonicalPath(file.canonicalFile.absolutePath)
    }
}
