/*
 * Saves the delay in milliseconds under the repository's BufferedPriceSetting key.
 */
package app.permissions

import app.model.BufferedPriceSetting

suspend fun storeDelay(delayInMs:Long) {
    TaxiAppState.repository[BufferedPriceSetting.instance] = delayInMs
}
