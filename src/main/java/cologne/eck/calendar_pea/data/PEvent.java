package cologne.eck.calendar_pea.data;

import java.time.LocalDateTime;

/**
 * An event with a start and an end, timed or all-day.
 */
public class PEvent extends CalendarComponent {

   private LocalDateTime dateEnd;
   private boolean allDay;

   /** @return the end or null */
   public LocalDateTime getDateEnd() {
      return dateEnd;
   }
   /** @param dateEnd the end */
   public void setDateEnd(LocalDateTime dateEnd) {
      this.dateEnd = dateEnd;
   }
   /** @return true for an all-day event */
   public boolean isAllDay() {
      return allDay;
   }
   /** @param allDay true for an all-day event */
   public void setAllDay(boolean allDay) {
      this.allDay = allDay;
   }

   /**
    * @return true if the end's date is after the start's date
    */
   public boolean isSeveralDays() {
      return getDateStart() != null && dateEnd != null
            && dateEnd.toLocalDate().isAfter(getDateStart().toLocalDate());
   }

   /**
    * @return false: a plain event does not recur
    */
   public boolean isRecurring() {
      return false;
   }
}
