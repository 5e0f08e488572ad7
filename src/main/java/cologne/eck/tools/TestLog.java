package cologne.eck.tools;

/**
 * Logs errors to standard error.
 */
public class TestLog {

   /**
    * Logs an error.
    * 
    * @param c the class where it happened
    * @param message the message
    */
   public static void e(Class<?> c, String message) {
      System.err.println(c.getName() + ": " + message);
   }

   /**
    * Logs an error on an invalid value.
    * 
    * @param c the class where it happened
    * @param message the message
    */
   public static void ve(Class<?> c, String message) {
      e(c, message);
   }
}
