/*
 * Four suspend helpers write a string value into a settings repository. Two write into the view
 * model's repository under fixed keys, and two write into its driver repository under a key paired
 * with the current driver. RefreshCoroutine is a suspend lambda over a CoroutineScope that picks
 * one helper by its kind code, so it can be passed directly to launch.
 */
package app.featureflags

import app.model.ConfigCodeSetting
import app.driver.DriverSetting
import app.model.PaymentAmountAction
import app.model.AccountAction
import app.model.PrinterDevice

suspend fun refreshConfigCode(viewModel: FeatureFlagsViewModel, value: String) {
                                    viewModel.repository.set(
                                        ConfigCodeSetting.instance, value
                                    )
                                }

suspend fun refreshPrinter(viewModel: FeatureFlagsViewModel, value: String) {
                                    viewModel.repository.set(
                                        PrinterDevice.DEFAULT, value
                                    )
                                }

 suspend fun refreshDriverSetting(viewModel: FeatureFlagsViewModel, value: String) {
                                    // The driver part of the key is read from driverFlow.value at
                                    // call time, so the setting is stored under whichever driver
                                    // is current at that moment.
                                    viewModel.driverRepository.set(
                                        DriverSetting(PaymentAmountAction.instance,viewModel.driverRepository.driverFlow.value), value
                                    )
                                }

 suspend fun refreshDriverStatus(viewModel: FeatureFlagsViewModel, value: String) {
                                    viewModel.driverRepository.set(
                                        DriverSetting(AccountAction.instance, viewModel.driverRepository.driverFlow.value), value
                                    )
                                 }

/**
 * Stores [value] as one of the settings above, chosen by [kind]: 0 the config code, 1 the printer
 * device, 2 the driver setting, 3 the driver status.
 */
class RefreshCoroutine(
    private val viewModel: FeatureFlagsViewModel,
    private val value: String,
    private val completion: kotlin.coroutines.Continuation<Any?>? = null,
    private val kind: Int = 0,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            0 -> refreshConfigCode(viewModel, value)
            1 -> refreshPrinter(viewModel, value)
            2 -> refreshDriverSetting(viewModel, value)
            else -> refreshDriverStatus(viewModel, value)
        }
    }
}
