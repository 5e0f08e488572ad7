package cologne.eck.all_peas.data;

import java.security.SecureRandom;

/**
 * Values shared by the whole program.
 */
public class PeaProperties {

   private static final SecureRandom RANDOM = new SecureRandom();
   private static final VmBridge VM_BRIDGE = new VmBridge();

   /**
    * @return the one shared SecureRandom
    */
   public static SecureRandom getRandom() {
      return RANDOM;
   }

   /**
    * @return the one bridge to the general translations
    */
   public static VmBridge getVmBridge() {
      return VM_BRIDGE;
   }
}
