package cologne.eck.calendar_pea.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A calendar: a name, UID and color, with its events and to-dos.
 */
public class PCalendar {

   private final String name;
   private final String calUid;
   private final Color color;
   private String description;
   private final List<PEvent> eventList = new ArrayList<PEvent>();
   private final List<PTodo> todoList = new ArrayList<PTodo>();

   /**
    * Creates an empty calendar.
    * 
    * @param name the name
    * @param calUid the unique id
    * @param color the color
    */
   public PCalendar(String name, String calUid, Color color) {
      this.name = name;
      this.calUid = calUid;
      this.color = color;
   }

   /** @return the name */
   public String getName() {
      return name;
   }
   /** @return the unique id */
   public String getCalUid() {
      return calUid;
   }
   /** @return the color */
   public Color getColor() {
      return color;
   }
   /** @return the description or null */
   public String getDescription() {
      return description;
   }
   /** @param description the description */
   public void setDescription(String description) {
      this.description = description;
   }
   /** @return the events, an empty list at first; add events to it */
   public List<PEvent> getEventList() {
      return eventList;
   }
   /** @return the to-dos, an empty list at first; add to-dos to it */
   public List<PTodo> getTodoList() {
      return todoList;
   }
}
