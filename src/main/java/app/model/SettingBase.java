/*
 * Base for persisted runtime state entries, parallel to ConfigSetting: each subclass fixes a
 * preferences key and a default through the constructor, the final DefaultKeyHolder getters return
 * them, and the static list all enumerates the shared instances in a fixed order.
 */
package app.model;

import app.driver.DefaultKeyHolder;
import java.util.List;
import androidx.datastore.preferences.core.Preferences;

public abstract class SettingBase implements DefaultKeyHolder {

    /**
     * Unlike ConfigSetting.all, nothing is cached: every get and size call builds a fresh list
     * through items(), so a full loop builds it once per element. Mutators inherited from
     * AbstractList throw.
     */
    public final static List<SettingBase> all = new java.util.AbstractList<SettingBase>() {

        @Override
        public SettingBase get(final int index) {

            return items().get(index);
        }

        @Override
        public int size() {

            return items().size();
        }
    };

    private static List<SettingBase> items() {

        return kotlin.collections.CollectionsKt.listOf(new SettingBase[]{
            InitializedSetting.instance, SerialNumber.DEFAULT, DriveState.DEFAULT,
            TourStateSetting.instance, CarStateSetting.instance, Tariff.DEFAULT, StartTime.DEFAULT,
            ShiftsCount.DEFAULT, UnitsSetting.instance, RidesCount.DEFAULT,
            TotalSetting.instance, OccupiedCount.DEFAULT, ControlSetting.instance,
            StoredUnits.DEFAULT, StoredTotal.DEFAULT, StoredOccupied.DEFAULT,
            StoredControl.DEFAULT, BufferedPriceSetting.instance, LockSetting.instance});
    }

    public final Object         defaultValue;
    public final Preferences.Key            key;

    public SettingBase(
            final Preferences.Key key, final Object defaultValue) {

        this.key          = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object getDefault() {

        return defaultValue;
    }

    @Override

    public final Preferences.Key getKey() {

        return key;
    }
}
