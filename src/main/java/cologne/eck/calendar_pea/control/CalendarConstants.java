package cologne.eck.calendar_pea.control;

/**
 * Fixed values of the calendar.
 */
public class CalendarConstants {

   /**
    * @return the opening lines of a VCALENDAR block, each ending in CRLF
    */
   public static String getFixedCalendarString() {
      return "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//cologne.eck//iCal//EN\r\n";
   }
}
