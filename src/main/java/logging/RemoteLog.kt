package logging

import app.model.Message2
import app.network.SocketManager
import org.json.JSONObject

/** Writes [text] to the device log and sends it to the dispatch server as a "log" message. */
fun SocketManager.log(text: String) {
    println("[taxi] $text")
    sendLog(this, text)
}

/** Sends [text] to the dispatch server as a "log" message when connected; it is not acknowledged. */
fun sendLog(socketManager: SocketManager, text: String) {
    val connection = socketManager.connection ?: return
    if (!connection.running) return
    try {
        connection.send(Message2(JSONObject().put("type", "log").put("text", text)))
    } catch (e: Exception) {
        println("[taxi] log not sent: ${e.message}")
    }
}
