/*
 * Tests WriteICal's output by building small calendars and checking that the written text contains
 * exact CRLF-joined lines in a fixed order. The helpers calendarWith and event give every calendar
 * the same UIDs, color and start, so each expected date string follows from START. Each test
 * builds its own objects. The only repeated write is the check on the stored time stamp, which
 * compares two writes after removing UID prefixes made of digits, a dash, word characters and an
 * at sign.
 */
package cologne.eck.calendar_pea.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cologne.eck.calendar_pea.data.PAlarm;
import cologne.eck.calendar_pea.data.PCalendar;
import cologne.eck.calendar_pea.data.PEvent;
import cologne.eck.calendar_pea.data.PTodo;
import cologne.eck.calendar_pea.data.RecurringPEvent;

import java.awt.Color;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import org.junit.jupiter.api.Test;

/**
 * Tests the four public calls of WriteICal and the rules they rest on.
 */
class WriteICalTest {

   /**
    * START is Monday 1 March 2027 at 09:30, so it is expected as 20270301T093000 in iCal and as
    * "Mon, 1 Mar 2027, 09:30" in readable text.
    */
   private static final LocalDateTime START = LocalDateTime.of(2027, 3, 1, 9, 30);

   /**
    * The fixed UIDs let assertions search for "UID:cal-1" and "UID:ev-1"; the color 255,128,0 is
    * expected as COLOR:255:128:0 and as #FF8000.
    */
   private static PCalendar calendarWith(PEvent event) {
      PCalendar cal = new PCalendar("Work", "cal-1", new Color(255, 128, 0));
      event.setUid("ev-1");
      cal.getEventList().add(event);
      return cal;
   }

   /**
    * allDay chooses between DATE and DATE-TIME values; the caller picks the end so single-day and
    * multi-day cases can be built.
    */
   private static PEvent event(boolean allDay, LocalDateTime end) {
      PEvent event = new PEvent();
      event.setDateStart(START);
      event.setDateEnd(end);
      event.setAllDay(allDay);
      return event;
   }

   @Test
   void iCalToStringWritesCalendarEventTodoAndAlarm() {
      PCalendar cal = calendarWith(event(false, START.plusHours(1)));
      cal.setDescription("Team");
      PTodo todo = new PTodo();
      todo.setDue(START.plusDays(2));
      todo.setStatus("COMPLETED");
      todo.getAlarms().add(new PAlarm("-PT15M", "DISPLAY", "soon"));
      cal.getTodoList().add(todo);
      String ical = WriteICal.iCalToString(cal);
      assertTrue(ical.startsWith("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:"));
      assertTrue(ical.contains("NAME:Work\r\nDESCRIPTION:Team\r\nUID:cal-1\r\nCOLOR:255:128:0\r\nTIMEZONE-ID:"));
      assertTrue(ical.contains("UID:ev-1\r\nDTSTART:20270301T093000\r\nDTEND:20270301T103000\r\nEND:VEVENT\r\n"));
      assertTrue(ical.contains("BEGIN:VTODO\r\n"));
      // The due date is START plus two days, 20270303T093000, and the alarm block is expected
      // inside VTODO, just before END:VTODO.
      assertTrue(ical.contains("DUE:20270303T093000\r\nSTATUS:COMPLETED\r\nBEGIN:VALARM\r\nTRIGGER:-PT15M\r\n"
            + "ACTION:DISPLAY\r\nDESCRIPTION:soon\r\nEND:VALARM\r\nEND:VTODO\r\nEND:VCALENDAR\r\n"));
      // The time stamp stored by the first write is reused.
      assertEquals(ical.replaceAll("UID:\\d+-\\w+@", ""), WriteICal.iCalToString(cal).replaceAll("UID:\\d+-\\w+@", ""));
   }

   @Test
   void singleICalToStringWritesOldOrNewPropertyNames() {
      PCalendar cal = calendarWith(event(false, START.plusHours(1)));
      cal.setDescription("Team");
      String old = WriteICal.singleICalToString(cal, false);
      // With false, the old names are expected; the color becomes hex, as 255,128,0 gives FF8000.
      assertTrue(old.contains("X-WR-CALNAME:Work\r\nX-WR-CALDESC:Team\r\nX-WR-RELCALID:cal-1\r\n"
            + "X-APPLE-CALENDAR-COLOR:#FF8000\r\nX-WR-TIMEZONE:"));
      assertFalse(old.contains("\r\nNAME:"));
      assertEquals(WriteICal.iCalToString(cal), WriteICal.singleICalToString(cal, true));
   }

   @Test
   void iCalsToStringWritesOneBlockEachCalendar() {
      PCalendar a = calendarWith(event(false, START.plusHours(1)));
      PCalendar b = new PCalendar("Home", "cal-2", Color.BLUE);
      // An empty array is expected to give an empty string, with no VCALENDAR block at all.
      assertEquals(WriteICal.iCalToString(a) + WriteICal.iCalToString(b), WriteICal.iCalsToString(new PCalendar[] {a, b}));
      assertEquals("", WriteICal.iCalsToString(new PCalendar[0]));
   }

   @Test
   void calComponentToReadableStringTranslatesLabels() throws Exception {
      RecurringPEvent event = new RecurringPEvent();
      event.setSummary("Yoga");
      event.setLocation("Gym");
      event.setPriority(2);
      event.setStatus("TENTATIVE");
      event.setUrl(new URL("https://example.org/yoga"));
      event.setDateStart(START);
      event.setDateEnd(START.plusHours(1));
      event.setFrequency(ChronoUnit.WEEKS);
      event.setInterval(2);
      event.setByDay(new String[] {"MO", "WE"});
      event.setCount(0);
      event.setExceptionDates(new LocalDate[] {LocalDate.of(2027, 3, 15)});
      // Expected labels and values: the status is lowercased, the days are each followed by a
      // space ("MO WE "), a count of 0 is still printed, and the exception date has no time.
      assertEquals("Yoga\nLocation: Gym\nPriority: 2\nStatus: tentative\nURL: https://example.org/yoga\n"
            + "Start: Mon, 1 Mar 2027, 09:30\nEnd: Mon, 1 Mar 2027, 10:30\nRepeat: weekly\nInterval: 2\n"
            + "Days: MO WE \nOccurrences: 0\nExceptions:\n   Mon, 15 Mar 2027\n",
            WriteICal.calComponentToReadableString(event));
      PTodo todo = new PTodo();
      todo.setDue(START);
      todo.setStatus("NEEDS-ACTION");
      // A to-do without a summary gets no leading summary line; NEEDS-ACTION is expected as "needs
      // action".
      assertEquals("Status: needs action\nDue: Mon, 1 Mar 2027, 09:30\n", WriteICal.calComponentToReadableString(todo));
   }

   @Test
   void allDayEventWritesDtendOnlyForSeveralDays() {
      // Ending two hours later is the same day, so no DTEND is expected; ending two days later
      // gives DTEND 20270303.
      String oneDay = WriteICal.iCalToString(calendarWith(event(true, START.plusHours(2))));
      assertTrue(oneDay.contains("DTSTART;VALUE=DATE:20270301\r\nEND:VEVENT"));
      String severalDays = WriteICal.iCalToString(calendarWith(event(true, START.plusDays(2))));
      assertTrue(severalDays.contains("DTSTART;VALUE=DATE:20270301\r\nDTEND;VALUE=DATE:20270303\r\n"));
   }

   @Test
   void recurrenceWritesRruleRdateAndExdate() {
      RecurringPEvent event = new RecurringPEvent();
      event.setDateStart(START);
      event.setDateEnd(START.plusHours(1));
      event.setFrequency(ChronoUnit.MONTHS);
      event.setInterval(3);
      event.setByMonth(new int[] {1, 6, 12});
      event.setByDay(new String[] {"MO", "FR"});
      event.setCount(5);
      event.setRecurrenceDates(new LocalDate[] {LocalDate.of(2027, 4, 2), LocalDate.of(2027, 5, 7)});
      event.setExceptionDates(new LocalDate[] {LocalDate.of(2027, 6, 7)});
      PCalendar cal = calendarWith(event);
      // Expected rule order is FREQ, INTERVAL, BYMONTH, BYDAY, COUNT; RDATE values are joined by
      // commas.
      assertTrue(WriteICal.iCalToString(cal).contains("RRULE:FREQ=MONTHLY;INTERVAL=3;BYMONTH=1,6,12;BYDAY=MO,FR;COUNT=5\r\n"
            + "RDATE;VALUE=DATE:20270402,20270507\r\nEXDATE;VALUE=DATE:20270607\r\n"));
      // UNTIL wins over COUNT.
      event.setUntil(START.plusYears(1));
      // UNTIL is START plus one year, 20280301T093000, and it follows BYDAY directly, so COUNT=5
      // must not be written.
      assertTrue(WriteICal.iCalToString(cal).contains(";BYDAY=MO,FR;UNTIL=20280301T093000\r\n"));
   }

   @Test
   void recurringEventWithoutFrequencyOrDatesIsClosedWithoutBody() {
      RecurringPEvent broken = new RecurringPEvent();
      broken.setSummary("lost");
      broken.setDateStart(START);
      broken.setDateEnd(START.plusHours(1));
      PCalendar cal = calendarWith(broken);
      cal.getEventList().add(event(false, START.plusHours(1)));
      String ical = WriteICal.iCalToString(cal);
      // The event has neither a frequency nor recurrence dates; its SUMMARY and any RRULE must be
      // missing, while the following plain event still opens a new VEVENT.
      assertTrue(ical.contains("DTEND:20270301T103000\r\nEND:VEVENT\r\nBEGIN:VEVENT\r\n"));
      assertFalse(ical.contains("SUMMARY:lost"));
      assertFalse(ical.contains("RRULE"));
   }

   @Test
   void statusAndPriorityOutsideTheirRangesAreLeftOut() {
      // COMPLETED is not expected on an event and priority 10 is above 9, so neither may be
      // written.
      PEvent event = event(false, START.plusHours(1));
      event.setStatus("COMPLETED");
      event.setPriority(10);
      PTodo todo = new PTodo();
      // CONFIRMED is not expected on a to-do, and priority 0 means none.
      todo.setStatus("CONFIRMED");
      todo.setPriority(0);
      PCalendar cal = calendarWith(event);
      cal.getTodoList().add(todo);
      String ical = WriteICal.iCalToString(cal);
      assertFalse(ical.contains("STATUS:"));
      assertFalse(ical.contains("PRIORITY:"));
      assertFalse(WriteICal.calComponentToReadableString(todo).contains("Priority"));
      event.setStatus("CANCELLED");
      event.setPriority(9);
      // CANCELLED and 9 are accepted, and PRIORITY is written before STATUS.
      assertTrue(WriteICal.iCalToString(cal).contains("PRIORITY:9\r\nSTATUS:CANCELLED\r\n"));
   }

   @Test
   void textIsEscaped() {
      PEvent event = event(false, START.plusHours(1));
      // In Java source the text is a\b;c,d, then CRLF, then e, LF, f; each line break must become
      // \n and each backslash, semicolon and comma must be escaped.
      event.setSummary("a\\b;c,d\r\ne\nf");
      event.setLocation("");
      event.setDescription("");
      String ical = WriteICal.iCalToString(calendarWith(event));
      // The empty location is still written as "LOCATION:", while the empty description is left
      // out, so END:VEVENT comes right after it.
      assertTrue(ical.contains("SUMMARY:a\\\\b\\;c\\,d\\ne\\nf\r\nLOCATION:\r\nEND:VEVENT"));
   }
}
