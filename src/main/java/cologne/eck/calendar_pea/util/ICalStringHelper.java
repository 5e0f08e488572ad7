package cologne.eck.calendar_pea.util;

/**
 * Helps to write Strings in iCal-format.
 */
public class ICalStringHelper {

   /**
    * Escapes iCalendar TEXT (RFC 5545, 3.3.11): backslash, semicolon and comma
    * get a backslash, line breaks become \n.
    * 
    * @param text the text to escape
    * @return the escaped text
    */
   public static String prepareString(String text) {
      return text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,")
            .replace("\r\n", "\\n").replace("\n", "\\n").replace("\r", "\\n");
   }
}
