package cologne.eck.calendar_pea.control;

import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Date formats and translations of the calendar.
 */
public class CalendarSetting {

   private static final DateTimeFormatter ICAL_DATE_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");
   private static final DateTimeFormatter ICAL_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
   // The time is optional, so dates and date-times can both be formatted.
   private static final DateTimeFormatter FULL_DATE = DateTimeFormatter.ofPattern("EEE, d MMM yyyy[, HH:mm]", Locale.ENGLISH);
   private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("cologne.eck.calendar_pea.control.calendar");

   /**
    * @return the iCal date-time formatter: yyyyMMdd'T'HHmmss
    */
   public static DateTimeFormatter getIcalDateTimeFormatter() {
      return ICAL_DATE_TIME;
   }

   /**
    * @return the iCal date formatter: yyyyMMdd
    */
   public static DateTimeFormatter getIcalDateFormatter() {
      return ICAL_DATE;
   }

   /**
    * @return a readable formatter for dates, and for date-times with their time
    */
   public static DateTimeFormatter getFullDateFormatter() {
      return FULL_DATE;
   }

   /**
    * Translates a key of the calendar.
    * 
    * @param key the key
    * @return the translation, or the key if there is none
    */
   public static String calTranslate(String key) {
      return BUNDLE.containsKey(key) ? BUNDLE.getString(key) : key;
   }
}
