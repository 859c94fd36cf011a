package app.network

import app.model.Message2
import logging.log
import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * One TCP connection to the dispatch server. Each message is a frame: a 4-byte big-endian length,
 * then the message's JSON in UTF-8. The server opens with a plain "ready" carrying its X25519 key
 * (Base64, X.509); the tablet answers with a plain "hello" carrying its own key, and from then on
 * every frame in both directions is sealed with ChaCha20-Poly1305 under SHA-256 of the agreed
 * secret: a 12-byte nonce, then the ciphertext with its tag.
 */
class ServerConnection(private val owner: SocketManager, private val host: String, private val port: Int) {
    /** The dispatch server's host name or address. */
    val serverAddress: String get() = host

    /** The line is open and being read. */
    @Volatile
    var running = false

    /** Counted down once the session key is agreed; messages wait for it. */
    private val secured = CountDownLatch(1)

    /** The line is open and its session key agreed, so a message goes out at once. */
    val isActive: Boolean get() = running && secured.count == 0L

    /** The server has accepted the tablet. */
    @Volatile
    var authenticated = false

    /** The server's set-up (tariffs, feature flags) has arrived. */
    @Volatile
    var setupReceived = false

    /** The set-up is applied. */
    @Volatile
    var configured = false

    /** The server has sent its lists (cars, zones, messages) after the set-up. */
    @Volatile
    var loaded = false

    private var socket: Socket? = null
    private var output: DataOutputStream? = null
    private var key: SecretKeySpec? = null
    private val random = SecureRandom()

    /** Connects, then reads messages and hands each to the manager until the line drops. */
    fun run() {
        val s = Socket()
        s.connect(InetSocketAddress(host, port), 10_000)
        socket = s
        output = DataOutputStream(s.getOutputStream())
        running = true
        try {
            val input = DataInputStream(s.getInputStream())
            while (running) {
                val frame = ByteArray(input.readInt())
                input.readFully(frame)
                val json = JSONObject(String(open(frame), Charsets.UTF_8))
                if (json.optString("type") == "ready") agree(json.getString("key"))
                owner.receive(Message2(json))
            }
        } catch (e: Exception) {
            if (running) owner.log("Connection lost: ${e.message}")
        } finally {
            running = false
            s.close()
        }
    }

    /** Writes one message, sealed; it waits (up to 10 s) until the session key is agreed. */
    fun send(message: Message2) {
        if (!secured.await(10, TimeUnit.SECONDS)) throw IllegalStateException("No session key")
        write(seal(message.json.toString().toByteArray(Charsets.UTF_8)))
    }

    private fun write(frame: ByteArray) {
        val out = output ?: throw IllegalStateException("Not connected")
        synchronized(out) {
            out.writeInt(frame.size)
            out.write(frame)
            out.flush()
        }
    }

    fun disconnect() {
        running = false
        socket?.close()
    }

    private fun agree(serverKey: String) {
        // All three from the provider that made the key pair, so that they take each other's keys.
        val generator = KeyPairGenerator.getInstance("X25519")
        val pair = generator.generateKeyPair()
        val peer = KeyFactory.getInstance("X25519", generator.provider).generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(serverKey)))
        val agreement = KeyAgreement.getInstance("X25519", generator.provider)
        agreement.init(pair.private)
        agreement.doPhase(peer, true)
        // The hello goes out in plain text; everything after it is sealed.
        write(Message2(JSONObject().put("type", "hello").put("key", Base64.getEncoder().encodeToString(pair.public.encoded))).json.toString().toByteArray(Charsets.UTF_8))
        key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), "ChaCha20")
        secured.countDown()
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

    companion object {
        /** A message for [SocketManager.send]; it is sealed with [cipher] on the way out. */
        @JvmStatic
        fun encodeMessage(json: JSONObject, cipher: CipherType): Message2 = Message2(json)
    }
}
