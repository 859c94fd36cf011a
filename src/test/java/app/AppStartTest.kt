/*
 * Runs under Robolectric and checks that AppState's settings repository, socket manager and state
 * view model are all non-null.
 */
package app

import app.permissions.AppState
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {
    @Test fun applicationFillsTheAppState() {
        // The test stops at the first null, so the later fields are only checked once the earlier
        // ones pass.
        assertNotNull(AppState.settingsRepository)
        assertNotNull(AppState.socketManager)
        assertNotNull(AppState.stateViewModel)
    }
}
