package cologne.eck.calendar_pea.data;

import java.time.LocalDateTime;

/**
 * A to-do, with an optional due date.
 */
public class PTodo extends CalendarComponent {

   private LocalDateTime due;

   /** @return the due date or null */
   public LocalDateTime getDue() {
      return due;
   }
   /** @param due the due date */
   public void setDue(LocalDateTime due) {
      this.due = due;
   }
}
