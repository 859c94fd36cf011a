package app.driver

import androidx.datastore.preferences.core.Preferences
import app.model.DriverKeyProvider

/** Preference entry of one setting for one driver. */
public class DriverSetting(
  public val setting: DriverKeyProvider,
  public val driver: String,
) : DefaultKeyHolder {
  /**
   * Matches the initial value of driverFlowFor.
   */
  public override fun getDefault(): Any {
    return ""
  }

  /**
   * The key depends on the driver, so each driver keeps separate values.
   */
  public override fun getKey(): Preferences.Key<*> {
    return setting.keyFor(driver)
  }
}
