package cologne.eck.calendar_pea.data;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import cologne.eck.calendar_pea.util.ICalRecurrenceHelper;

/**
 * An event that recurs by a rule (RRULE), on single dates (RDATE) or both,
 * with optional exception dates (EXDATE).
 */
public class RecurringPEvent extends PEvent {

   private ChronoUnit frequency;
   private int interval = 1;
   private String[] byDay;
   private int[] byMonth;
   private LocalDateTime until;
   private int count = -1;
   private LocalDate[] recurrenceDates;
   private LocalDate[] exceptionDates;

   /**
    * @return true
    */
   @Override
   public boolean isRecurring() {
      return true;
   }

   /**
    * @return the frequency as iCal value, e.g. "WEEKLY", or null without a frequency
    */
   public String getFrequencyString() {
      return frequency == null ? null : ICalRecurrenceHelper.getFrequencyAsICalString(frequency);
   }

   /** @return the frequency: DAYS, WEEKS, MONTHS or YEARS, or null */
   public ChronoUnit getFrequency() {
      return frequency;
   }
   /** @param frequency DAYS, WEEKS, MONTHS or YEARS */
   public void setFrequency(ChronoUnit frequency) {
      this.frequency = frequency;
   }
   /** @return the interval, 1 by default */
   public int getInterval() {
      return interval;
   }
   /** @param interval the interval */
   public void setInterval(int interval) {
      this.interval = interval;
   }
   /** @return the days, e.g. "MO", or null */
   public String[] getByDay() {
      return byDay;
   }
   /** @param byDay the days, e.g. "MO" */
   public void setByDay(String[] byDay) {
      this.byDay = byDay;
   }
   /** @return the months, 1 to 12, or null */
   public int[] getByMonth() {
      return byMonth;
   }
   /** @param byMonth the months, 1 to 12 */
   public void setByMonth(int[] byMonth) {
      this.byMonth = byMonth;
   }
   /** @return the last possible start or null */
   public LocalDateTime getUntil() {
      return until;
   }
   /** @param until the last possible start */
   public void setUntil(LocalDateTime until) {
      this.until = until;
   }
   /** @return the number of occurrences, -1 for no count */
   public int getCount() {
      return count;
   }
   /** @param count the number of occurrences, -1 for no count */
   public void setCount(int count) {
      this.count = count;
   }
   /** @return the single recurrence dates or null */
   public LocalDate[] getRecurrenceDates() {
      return recurrenceDates;
   }
   /** @param recurrenceDates the single recurrence dates */
   public void setRecurrenceDates(LocalDate[] recurrenceDates) {
      this.recurrenceDates = recurrenceDates;
   }
   /** @return the exception dates or null */
   public LocalDate[] getExceptionDates() {
      return exceptionDates;
   }
   /** @param exceptionDates the exception dates */
   public void setExceptionDates(LocalDate[] exceptionDates) {
      this.exceptionDates = exceptionDates;
   }
}
