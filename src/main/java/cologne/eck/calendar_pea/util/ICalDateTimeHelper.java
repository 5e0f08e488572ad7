package cologne.eck.calendar_pea.util;

import java.time.ZoneId;

/**
 * Helps with dates and times in iCal-format.
 */
public class ICalDateTimeHelper {

   /**
    * @return the system's default time zone
    */
   public static ZoneId getDefaultZoneId() {
      return ZoneId.systemDefault();
   }
}
