package cologne.eck.tools;

/**
 * Tells of a value that was not expected.
 */
public class UnexpectedValueException extends Exception {

   private static final long serialVersionUID = 1L;

   private final String valueName;
   private final String type;

   /**
    * @param valueName the name of the value
    * @param type the type of the value
    * @param message what is wrong with it
    */
   public UnexpectedValueException(String valueName, String type, String message) {
      super(message);
      this.valueName = valueName;
      this.type = type;
   }

   /**
    * Writes the name, type and message to standard error.
    */
   public void printDescription() {
      System.err.println("Unexpected value: " + valueName + " (" + type + ")" + getMessage());
   }
}
