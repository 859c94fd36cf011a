/*
 * Binds NotificationPermissionSDK as the NotificationPermissionCompatibility implementation.
 * @DisableInstallInCheck exempts the module from Hilt's @InstallIn rule, so it applies only where
 * a component lists it.
 */
package com.fenvevo.merchant.reader.di.dagger.modules

import com.fenvevo.base.common.permission.NotificationPermissionCompatibility
import com.fenvevo.merchant.reader.platform.NotificationPermissionSDK
import dagger.Binds
import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck

@Module
@DisableInstallInCheck
interface DaggerNotificationCompatibilitySDKModule {
    @Binds
    fun bindManifestPermission(
        manifestPermissionSDK: NotificationPermissionSDK,
    ): NotificationPermissionCompatibility
}
