/*
 * Marks HiltIdentityLibObservabilityModule for installation into Hilt's SingletonComponent, so its
 * bindings belong to the application-wide component.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = HiltIdentityLibObservabilityModule.class
)
public final class HiltWrapper_HiltIdentityLibObservabilityModule {
}
