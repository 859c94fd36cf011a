/*
 * Receives WebView console messages, reads their level, text, source and line number, and returns
 * true, which tells the WebView the message has been handled.
 */
package ui.content

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import java.util.Objects

class LoggingWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val level = consoleMessage.messageLevel()
        val message = consoleMessage.message()
        val sourceId = consoleMessage.sourceId()
        val lineNumber = consoleMessage.lineNumber()
        Objects.toString(level)
        return true
    }
}
