package cologne.eck.calendar_pea.util;

import static cologne.eck.calendar_pea.control.CalendarSetting.calTranslate;

import cologne.eck.all_peas.data.PeaProperties;
import cologne.eck.calendar_pea.control.CalendarConstants;
import cologne.eck.calendar_pea.control.CalendarSetting;
import cologne.eck.calendar_pea.data.CalendarComponent;
import cologne.eck.calendar_pea.data.PAlarm;
import cologne.eck.calendar_pea.data.PCalendar;
import cologne.eck.calendar_pea.data.PEvent;
import cologne.eck.calendar_pea.data.PTodo;
import cologne.eck.calendar_pea.data.RecurringPEvent;
import cologne.eck.tools.TestLog;
import cologne.eck.tools.UnexpectedValueException;

import java.awt.Color;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writes PEvents, PTodos and PCalendars to Strings in iCal-format.
 */
public class WriteICal {
   
   /**
    * iCalendar content lines end with carriage return plus line feed; every line written by the
    * iCal methods here uses this constant, while the readable form uses a plain newline.
    */
   private static final String CRLF = "\r\n";

   
   /**
    * Writes the calendars as String in iCal-format.
    * 
    * @param calendars array of calendars which content shall be written to iCal-Strings.
    * @return the String in iCal-format.
    */
   
   public static String iCalsToString(PCalendar[] calendars) {      
      // Each calendar produces a complete block from its fixed header to END:VCALENDAR, so the
      // result is several calendar objects back to back; an empty array yields an empty string.
      StringBuilder sb = new StringBuilder();
      for(PCalendar cal : calendars) {
         sb.append(iCalToString(cal));      
      }      
      return new String(sb);
   }      

   /**
    * Writes the values in the given CalendarComponent in a readable way to a String.
    * 
    * @param calComponent the component which content shall be written to a String.
    * @return the String.
    */
   public static String calComponentToReadableString(CalendarComponent calComponent) {
      // Builds text for display rather than for iCal parsing: lines end in a plain newline, labels
      // come from calTranslate, and only properties that are set appear.
      StringBuilder sb = new StringBuilder();
      if (calComponent.getSummary() != null) {
         sb.append(calComponent.getSummary() + "\n");
      }
      if (calComponent.getDescription() != null) {
         sb.append(calComponent.getDescription() + "\n");
      }  
      if (calComponent.getLocation() != null) {
         // The translated label is placed directly before the value with no separator added here,
         // unlike the due, repeat and interval lines, which add their own ": ".
         sb.append(calTranslate("location") + calComponent.getLocation() + "\n");
      }
      // A priority of 0 or less is treated as unset and omitted.
      if (calComponent.getPriority() > 0) {
         sb.append(calTranslate("priority") + calComponent.getPriority() + "\n");
      }
      if (calComponent.getStatus() != null) {
         // The status is lower-cased so that it can serve as a translation key, for example
         // CONFIRMED is looked up as confirmed.
         String status = calTranslate(calComponent.getStatus().toLowerCase());
         sb.append(calTranslate("status") + status + "\n");
      }
      if (calComponent.getUrl() != null) {
         sb.append(PeaProperties.getVmBridge().translate("url") + ": " + calComponent.getUrl() + "\n");
      }         
      DateTimeFormatter dateFormatter = CalendarSetting.getFullDateFormatter();
      if (calComponent.getDateStart() != null) {
         sb.append(calTranslate("start") + dateFormatter.format(calComponent.getDateStart()) + "\n");
      }
      if (calComponent.getDuration() != null) {
         sb.append(calTranslate("time") + calComponent.getDuration().toString() + "\n");
      }
      if (calComponent instanceof PTodo) {
         PTodo todo = (PTodo)calComponent;
         if (todo.getDue() != null) {
            sb.append(calTranslate("due") + ": " + dateFormatter.format(todo.getDue()) + "\n");
         }
      } else if (calComponent instanceof PEvent) {
         PEvent event = (PEvent)calComponent;
         if (event.getDateEnd() != null) { 
            sb.append(calTranslate("end")+ dateFormatter.format(event.getDateEnd()) + "\n");
         }
         if (event.isAllDay()) {
            sb.append(calTranslate("all_day_event") + "\n");
         }
         if (event instanceof RecurringPEvent) {
            RecurringPEvent rEvent = (RecurringPEvent)event;
            if (rEvent.getRecurrenceDates() != null) {
               LocalDate[] recDates = rEvent.getRecurrenceDates();
               sb.append(calTranslate("single_repetitions") + "\n");
               for (LocalDate date: recDates) {
                  sb.append("   " + dateFormatter.format(date) + "\n");
               }
            }
            if (rEvent.getFrequencyString() != null) {
               String freq = calTranslate(rEvent.getFrequencyString().toLowerCase());
               sb.append(calTranslate("repeat") + ": " + freq + "\n");
            }
            // An interval of 1, meaning every period, is the plain case and is not shown; only 2
            // and above produce a line.
            if (rEvent.getInterval() > 1) {
               sb.append(calTranslate("interval") + ": " + rEvent.getInterval() + "\n");
            }
            if (rEvent.getByDay() != null) {
               String days = "";
               for (String day: rEvent.getByDay()) {
                  // Each day code is followed by a space, so the list ends with a trailing space,
                  // for example MO WE  for MO and WE.
                  days += day + " ";
               }  
               sb.append(calTranslate("days") + ": " + days + "\n");
            }
            if (rEvent.getByMonth() != null) {
               String month = "";
               for (int m: rEvent.getByMonth()) {
                  month += m + " ";
               }  
               sb.append(calTranslate("in_month") + ": " + month + "\n");
            }
            if (rEvent.getUntil() != null) {
               sb.append(calTranslate("until") + ": " + dateFormatter.format(rEvent.getUntil()) + "\n");
            }
            // Here -1 marks an unset count, so a count of 0 is still shown, whereas the RRULE
            // writer emits COUNT only for values above 0.
            if (rEvent.getCount() > -1) {
               sb.append(calTranslate("occurrences") + ": " + rEvent.getCount() + "\n");
            }
            if (rEvent.getExceptionDates() != null) {
               LocalDate[] exDates = rEvent.getExceptionDates();
               sb.append(calTranslate("exceptions") + "\n");
               for (LocalDate date: exDates) {
                  sb.append("   " + dateFormatter.format(date) + "\n");
               }
            }                     
         }       
      }                                            
      return new String(sb);
   }
   
   
   /**
    * Writes the given calendar as iCal-String.
    * 
    * @param calendar the PCalendar to write to a String in iCal-format.
    * @return the iCal-String.
    */
   public static String iCalToString(PCalendar calendar) {
      // Writes the calendar with the plain property names NAME, DESCRIPTION, UID, COLOR and
      // TIMEZONE-ID; the output matches singleICalToString called with newFormat set to true.
      StringBuilder sb = new StringBuilder();
      
      // Starts with the fixed header from CalendarConstants; this method closes the block with
      // END:VCALENDAR as its last line.
      sb.append(CalendarConstants.getFixedCalendarString());
      String name = calendar.getName();
      sb.append("NAME:");
      sb.append(name + CRLF);
      if (calendar.getDescription() != null) {
         // Descriptions go through prepareString so their text fits on one iCal content line; the
         // name and UID are appended unchanged.
         String calendarDescription = ICalStringHelper.prepareString(calendar.getDescription());
         sb.append("DESCRIPTION:");
         sb.append(calendarDescription + CRLF);
      }
      String calId = calendar.getCalUid();
      sb.append("UID:");
      sb.append(calId + CRLF); 
            
      Color color = calendar.getColor();
      // The colour is written as decimal red, green and blue joined by colons, for example 255,
      // 128 and 0 become COLOR:255:128:0.
      sb.append("COLOR:" + color.getRed() + ":" + color.getGreen() + ":" + color.getBlue());
      sb.append(CRLF);
      // The zone comes from ICalDateTimeHelper's default zone rather than from the calendar
      // itself.
      String zoneID = ICalDateTimeHelper.getDefaultZoneId().toString();
      sb.append("TIMEZONE-ID:");
      sb.append(zoneID + CRLF);
      
      List<PEvent> events = calendar.getEventList();
      StringBuilder eventsString = createEventsString(events);
      // A null builder means the list was null or empty, so no VEVENT lines are added.
      if (eventsString != null) {
         sb.append(eventsString);
      }

      List<PTodo> todos = calendar.getTodoList();
      StringBuilder todoString = createTodosString(todos);
      if (todoString != null) {
         sb.append(todoString);
      }

      sb.append("END:VCALENDAR" + CRLF);
      return new String(sb);
      
   }

   
   public static String singleICalToString(PCalendar calendar, boolean newFormat) {
      StringBuilder sb = new StringBuilder();
      
      sb.append(CalendarConstants.getFixedCalendarString());
      String name = calendar.getName();
      if (newFormat) {
         sb.append("NAME:");
         sb.append(name + CRLF);
      } else {
         sb.append("X-WR-CALNAME:");
         sb.append(name + CRLF);
      }
      if (calendar.getDescription() != null) {
         String calendarDescription = ICalStringHelper.prepareString(calendar.getDescription());
         if (newFormat) {
            sb.append("DESCRIPTION:");
            sb.append(calendarDescription + CRLF);
         } else {
            sb.append("X-WR-CALDESC:");
            sb.append(calendarDescription + CRLF);
         }
      }
      String calId = calendar.getCalUid();
      if (newFormat) {
         sb.append("UID:");
         sb.append(calId + CRLF); 
      } else {
         sb.append("X-WR-RELCALID:");
         sb.append(calId + CRLF); 
      }
            
      Color color = calendar.getColor();
      if (newFormat) {
         sb.append("COLOR:");
         sb.append(color.getRed() + ":");
         sb.append(color.getGreen() + ":");
         sb.append(color.getBlue());
         sb.append(CRLF);
      } else { // Legacy-Color Apple
         sb.append("X-APPLE-CALENDAR-COLOR:");
         // Each channel becomes two upper-case hex digits, for example red 255, green 128 and blue
         // 0 give #FF8000.
         String hexColor = String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
         sb.append(hexColor);
         sb.append(CRLF);
      }                     
         
      // As in iCalToString, the zone written is the helper's default zone, placed under a
      // different property name in each format.
      String zoneID = ICalDateTimeHelper.getDefaultZoneId().toString();
      if (newFormat) {
         sb.append("TIMEZONE-ID:");
         sb.append(zoneID + CRLF);
      } else {
         sb.append("X-WR-TIMEZONE:");
         sb.append(zoneID + CRLF);
      }
      
      List<PEvent> events = calendar.getEventList();
      StringBuilder eventsString = createEventsString(events);
      if (eventsString != null) {
         sb.append(eventsString);
      }

      List<PTodo> todos = calendar.getTodoList();
      StringBuilder todoString = createTodosString(todos);
      if (todoString != null) {
         sb.append(todoString);
      }

      sb.append("END:VCALENDAR" + CRLF);
      return new String(sb);

   }   
   

   /**
    * Writes the given list of PEvent instances to a String in iCal-format. 
    * @param events the events to write
    * @return the mentioned String or null
    */
   private static StringBuilder createEventsString(List<PEvent> events) {
      // A null list and an empty list both return null, which the callers take as nothing to
      // append.
      if (events == null) {
         return null;
      }
      if (events.isEmpty()) {
         return null;
      }
      StringBuilder eventBuilder = new StringBuilder();
      Iterator<PEvent> iter = events.iterator();
      while (iter.hasNext()) {
         eventBuilder.append("BEGIN:VEVENT" +CRLF);
         // Each event is written as a BEGIN:VEVENT and END:VEVENT pair; the skip path for broken
         // recurrences also appends END:VEVENT so the pair stays balanced.
         PEvent e = iter.next();
         // every event must have a time stamp
         if (e.getTimeStamp() == null) {
            // The event passed in is changed here: the new stamp stays on it, so later writes
            // reuse the same value.
            e.setTimeStamp(Instant.now());
         }
         // The stored Instant is viewed in UTC and marked with a trailing Z; DTSTAMP and
         // LAST-MODIFIED share this single value.
         String timeStamp = CalendarSetting.getIcalDateTimeFormatter().format(e.getTimeStamp().atZone(ZoneId.of("UTC"))) + "Z";
         eventBuilder.append("DTSTAMP:" + timeStamp + CRLF);
         eventBuilder.append("LAST-MODIFIED:" + timeStamp + CRLF);
                  
         if (e.getUid() == null) {
            // When the event has no UID, one is built from System.nanoTime and a random hex
            // number. It is appended only to the output and not set on the event, so each write of
            // such an event produces a different UID.
            String randomString =  Integer.toHexString(PeaProperties.getRandom().nextInt());
            eventBuilder.append("UID:" + System.nanoTime() + "-" + randomString + "@pea.example" + CRLF);
         } else {
            eventBuilder.append("UID:" + e.getUid() + CRLF);
         }
         
         // All-day events are written as dates with VALUE=DATE and no time part; timed events use
         // the date-time formatter without a zone suffix.
         if (e.isAllDay()) {            
            LocalDateTime start = e.getDateStart();
            String formattedStart = CalendarSetting.getIcalDateFormatter().format(start);
            eventBuilder.append("DTSTART;VALUE=DATE:" + formattedStart + CRLF);           
            // A one-day all-day event gets no DTEND at all; only events spanning several days
            // write their end date.
            if (e.isSeveralDays()) {
               LocalDateTime end = e.getDateEnd();
               String formattedEnd = CalendarSetting.getIcalDateFormatter().format(end);
               eventBuilder.append("DTEND;VALUE=DATE:" + formattedEnd + CRLF);
            }           
         } else {
            LocalDateTime start = e.getDateStart();
            String formattedStart = CalendarSetting.getIcalDateTimeFormatter().format(start);
            eventBuilder.append("DTSTART:" + formattedStart + CRLF); 
            LocalDateTime end = e.getDateEnd();
            if (end != null) {               
               String formattedEnd = CalendarSetting.getIcalDateTimeFormatter().format(end);
               eventBuilder.append("DTEND:" + formattedEnd + CRLF);
            } else {
               // A timed event without an end is still written, with DTSTART only; the missing end
               // is only logged.
               TestLog.e(WriteICal.class, "no date end");
            }           
         }
         
         if (e.isRecurring()) {
            if (e instanceof RecurringPEvent) {
               RecurringPEvent re = (RecurringPEvent)e;
               // A recurring event needs either a frequency for RRULE or explicit dates for RDATE.
               // With neither, the rest of this event's body is skipped and the event is closed.
               if (re.getFrequency() == null && re.getRecurrenceDates() == null) { // something went wrong!
                  // The exception object is created only to print its description; it is not
                  // thrown, so writing carries on with the next event.
                  new UnexpectedValueException("frequency", "String", " to write is null ").printDescription();
                  eventBuilder.append("END:VEVENT" + CRLF);
                  continue;
               }
               if (re.getFrequency() != null) {
                  // The RRULE parts are appended one after another on one line, separated by
                  // semicolons, and that line is ended by the CRLF after the UNTIL and COUNT
                  // checks.
                  eventBuilder.append("RRULE:FREQ=" + ICalRecurrenceHelper.getFrequencyAsICalString(re.getFrequency()));
                  if (re.getInterval() > 1) {
                     eventBuilder.append(";INTERVAL=" + re.getInterval());
                  }
                  if (re.getByMonth() != null) {
                     eventBuilder.append(";BYMONTH=");
                     int [] byMonth = re.getByMonth();
                     int byMonthLength = byMonth.length;
                     // A comma is placed between values but not after the last, for example months
                     // 1 and 6 give BYMONTH=1,6.
                     for (int b = 0; b < byMonthLength; b++) {
                        eventBuilder.append(byMonth[b]);
                        if (b != byMonthLength - 1) {
                           eventBuilder.append(",");
                        }
                     }
                  }
                  if (re.getByDay() != null) {
                     eventBuilder.append(";BYDAY=");
                     String [] byDay = re.getByDay();
                     int byDayLength = byDay.length;
                     for (int b = 0; b < byDayLength; b++) {
                        eventBuilder.append(byDay[b]);
                        if (b != byDayLength - 1) {
                           eventBuilder.append(",");
                        }
                     }
                  }
  
                  // UNTIL takes precedence: when it is set, COUNT is never written, and a count of
                  // 0 or less writes neither.
                  if (re.getUntil() != null) {
                     eventBuilder.append(";UNTIL=" + CalendarSetting.getIcalDateTimeFormatter().format(re.getUntil()));
                  } else if (re.getCount() > 0) {
                     eventBuilder.append(";COUNT=" + re.getCount());
                  } 
                  eventBuilder.append(CRLF);
               }
               
               // RDATE does not depend on RRULE, so an event can carry both a rule and explicit
               // extra dates, for example two dates give RDATE;VALUE=DATE: followed by both
               // formatted dates joined by a comma.
               if (re.getRecurrenceDates() != null) {
                  eventBuilder.append("RDATE;VALUE=DATE:");
                  LocalDate[] rDates = re.getRecurrenceDates();
                  int rDateLength = rDates.length;
                  for (int r = 0; r < rDateLength ; r++) {
                     eventBuilder.append( CalendarSetting.getIcalDateFormatter().format(rDates[r]));
                     if (r < rDateLength - 1) {
                        eventBuilder.append(",");
                     }
                  }
                  eventBuilder.append(CRLF);
               }               
    
               // Exception dates are written as whole dates, matching the RDATE form, and are
               // comma-joined the same way.
               if (re.getExceptionDates() != null) {
                  eventBuilder.append("EXDATE;VALUE=DATE:");
                  LocalDate[] exDates = re.getExceptionDates();
                  int exDateLength = exDates.length;
                  for (int r = 0; r < exDateLength ; r++) {
                     eventBuilder.append(CalendarSetting.getIcalDateFormatter().format(exDates[r]));
                     if (r < exDateLength - 1) {
                        eventBuilder.append(",");
                     }
                  }
                  eventBuilder.append(CRLF);
               }
            } else {
               // An event flagged as recurring that is not a RecurringPEvent loses only its
               // recurrence lines; summary, other properties and alarms are still written below.
               TestLog.e(WriteICal.class, "Couldn't write recurrence rule: wrong instance");
            }
         }
            
         String summary = e.getSummary();
         if (summary != null) {
            eventBuilder.append("SUMMARY:" + ICalStringHelper.prepareString(summary) + CRLF);
         }
         String description = e.getDescription();
         // An empty description is omitted, whereas an empty summary or location would still
         // produce a property line.
         if (description != null && description.length() > 0) {
            eventBuilder.append("DESCRIPTION:" + ICalStringHelper.prepareString(description) + CRLF);
         }
         String location = e.getLocation();
         if (location != null) {
            eventBuilder.append("LOCATION:" + ICalStringHelper.prepareString(location) + CRLF);
         }
         int priority = e.getPriority();
         // Only priorities 1 to 9 are written; 0 and values outside that range are left out
         // without any log.
         if (priority > 0 && priority < 10) {
            eventBuilder.append("PRIORITY:" + priority + CRLF);
         }
         String status = e.getStatus();
         if (status != null ) {
            if (status.equals("TENTATIVE") || status.equals("CONFIRMED") || status.equals("CANCELLED")) {
               eventBuilder.append("STATUS:" + status + CRLF);
            }
         }
         if (e.getUrl() != null) {
            String url = e.getUrl().toString();
            eventBuilder.append("URL:" + ICalStringHelper.prepareString(url) + CRLF);
         }
         if (e.getAlarms() != null) {
            // createAlarmString returns null for an empty list as well, so an event with an empty
            // alarm list gets no VALARM block.
            String alarmString = createAlarmString(e);
            if (alarmString != null) {
               eventBuilder.append(alarmString);
            }
         }         
         
         eventBuilder.append("END:VEVENT" + CRLF);
      }
      return eventBuilder;
   }
   
   /** 
    * Writes the given list of PTodos to a String in iCal-format.
    * @param todos the todos to write
    * @return the mentioned String or null
    */ 
   
   private static StringBuilder createTodosString(List<PTodo> todos) {
      if (todos == null) {
         return null;
      }
      if (todos.isEmpty()) {
         return null;
      }
      StringBuilder todoBuilder = new StringBuilder();
      Iterator<PTodo> iter = todos.iterator();
      while (iter.hasNext()) {
         todoBuilder.append("BEGIN:VTODO" + CRLF);
         PTodo e = iter.next();
         // every todo must have a time stamp
         if (e.getTimeStamp() == null) {
            e.setTimeStamp(Instant.now());
         }
         String timeStamp = CalendarSetting.getIcalDateTimeFormatter().format(e.getTimeStamp().atZone(ZoneId.of("UTC"))) + "Z";
         todoBuilder.append("DTSTAMP:" + timeStamp + CRLF);
         todoBuilder.append("LAST-MODIFIED:" + timeStamp + CRLF);

         if (e.getUid() == null) {
            String randomString =  Integer.toHexString(PeaProperties.getRandom().nextInt());
            todoBuilder.append("UID:" + System.nanoTime() + "-" + randomString + "@pea.example" + CRLF);
         } else {
            todoBuilder.append("UID:" + e.getUid() + CRLF);
         }

         LocalDateTime start = e.getDateStart();
         if (start != null) {
            String formattedStart = CalendarSetting.getIcalDateTimeFormatter().format(start);
            todoBuilder.append("DTSTART:" + formattedStart + CRLF); 
         }

         LocalDateTime due = e.getDue();
         if (due != null) {               
            String formattedDue = CalendarSetting.getIcalDateTimeFormatter().format(due);
            todoBuilder.append("DUE:" + formattedDue + CRLF);
         }

         String summary = e.getSummary();
         if (summary != null) {
            todoBuilder.append("SUMMARY:" + ICalStringHelper.prepareString(summary) + CRLF);
         }
         String description = e.getDescription();
         if (description != null && description.length() > 0) {
            todoBuilder.append("DESCRIPTION:" + ICalStringHelper.prepareString(description) + CRLF);
         }
         String location = e.getLocation();
         if (location != null) {
            todoBuilder.append("LOCATION:" + ICalStringHelper.prepareString(location) + CRLF);
         }
         int priority = e.getPriority();
         if (priority > 0 && priority < 10) {
            todoBuilder.append("PRIORITY:" + priority + CRLF);
         }
         String status = e.getStatus();
         if (status != null ) {
            if (status.equals("NEEDS-ACTION") || status.equals("COMPLETED") || status.equals("IN-PROCESS")
                  || status.equals("CANCELLED")) {
               todoBuilder.append("STATUS:" + status + CRLF);
            } else {
               TestLog.ve(WriteICal.class, "Invalid status: " + e.getStatus());
            }
         }
         if (e.getUrl() != null) {
            String url = e.getUrl().toString();
            todoBuilder.append("URL:" + ICalStringHelper.prepareString(url) + CRLF);
         }
         if (e.getAlarms() != null) {
            String alarmString = createAlarmString(e);
            if (alarmString != null) {
               todoBuilder.append(alarmString);
            }
         }         

         todoBuilder.append("END:VTODO" + CRLF);
      }
      return todoBuilder;
   }
   
   /**
    * Writes the alarms of the given CalendarComponent to a String.
    * 
    * @param comp the CalendarComponent which' alarms are written to a String.
    * @return the String or null if there are no alarms.
    */
   
   private static String createAlarmString(CalendarComponent comp) {
      ArrayList<PAlarm> alarmList = comp.getAlarms();
      if (alarmList == null || alarmList.size() <= 0) {
         return null;
      }
      StringBuilder alarmBuilder = new StringBuilder();
      for (PAlarm alarm : alarmList) {
         alarmBuilder.append("BEGIN:VALARM" + CRLF);
         // Trigger and action values are written as returned by PAlarm, without passing through
         // prepareString.
         alarmBuilder.append("TRIGGER:" + alarm.getTrigger() + CRLF);
         alarmBuilder.append("ACTION:" + alarm.getAction() + CRLF);
         // DESCRIPTION is written for every alarm, with an empty value when the alarm has none.
         alarmBuilder.append("DESCRIPTION:" + (alarm.getDescription() == null ? "" : ICalStringHelper.prepareString(alarm.getDescription())) + CRLF);
         alarmBuilder.append("END:VALARM" + CRLF);
      }
      return new String(alarmBuilder);
   }
}
