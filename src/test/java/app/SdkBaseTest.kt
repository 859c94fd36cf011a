/*
 * Robolectric tests that build the shared HTTP stack, event bus and remote flag by hand and check
 * each one end to end. The HTTPS test chains tracing into the OkHttp factory, trusts a throwaway
 * localhost certificate, stores a MockWebServer address as the environment's gateway and reads two
 * queued replies through Retrofit and Moshi. The other two tests take one recording subscriber and
 * one RemoteConfigFlag through several steps.
 */
package app

import android.content.Context
import com.fenvevo.analyticskit.FetchedRemoteConfig
import com.fenvevo.base.analytics.observability.exporters.otel.NetworkTracingSpanInterceptor
import com.fenvevo.base.analytics.observability.exporters.otel.OtelHttpCustomAttributesExtractor
import com.fenvevo.base.analytics.observability.exporters.otel.OtelNetworkAttributesMapperImpl
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactoryImpl
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanControllerImpl
import com.fenvevo.base.common.config.AppConfigProvider
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.data.ApiError
import com.fenvevo.base.common.di.HiltBaseCommonEventBusModule
import com.fenvevo.base.common.environment.EnvironmentProvider
import com.fenvevo.base.common.environment.EnvironmentStorage
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.extensions.parseJsonFromMoshi
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager
import com.fenvevo.base.common.featureflag.FeatureFlagProvider
import com.fenvevo.base.common.featureflag.FeatureUtils
import com.fenvevo.base.common.remoteconfig.RemoteConfigFlag
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import com.fenvevo.base.network.SSLOkHttpClientFactory
import com.fenvevo.base.network.di.HiltBaseMoshiModule
import com.fenvevo.base.network.di.HiltBaseRetrofitModule
import com.fenvevo.base.network.helper.BypassSSLHelper
import com.fenvevo.base.network.helper.getResponseFromBody
import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent
import com.google.gson.Gson
import okhttp3.TlsVersion
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import java.lang.reflect.Proxy

/** The card-payment SDK's base: its HTTP stack, event bus and feature flags. */
@RunWith(RobolectricTestRunner::class)
class SdkBaseTest : AppTest() {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val config = AppConfigProvider(BuildConfiguration("eu.calvelio.taxi_tablet", false, false, "local", false, false))
    /**
     * JUnit builds a new instance for each test, so each test starts with a config that has not
     * been activated.
     */
    private val remoteConfig = FetchedRemoteConfig()

    /**
     * The property names match the JSON keys, so Moshi maps them without renaming.
     */
    data class Merchant(val merchant_code: String, val country: String)

    interface MerchantApi {
        // Resolved against a base URL that ends in a slash, this becomes /v0.1/me, the path the
        // server records.
        @GET("v0.1/me")
        fun me(): Call<Merchant>
    }

    @Test
    fun tlsClientAndRetrofitReachTheApiAndMapItsError() {
        // The certificate is self-signed, with localhost as an alternative name so hostname checks
        // pass; the server presents it and the client trusts only it.
        val localhost = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        val server = MockWebServer()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(localhost).build().sslSocketFactory(), false)
        server.enqueue(MockResponse().setBody("""{"merchant_code":"MC1","country":"DK"}"""))
        // The server sends replies in queue order: the merchant first, then the 404.
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"code":"NOT_FOUND","message":"No such merchant","details":"MC2"}"""))
        server.start()
        val flags = FeatureFlagProvider(config)
        val featureUtils = FeatureUtils(FeatureFlagPreferenceManager(context.getSharedPreferences("flags", 0), flags), flags)
        // Observability is set up with empty lists; this interceptor reaches the client through
        // the OpenTelemetry factory.
        val tracing = NetworkTracingSpanInterceptor(NetworkTracingSpanControllerImpl(), null, ObservabilityFactory.setUp(emptyList(), emptyList(), false))
        val otel = OtelOkhttpFactoryImpl(OtelHttpCustomAttributesExtractor(OtelNetworkAttributesMapperImpl(emptySet()), Gson()), remoteConfig, null, tracing)
        val trusted = HandshakeCertificates.Builder().addTrustedCertificate(localhost.certificate).build()
        // newBuilder keeps the factory's interceptors and swaps only the socket factory and trust
        // manager, so the self-signed handshake succeeds with tracing still in place.
        val client = SSLOkHttpClientFactory.get(BypassSSLHelper(config, featureUtils), otel, config)
            .newBuilder().sslSocketFactory(trusted.sslSocketFactory(), trusted.trustManager).build()
        // The environment's API address is a setting: here the local stand-in.
        val storage = EnvironmentStorage(PreferenceStorageBuilder(context))
        storage.put("local_api_gateway_url", server.url("/").toString())
        val moshi = HiltBaseMoshiModule.provideBaseMoshi()
        // The Moshi converter is added on a copy, so MerchantApi can return Merchant.
        val retrofit = HiltBaseRetrofitModule.provideBaseRetrofit(client, EnvironmentProvider(context, config, storage))
            .newBuilder().addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val api = retrofit.create(MerchantApi::class.java)

        val ok = api.me().execute()
        // The handshake exists because the call went over HTTPS; the negotiated version must be
        // exactly TLS 1.2.
        assertEquals(TlsVersion.TLS_1_2, ok.raw().handshake!!.tlsVersion)
        assertEquals(Merchant("MC1", "DK"), (ok.getResponseFromBody("merchant") as ApiResponse.Success).data)
        val failed = api.me().execute()
        // takeRequest returns the oldest recorded request, which is the first call's; both calls
        // share the path.
        assertEquals("/v0.1/me", server.takeRequest().path)
        // peek reads the error body without consuming the buffered bytes, so getResponseFromBody
        // below still sees the whole body.
        val apiError = failed.errorBody()!!.source().peek().readUtf8().parseJsonFromMoshi<ApiError>(moshi)
        assertEquals(ApiError("NOT_FOUND", "No such merchant", "MC2"), apiError)
        assertEquals("No such merchant", (failed.getResponseFromBody("merchant") as ApiResponse.Error).message)
        server.shutdown()
    }

    class Subscriber {
        val received = mutableListOf<Any>()

        /**
         * sticky = true makes EventBus hand over the latest sticky event of this type at
         * registration.
         */
        @Subscribe(sticky = true)
        fun onPrinted(event: ReceiptPrintingSucceededEvent) {
            received += event
        }
    }

    @Test
    fun eventBusWrapperDeliversToItsSubscribers() {
        val bus = EventBusWrapper(HiltBaseCommonEventBusModule.provideEventBus())
        val subscriber = Subscriber()
        bus.register(subscriber)
        val printed = ReceiptPrintingSucceededEvent()
        bus.postEvent(printed)
        assertEquals(listOf<Any>(printed), subscriber.received)

        // Once unregistered, the subscriber misses the second post, so the count stays at one.
        bus.unregister(subscriber)
        bus.postEvent(ReceiptPrintingSucceededEvent())
        assertFalse(bus.isRegistered(subscriber))
        assertEquals(1, subscriber.received.size)

        // A sticky event reaches a subscriber that registers later.
        val late = Subscriber()
        // Plain posts are not kept, so late receives only this sticky one.
        bus.postStickyEvent(printed)
        bus.register(late)
        assertEquals(listOf<Any>(printed), late.received)
    }

    @Test
    fun remoteFeatureFlagFollowsTheRemoteConfig() {
        // The proxy answers DK and MC1 for the two methods it names and null for any other.
        val merchant = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserDetailsProvider::class.java)) { _, method, _ ->
            when (method.name) {
                "getBusinessCountryCode" -> "DK"
                "getMerchantCode" -> "MC1"
                else -> null
            }
        } as UserDetailsProvider
        val flag = RemoteConfigFlag(remoteConfig, merchant)
        // Nothing has been activated yet, so the flag reads as off.
        assertFalse(flag.isEnabled("new_checkout"))

        // Only SE is listed, so DK keeps the flag off, while the plain true for otel reads as set.
        remoteConfig.activate(mapOf("new_checkout" to """{"countries":["SE"]}""", "otel" to "true"))
        assertFalse(flag.isEnabled("new_checkout"))
        assertTrue(flag.boolForIdentifier("otel"))

        // otel is absent from this map and must read as off, so the test expects each activate to
        // replace the earlier values rather than merge with them; DK is now listed, which turns
        // the flag on.
        remoteConfig.activate(mapOf("new_checkout" to """{"countries":["SE","DK"]}"""))
        assertTrue(flag.isEnabled("new_checkout"))
        assertFalse(flag.boolForIdentifier("otel"))
    }
}
