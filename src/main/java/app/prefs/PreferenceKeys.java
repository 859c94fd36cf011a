package app.prefs;

import util.TimeFormatter;

/**
 * Every key is built from a fixed string. Keep each string unique within this class.
 */
public abstract class PreferenceKeys {

   public static final preferences.PreferenceKey carNumber = new preferences.PreferenceKey("car_number");

   /**
    * smsNumber and the printer type and address keys come from TimeFormatter.preferenceKey, not
    * the constructor. Moving a key between the two paths changes how it is built.
    */
   public static final preferences.PreferenceKey smsNumber = TimeFormatter.preferenceKey("sms_number");

   public static final preferences.PreferenceKey appSetupCompleted = new preferences.PreferenceKey("app_setup_completed");

   public static final preferences.PreferenceKey appTrainingCompleted = new preferences.PreferenceKey("app_training_completed");

   public static final preferences.PreferenceKey btPrinterEnabled = new preferences.PreferenceKey("bt_printer_enabled");

   public static final preferences.PreferenceKey btPrinterType = TimeFormatter.preferenceKey("bt_printer_type");

   public static final preferences.PreferenceKey btPrinterAddress = TimeFormatter.preferenceKey("bt_printer_address");

   public static final preferences.PreferenceKey btPrinterWidth = new preferences.PreferenceKey("bt_printer_width");

   public PreferenceKeys() {
   }
}
