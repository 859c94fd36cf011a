package app.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Every key is built from a fixed string. Keep each string unique within this class.
 */
public abstract class PreferenceKeys {

   public static final Preferences.Key carNumber = new Preferences.Key("car_number");

   /**
    * smsNumber and the printer type and address keys come from PreferencesKeys.stringKey, not
    * the constructor. Moving a key between the two paths changes how it is built.
    */
   public static final Preferences.Key smsNumber = PreferencesKeys.stringKey("sms_number");

   public static final Preferences.Key appSetupCompleted = new Preferences.Key("app_setup_completed");

   public static final Preferences.Key appTrainingCompleted = new Preferences.Key("app_training_completed");

   public static final Preferences.Key btPrinterEnabled = new Preferences.Key("bt_printer_enabled");

   public static final Preferences.Key btPrinterType = PreferencesKeys.stringKey("bt_printer_type");

   public static final Preferences.Key btPrinterAddress = PreferencesKeys.stringKey("bt_printer_address");

   public static final Preferences.Key btPrinterWidth = new Preferences.Key("bt_printer_width");

   public PreferenceKeys() {
   }
}
