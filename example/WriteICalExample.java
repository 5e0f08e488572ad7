/*
 * Builds one calendar in memory with a timed meeting, a weekly recurring stand-up that carries an
 * alarm, and a to-do, then prints it three ways through WriteICal: as iCal text, as iCal text with
 * the older property names, and the stand-up alone as readable text. Items are added straight to
 * the lists that getEventList and getTodoList return, so the calendar must be filled before the
 * print calls.
 */
import java.awt.Color;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import cologne.eck.calendar_pea.data.PAlarm;
import cologne.eck.calendar_pea.data.PCalendar;
import cologne.eck.calendar_pea.data.PEvent;
import cologne.eck.calendar_pea.data.PTodo;
import cologne.eck.calendar_pea.data.RecurringPEvent;
import cologne.eck.calendar_pea.util.WriteICal;

/**
 * Writes one small calendar as iCal text and one recurring event as readable text.
 */
public class WriteICalExample {

   /**
    * @param args not used
    */
   public static void main(String[] args) {
      PCalendar calendar = new PCalendar("Work", "work-1@example", new Color(255, 128, 0));

      PEvent meeting = new PEvent();
      meeting.setSummary("Planning, part 1");
      meeting.setDateStart(LocalDateTime.of(2027, 1, 11, 10, 0));
      meeting.setDateEnd(LocalDateTime.of(2027, 1, 11, 11, 30));
      calendar.getEventList().add(meeting);

      RecurringPEvent standUp = new RecurringPEvent();
      standUp.setSummary("Stand-up");
      standUp.setStatus("CONFIRMED");
      standUp.setDateStart(LocalDateTime.of(2027, 1, 4, 9, 0));
      standUp.setDateEnd(LocalDateTime.of(2027, 1, 4, 9, 15));
      // WEEKS is written as FREQ=WEEKLY; with byDay MO and TH and a count of 10, the rule ends
      // after ten occurrences.
      standUp.setFrequency(ChronoUnit.WEEKS);
      standUp.setByDay(new String[] {"MO", "TH"});
      standUp.setCount(10);
      standUp.getAlarms().add(new PAlarm("-PT5M", "DISPLAY", "Stand-up"));
      calendar.getEventList().add(standUp);

      PTodo report = new PTodo();
      report.setSummary("Write the report");
      report.setDue(LocalDateTime.of(2027, 1, 15, 17, 0));
      report.setStatus("NEEDS-ACTION");
      calendar.getTodoList().add(report);

      System.out.println(WriteICal.iCalToString(calendar));
      System.out.println(WriteICal.singleICalToString(calendar, false));
      System.out.println(WriteICal.calComponentToReadableString(standUp));
   }
}
