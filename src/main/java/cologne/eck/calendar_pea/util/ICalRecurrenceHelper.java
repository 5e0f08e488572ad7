package cologne.eck.calendar_pea.util;

import java.time.temporal.ChronoUnit;

/**
 * Helps with recurrence rules in iCal-format.
 */
public class ICalRecurrenceHelper {

   /**
    * @param frequency DAYS, WEEKS, MONTHS or YEARS
    * @return DAILY, WEEKLY, MONTHLY or YEARLY, null for another unit
    */
   public static String getFrequencyAsICalString(ChronoUnit frequency) {
      switch (frequency) {
      case DAYS:
         return "DAILY";
      case WEEKS:
         return "WEEKLY";
      case MONTHS:
         return "MONTHLY";
      case YEARS:
         return "YEARLY";
      default:
         return null;
      }
   }
}
