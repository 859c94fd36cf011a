// Stand-in for the dispatch server, which is not part of this source tree: a plain server on this
// machine that speaks the tablet's wire format (app.network.ServerConnection) so that the dispatch
// connection can be run and tested. It answers the handshake, acks what the tablet sends and pushes
// offers, tours, messages and feature flags; it keeps no fleet of its own.
package dispatch

import org.json.JSONArray
import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Listens on 127.0.0.1 ([port]); the tablet that connected last is the one it pushes to. On connect it sends "ready" with its
 * X25519 key; once the tablet's "hello" has agreed the session key it grants access, authenticates
 * the tablet and sends the set-up ([tariffs], [flags], [car]) and "loaded". Every sealed message that the
 * tablet sends with an "id" is answered with "ack", or with "nack" while its type is in [nackTypes];
 * types in [silentTypes] get no answer. A tour booked on the tablet comes back to it as a "tour" ([Client.booked]), and
 * an address look-up is answered from the stops of the tours it has sent ([Client.address]).
 */
class DispatchServer(
    val tariffs: JSONObject = JSONObject(),
    val flags: JSONArray = JSONArray(),
    /** The access it grants: "granted", or "limited" while an update of the app waits for the tablet. */
    val access: String = "granted",
    /** The link to the app's update that it sends with its access, if any ("limited" access needs one). */
    val update: String? = null,
    /** How long it takes to decide the access after the tablet's "hello" (a slow line or server). */
    val accessDelayMs: Long = 0,
    /** The number of the car that the tablet sits in, which it sends with the set-up (0: none known). */
    val car: Int = 0,
) : AutoCloseable {
    private val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
    val port: Int get() = server.localPort

    val nackTypes: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val silentTypes: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Every message received from a tablet, in order. */
    val received: MutableList<JSONObject> = CopyOnWriteArrayList()
    private val incoming = LinkedBlockingQueue<JSONObject>()

    /** How many tablets have completed the handshake so far. */
    @Volatile
    var sessions = 0
        private set

    @Volatile
    private var client: Client? = null
    /** The stops of the tours it has sent that have a position: the addresses it knows. */
    private val stops: MutableList<JSONObject> = CopyOnWriteArrayList()
    /** The number of the last tour it made from a booking. */
    @Volatile
    private var tours = 1000
    private val random = SecureRandom()

    private val acceptor = Thread({
        while (!server.isClosed) {
            val socket = try { server.accept() } catch (e: Exception) { break }
            val c = Client(socket)
            client = c
            Thread({ try { c.serve() } catch (e: Exception) { } finally { socket.close() } }, "dispatch-client").apply { isDaemon = true; start() }
        }
    }, "dispatch-server").apply { isDaemon = true; start() }

    /** Waits up to [timeoutMs] for the next message of [type] from the tablet. */
    fun await(type: String, timeoutMs: Long = 10_000): JSONObject? {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            val left = end - System.currentTimeMillis()
            if (left <= 0) return null
            val json = incoming.poll(left, TimeUnit.MILLISECONDS) ?: return null
            if (json.optString("type") == type) return json
        }
    }

    /** Sends [json] to the connected tablet, sealed; false without a tablet. */
    fun push(json: JSONObject): Boolean {
        val c = client ?: return false
        if (c.key == null) return false
        c.write(json)
        return true
    }

    /** Drops the line to the current tablet, as a server restart or a network loss would. */
    fun dropConnection() {
        client?.socket?.close()
    }

    override fun close() {
        server.close()
        client?.socket?.close()
    }

    private inner class Client(val socket: Socket) {
        private val output = DataOutputStream(socket.getOutputStream())
        private val generator = KeyPairGenerator.getInstance("X25519")
        private val pair = generator.generateKeyPair()

        @Volatile
        var key: SecretKeySpec? = null

        fun serve() {
            write(JSONObject().put("type", "ready").put("key", Base64.getEncoder().encodeToString(pair.public.encoded)))
            val input = DataInputStream(socket.getInputStream())
            while (!socket.isClosed) {
                val frame = ByteArray(input.readInt())
                input.readFully(frame)
                val json = JSONObject(String(open(frame), Charsets.UTF_8))
                received.add(json)
                incoming.add(json)
                if (json.optString("type") == "hello" && key == null) welcome(json.getString("key")) else answer(json)
            }
        }

        private fun welcome(tabletKey: String) {
            val peer = KeyFactory.getInstance("X25519", generator.provider).generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(tabletKey)))
            val agreement = KeyAgreement.getInstance("X25519", generator.provider)
            agreement.init(pair.private)
            agreement.doPhase(peer, true)
            key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), "ChaCha20")
            sessions++
            Thread.sleep(accessDelayMs)
            write(JSONObject().put("type", "access").put("access", access).putOpt("update", update))
            write(JSONObject().put("type", "authenticated"))
            write(JSONObject().put("type", "setup").put("tariffs", tariffs).put("flags", flags).put("car", car))
            write(JSONObject().put("type", "loaded"))
        }

        private fun answer(json: JSONObject) {
            val id = json.optString("id")
            val type = json.optString("type")
            if (id.isEmpty() || type in silentTypes) return
            if (type in nackTypes) write(JSONObject().put("type", "nack").put("nack", id))
            else write(JSONObject().put("type", "ack").put("ack", id))
            if (type == "newTourBeta" && type !in nackTypes) booked(json)?.let { write(it) }
            if (type == "address" && type !in nackTypes) write(address(json.getDouble("lat"), json.getDouble("lng")))
        }

        /**
         * The address at a position (the tablet's look-up, "address" with lat and lng): that of the nearest stop of the tours
         * it has sent, if one is within 100 m (street, house, postal, city, zone, alias), else an answer with no street.
         */
        private fun address(lat: Double, lng: Double): JSONObject {
            fun metres(stop: JSONObject) = stop.getJSONArray("position").let { p ->
                val north = Math.toRadians(p.getDouble(0) - lat)
                val east = Math.toRadians(p.getDouble(1) - lng) * Math.cos(Math.toRadians(lat))
                6_371_000 * Math.sqrt(north * north + east * east)
            }
            val answer = JSONObject().put("type", "address")
            val stop = stops.minByOrNull(::metres)?.takeIf { metres(it) <= 100 } ?: return answer
            for (key in listOf("street", "house", "postal", "city", "zone", "alias")) answer.putOpt(key, stop.opt(key))
            return answer
        }

        /**
         * The tour that a tablet booked ("newTourBeta"), as the server hands it out: to the tablet's own car
         * ("car") unless the booking asks for other cars or leaves that one out. Its type is the tour type code (urgent 1, booked 2, vip 3); each
         * address keeps the text it was booked under, as its name (alias).
         */
        private fun booked(request: JSONObject): JSONObject? {
            val car = request.optInt("car")
            fun numbers(key: String) = request.optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getInt(it) } }.orEmpty()
            if (numbers("cars").let { it.isNotEmpty() && car !in it } || car in numbers("excludedCars")) return null
            val tourId = ++tours
            val addresses = request.getJSONArray("addresses")
            val notes = request.getJSONArray("notes")
            return JSONObject().put("type", "tour").put("attributes", request.optJSONArray("attributes") ?: JSONArray())
                .put("data", JSONObject().put("tourId", tourId).put("type", listOf("now", "urgent", "booked", "vip").indexOf(request.optString("tourType")).coerceAtLeast(0))
                    .put("orderTime", System.currentTimeMillis() / 1000))
                .put("persons", JSONArray().put(JSONObject().put("number", 1).put("sequence", 0).put("reference", "T$tourId")
                    .put("name", request.opt("name")).put("pickupTime", request.opt("pickupTime")).put("persons", request.opt("persons"))
                    .put("addressIndex", JSONArray((0 until addresses.length()).toList()))))
                .put("addresses", JSONArray((0 until addresses.length()).map {
                    JSONObject().put("index", it).put("zone", 0).put("alias", addresses.getJSONObject(it).getString("address"))
                }))
                .put("notes", JSONArray((0 until notes.length()).map {
                    JSONObject(notes.getJSONObject(it).toString()).put("author", "Vogn $car")
                }))
        }

        fun write(json: JSONObject) {
            if (json.optString("type") == "tour") json.optJSONArray("addresses")?.let { a ->
                (0 until a.length()).map(a::getJSONObject).filter { it.optJSONArray("position") != null }.forEach(stops::add)
            }
            val frame = seal(json.toString().toByteArray(Charsets.UTF_8))
            synchronized(output) {
                output.writeInt(frame.size)
                output.write(frame)
                output.flush()
            }
        }

        private fun seal(plain: ByteArray): ByteArray {
            val k = key ?: return plain
            val nonce = ByteArray(12).also { random.nextBytes(it) }
            val cipher = Cipher.getInstance("ChaCha20-Poly1305")
            cipher.init(Cipher.ENCRYPT_MODE, k, IvParameterSpec(nonce))
            return nonce + cipher.doFinal(plain)
        }

        private fun open(frame: ByteArray): ByteArray {
            val k = key ?: return frame
            val cipher = Cipher.getInstance("ChaCha20-Poly1305")
            cipher.init(Cipher.DECRYPT_MODE, k, IvParameterSpec(frame, 0, 12))
            return cipher.doFinal(frame, 12, frame.size - 12)
        }
    }
}
