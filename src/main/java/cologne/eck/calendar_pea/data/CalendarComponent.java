package cologne.eck.calendar_pea.data;

import java.net.URL;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;

/**
 * The values that events and to-dos share.
 */
public abstract class CalendarComponent {

   private String summary;
   private String description;
   private String location;
   private String status;
   private int priority;
   private URL url;
   private LocalDateTime dateStart;
   private Duration duration;
   private ArrayList<PAlarm> alarms = new ArrayList<PAlarm>();
   private Instant timeStamp;
   private String uid;

   /** @return the summary or null */
   public String getSummary() {
      return summary;
   }
   /** @param summary the summary */
   public void setSummary(String summary) {
      this.summary = summary;
   }
   /** @return the description or null */
   public String getDescription() {
      return description;
   }
   /** @param description the description */
   public void setDescription(String description) {
      this.description = description;
   }
   /** @return the location or null */
   public String getLocation() {
      return location;
   }
   /** @param location the location */
   public void setLocation(String location) {
      this.location = location;
   }
   /** @return the iCal status, e.g. CONFIRMED, or null */
   public String getStatus() {
      return status;
   }
   /** @param status the iCal status, e.g. CONFIRMED */
   public void setStatus(String status) {
      this.status = status;
   }
   /** @return the priority, 1 (highest) to 9, 0 for none */
   public int getPriority() {
      return priority;
   }
   /** @param priority the priority, 1 (highest) to 9, 0 for none */
   public void setPriority(int priority) {
      this.priority = priority;
   }
   /** @return the URL or null */
   public URL getUrl() {
      return url;
   }
   /** @param url the URL */
   public void setUrl(URL url) {
      this.url = url;
   }
   /** @return the start or null */
   public LocalDateTime getDateStart() {
      return dateStart;
   }
   /** @param dateStart the start */
   public void setDateStart(LocalDateTime dateStart) {
      this.dateStart = dateStart;
   }
   /** @return the duration or null */
   public Duration getDuration() {
      return duration;
   }
   /** @param duration the duration */
   public void setDuration(Duration duration) {
      this.duration = duration;
   }
   /** @return the alarms, an empty list at first; add alarms to it */
   public ArrayList<PAlarm> getAlarms() {
      return alarms;
   }
   /** @return the time stamp (DTSTAMP) or null */
   public Instant getTimeStamp() {
      return timeStamp;
   }
   /** @param timeStamp the time stamp (DTSTAMP) */
   public void setTimeStamp(Instant timeStamp) {
      this.timeStamp = timeStamp;
   }
   /** @return the unique id or null */
   public String getUid() {
      return uid;
   }
   /** @param uid the unique id */
   public void setUid(String uid) {
      this.uid = uid;
   }
}
