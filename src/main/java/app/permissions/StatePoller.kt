/*
 * Three suspending waits that poll a socket manager every 250 ms until it is connected, its
 * connection is configured, or its connection is loaded.
 */
package app.permissions

import app.network.SocketManager
import kotlinx.coroutines.delay

/**
 * The supplier runs on every round, so a replaced manager is picked up.
 */
suspend fun awaitConnected(socketManager: ()->SocketManager) {
    while(true) {
        if (socketManager().connected) {
            return
        }
        delay(250L)
    }

}

suspend fun awaitConfigured(socketManager: ()->SocketManager) {
    while(true) {
        // A null connection counts as not configured.
        if(socketManager().connection?.configured == true) {
            return
        }
        delay(250L)
    }
}

suspend fun awaitLoaded(socketManager: ()->SocketManager) {
    while(true) {
        if(socketManager().connection?.loaded == true) {
            return
        }
        delay(250L)
    }
}
