/*
 * Reads the file through StreamReader on each readFile call until close sets the closed flag,
 * after which readFile throws IllegalStateException. A file that does not exist yields
 * StreamResult(true) rather than an exception.
 */
package app.tablet

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

class FileScope(val file: File) : Scope {
    val closed = AtomicBoolean(false)
    override suspend fun readFile(): Any? {
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            file.inputStream().use { inputStream -> StreamReader.read(inputStream) }
        } catch (e: FileNotFoundException) {
            // An existing but unreadable file is read again so that its error is thrown.
            if (file.exists()) {
                file.inputStream().use { inputStream -> StreamReader.read(inputStream) }
            } else {
                StreamResult(true)
            }
        }
    }

    override fun close() {
        closed.set(true)
    }
}
