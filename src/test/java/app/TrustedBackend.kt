package app

import android.content.Context
import com.fenvevo.base.common.environment.EnvironmentStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import java.io.File
import java.security.KeyStore
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import payments.PaymentBackend
import payments.SignInService
import reader.callbacks.ReaderCallbacks

/**
 * The payment-backend stand-in of the card-payment SDK's screen tests, over TLS with a certificate for 127.0.0.1 that a
 * certificate authority signs which the tablet trusts while a test class runs.
 */
object TrustedBackend {
    private val authority = HeldCertificate.Builder().certificateAuthority(0).build()

    /** A backend stand-in that signs [signIn]'s merchant in. */
    fun backend(signIn: SignInService) = PaymentBackend(signIn, HandshakeCertificates.Builder()
        .heldCertificate(HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").signedBy(authority).build()).build().sslContext())

    /** The tablet trusts the backend's certificate authority (before the Application, whose SDK graph builds its HTTP client, starts). */
    fun trust() {
        val password = "changeit".toCharArray()
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("backend", authority.certificate) }
        val file = File.createTempFile("trusted", ".p12").apply { deleteOnExit(); outputStream().use { store.store(it, password) } }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", String(password))
    }

    fun trustAsBefore() = listOf("trustStore", "trustStoreType", "trustStorePassword").forEach { System.clearProperty("javax.net.ssl.$it") }

    /**
     * [backend] is the SDK's environment. OkHttp keeps the platform it found first; each test gets a fresh one, over
     * Conscrypt like the other tests (Conscrypt starts before anything reads the JVM's android.os.Build, which fails
     * to load outside the sandbox and would stop it).
     */
    fun useAsEnvironment(context: Context, backend: PaymentBackend) {
        okhttp3.internal.platform.Platform.resetForTests()
        EnvironmentStorage(PreferenceStorageBuilder(context)).put("production_api_gateway_url", backend.address)
    }

    /** After a test: the reader dropped, [backend] closed, no reader on the cable and no reader state left. */
    fun close(backend: PaymentBackend) {
        ReaderModuleCoreState.Instance().mReaderCoreManager.reset()
        backend.close()
        ReaderCable.reader = null
        ReaderCallbacks.state.value = null
        ReaderCallbacks.prompt.value = null
    }
}
