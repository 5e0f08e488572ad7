package cologne.eck.all_peas.data;

import java.util.ResourceBundle;

/**
 * Translates the general keys that all parts of the program share.
 */
public class VmBridge {

   private final ResourceBundle bundle = ResourceBundle.getBundle("cologne.eck.all_peas.data.peas");

   /**
    * @param key the key
    * @return the translation, or the key if there is none
    */
   public String translate(String key) {
      return bundle.containsKey(key) ? bundle.getString(key) : key;
   }
}
