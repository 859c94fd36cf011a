/*
 * Base for persisted configuration entries: each subclass passes a preferences key and a default
 * value to the constructor, and the final DefaultKeyHolder getters return them unchanged. The
 * static list all gathers the shared instances in a fixed order so callers can walk every config
 * entry.
 */
package app.model;

import app.driver.DefaultKeyHolder;
import java.util.AbstractList;
import java.util.List;
import androidx.datastore.preferences.core.Preferences;

public abstract class ConfigSetting implements DefaultKeyHolder {

    /**
     * Read-only list view: AbstractList supplies iteration and rejects add or set, while get and
     * size delegate to the lazily built backing list.
     */
    public final static List<ConfigSetting> all = new AbstractList<ConfigSetting>() {
        // Stays null until the first get or size call fills it.
        private List<ConfigSetting> items;

        @Override
        public ConfigSetting get(final int index) {
            return items().get(index);
        }

        @Override
        public int size() {
            return items().size();
        }

        // Building on first get or size, not in a static initializer, keeps the subclass instance
        // fields from being read while ConfigSetting is still initializing, when they could be
        // null; later calls reuse the cached list.
        private List<ConfigSetting> items() {
            if (items == null) {
                items = kotlin.collections.CollectionsKt.listOf(new ConfigSetting[]{
            AppSetup.DEFAULT, CarNumber.DEFAULT, ConfigCodeSetting.instance, HideModeSetting.instance,
            BluetoothRequiredSetting.instance, DisableInvainSetting.instance, CreateNowTourSetting.instance,
            CreatePrebookedTourSetting.instance, CreateSelfassignedTourSetting.instance,
            CreatePersonSetting.instance, CreateChurchPersonSetting.instance,
            InitializedBackgroundModeSetting.instance, ShowBackgroundMode.DEFAULT,
            BackgroundModeEnabledSetting.instance, BackgroundModeLockedSetting.instance,
            PrinterSettingsInitialized.DEFAULT, ShowPrinterSetting.instance, PrinterEnabled.DEFAULT,
            PrinterType.DEFAULT, PrinterDevice.DEFAULT, PrinterLocked.DEFAULT,
            SumUpSettingsInitialized.DEFAULT, ShowSumUpSetting.instance, SumUpEnabledSetting.instance,
            SumUpLockedSetting.instance, InitializedFlatPaySetting.instance, ShowFlatPaySettings.DEFAULT,
            FlatPayEnabledSetting.instance, FlatPayLockedSetting.instance,
            InitializedMobilePaySetting.instance, ShowMobilePaySetting.instance, MobilePayEnabled.DEFAULT,
            MobilePayLocked.DEFAULT, ThemeSelectedSetting.instance, BookItTestMode.DEFAULT,
            BookItTestNumber.DEFAULT, MapSetting.instance, CentralSetting.instance});
            }
            return items;
        }
    };

    public final Object         defaultValue;
    public final Preferences.Key            key;

    public ConfigSetting(
            final Preferences.Key key, final Object defaultValue) {

        this.key          = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object getDefault() {

        return defaultValue;
    }

    /**
     * Both getters are final, so subclasses vary only through the constructor arguments.
     */
    @Override

    public final Preferences.Key getKey() {

        return key;
    }
}
