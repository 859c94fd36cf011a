/*
 * Builds platform services and reader infrastructure for the SingletonComponent: the USB system
 * service, the order model, the JSON-RPC reader client, and a location manager chosen at creation
 * time. It also binds the affiliate, USB permission and print failure message helpers. Objects
 * marked @Singleton are created on first request and reused for the app's lifetime, so anything
 * read during their construction, such as a permission state, is fixed from then on.
 */
package com.fenvevo.merchant.reader.di.hilt

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.usb.UsbManager
import app.api.ApiHelper
import app.api.ApiRoutes
import app.location.LocationServiceClient
import app.location.LocationServiceProvider
import app.printer2.PermissionCompat
import app.printer2.PermissionNames
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.common.affiliate.AffiliateHelper
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.location.AndroidLocationManager
import com.fenvevo.base.common.location.GoogleLocationServicesManager
import com.fenvevo.base.common.location.LocationHelper
import com.fenvevo.base.common.location.LocationManager
import com.fenvevo.base.common.location.LocationServicesHealthTracker
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissionsUseCase
import com.fenvevo.merchant.reader.print.PrintFailureReasonMessageMapper
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
internal interface HiltReaderDependenciesSingletonModule {
    companion object {
        /**
         * If getSystemService returns null, the non-null cast throws at injection time instead of
         * handing out null.
         */
        @Singleton
        @Provides
        fun provideUsbManager(
            @ApplicationContext context: Context,
        ): UsbManager =
            context.getSystemService(Context.USB_SERVICE) as UsbManager

        @Singleton
        @Provides
        fun provideOrderModel(): OrderModel = OrderModel.Instance()

        /**
         * One JsonRpcReaderClient is shared app-wide. Its dependencies are passed positionally in
         * the constructor's order, so changing that order here must match the constructor.
         */
        @Singleton
        @Provides
        fun provideJsonRpcHttpReaderClient(
            analytics: Analytics,
            observabilityAdapter: ReaderObservabilityAdapterApi,
            jsonRpcLogger: JsonRpcLogger,
            httpclient: OkHttpClient,
            deviceInformation: DeviceInformation,
            environmentHandler: EnvironmentHandler,
        ): JsonRpcReaderClient =
            JsonRpcHttpReaderClient(
                analytics,
                observabilityAdapter,
                jsonRpcLogger,
                httpclient,
                deviceInformation,
                environmentHandler,
            )

        @Singleton
        @Provides
        fun provideLocationManager(
            context: Context,
            locationServicesHealthTracker: LocationServicesHealthTracker,
            configProvider: ConfigProvider,
        ): LocationManager {
            val systemLocationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
            // Built on every call, although it is returned only in the fallback branch.
            val androidLocationManager =
                AndroidLocationManager(
                    systemLocationManager,
                    configProvider,
                )

            val hasPlayServicesLocation = LocationHelper.hasGoogleLocationServicesAPI()
            // Only checked when the Google location services API is present
            val hasPermission =
                hasPlayServicesLocation &&
                    PermissionCompat.compat.checkSelfPermission(
                        context,
                        PermissionNames.accessFineLocation,
                    ) == PackageManager.PERMISSION_GRANTED

            return if (hasPlayServicesLocation && hasPermission) {
                // The provider and the client get the same context, holder, routes and helper, and
                // the system LocationManager obtained above is passed in too.
                GoogleLocationServicesManager(
                    LocationServiceProvider(
                        context,
                        LocationServiceClient.holder,
                        ApiRoutes.service,
                        ApiHelper.helper,
                    ),
                    LocationServiceClient(
                        context,
                        LocationServiceClient.holder,
                        ApiRoutes.service,
                        ApiHelper.helper,
                    ),
                    systemLocationManager,
                    locationServicesHealthTracker,
                )
            } else {
                androidLocationManager
            }
        }
    }

    /**
     * One AffiliateHelper for the whole app, backed by ReaderAffiliateHelper.
     */
    @Binds
    @Singleton
    fun bindAffiliateHelper(affiliateHelper: ReaderAffiliateHelper): AffiliateHelper

    /**
     * Unscoped, so each injection gets a new instance unless CheckUsbPermissionsUseCase declares
     * its own scope.
     */
    @Binds
    fun bindCheckUsbPermissions(checkUsbPermissions: CheckUsbPermissionsUseCase): CheckUsbPermissions

    @Singleton
    @Binds
    fun bindFailuresReasonStringMapper(failureReasonStringMapper: PrintFailureReasonMessageMapper): FailureReasonStringMapper
}
