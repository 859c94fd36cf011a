// Stand-in for the map page (outside code: a web page that the map screen's WebView loads). It serves
// one plain HTML page on 127.0.0.1 (a free port); the map setting (app.model.MapSetting) points the app
// at [address].
package map

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class MapPage : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/map.php") { exchange ->
            val body = "<!DOCTYPE html><html><head><title>Kort</title></head><body><div id=\"map\">Kort</div></body></html>".toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** The page's address. */
    val address: String get() = "http://127.0.0.1:${server.address.port}/map.php"

    override fun close() = server.stop(0)
}
