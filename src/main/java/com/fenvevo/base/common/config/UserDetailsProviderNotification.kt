/*
 * Exposes a flow whose emissions signal changes; its element type is left unspecified.
 */
package com.fenvevo.base.common.config

import kotlinx.coroutines.flow.Flow

public interface UserDetailsProviderNotification {
    public val changeFlow: Flow<*>
}
