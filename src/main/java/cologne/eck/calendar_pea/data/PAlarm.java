package cologne.eck.calendar_pea.data;

/**
 * An alarm (VALARM) of an event or to-do.
 */
public class PAlarm {

   private final String trigger;
   private final String action;
   private final String description;

   /**
    * @param trigger the iCal duration before or after the start, e.g. "-PT15M"
    * @param action the iCal action, e.g. "DISPLAY"
    * @param description the text to show
    */
   public PAlarm(String trigger, String action, String description) {
      this.trigger = trigger;
      this.action = action;
      this.description = description;
   }

   /** @return the trigger, e.g. "-PT15M" */
   public String getTrigger() {
      return trigger;
   }
   /** @return the action, e.g. "DISPLAY" */
   public String getAction() {
      return action;
   }
   /** @return the description */
   public String getDescription() {
      return description;
   }
}
