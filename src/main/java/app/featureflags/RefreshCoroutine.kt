package app.featureflags

import app.model.ConfigCodeSetting
import app.driver.DriverSetting
import app.model.DriverSettingKind
import app.model.DriverStatusKind
import app.model.PrinterDevice

/**
 * Writes the value under the shared config code setting key.
 */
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

 /**
  * The key includes the driver current in driverFlow at call time, so the value goes to whichever
  * driver is active then.
  */
 suspend fun refreshDriverSetting(viewModel: FeatureFlagsViewModel, value: String) {
                                    viewModel.driverRepository.set(
                                        DriverSetting(DriverSettingKind.B,viewModel.driverRepository.driverFlow.value), value
                                    )
                                }

 /**
  * Same as above but under the status kind; a driver change between calls writes to a different
  * key.
  */
 suspend fun refreshDriverStatus(viewModel: FeatureFlagsViewModel, value: String) {
                                    viewModel.driverRepository.set(
                                        DriverSetting(DriverStatusKind.B, viewModel.driverRepository.driverFlow.value), value
                                    )
                                 }
