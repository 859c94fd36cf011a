/*
 * Sets up the observability library when init() runs and the "observabilitykit_enabled" remote
 * flag is on, passing it the injected modifiers and a list of exporters. When that flag is off,
 * init() does nothing and no exporter is created. The internal-build flag drives both the
 * library's debuggable mode and Pythia's debug mode.
 */
package com.fenvevo.base.analytics.observability

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.model.AppConfiguration
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.core.exporter.tools.ConsoleExporter
import com.fenvevo.observabilitylib.core.modifier.Modifier
import com.fenvevo.observabilitylib.instrumentation.span.OtelSpanExporter
import com.fenvevo.observabilitylib.monitoring.pythia.PythiaExporter
import com.fenvevo.observablib.crashreporting.exception.CrashlyticsExporter

import io.opentelemetry.sdk.OpenTelemetrySdk

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ObservabilityWrapperImpl @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val appConfiguration: AppConfiguration,
    private val openTelemetrySdk: OpenTelemetrySdk?,
    private val context: Context,
    private val modifiers: Set<@JvmSuppressWildcards Modifier>,
) : ObservabilityWrapper {

    override fun init() {
        if (remoteConfig.boolForIdentifier("observabilitykit_enabled")) {
            ObservabilityFactory.setUp(
                modifiers = modifiers.toList(),
                exporters = observabilityLibExporters(),
                isDebuggableBuild = appConfiguration.isInternalBuild,
            )
        }
    }

    /**
     * Builds the exporters only when init() has passed the flag check, so Pythia is created and
     * started only then. The OpenTelemetry slot may be null, and filterNotNull drops it, leaving
     * three or four exporters.
     */
    private fun observabilityLibExporters() = arrayOf(
        ConsoleExporter(),
        CrashlyticsExporter(FirebaseCrashlytics.getInstance()),
        PythiaExporter.createAndStart(
            context = context,
            isDebug = appConfiguration.isInternalBuild,
        ),
        if (remoteConfig.boolForIdentifier("open_telemetry_enabled") &&
            openTelemetrySdk != null
        ) {
            // Needs both the flag and a non-null SDK. The SDK is already null if the flag was off
            // when it was provided, and rechecking the flag also covers a flag turned off since
            // then.
            OtelSpanExporter(
                tracer = openTelemetrySdk.getTracer(SCOPE_NAME, SCOPE_VERSION),
            )
        } else {
            null
        },
    ).filterNotNull()

    companion object {
        // Name and version of the instrumentation scope that the tracer reports its spans under.
        private const val SCOPE_NAME = "merchant-app"
        private const val SCOPE_VERSION = "1.0.0"
    }
}
