/*
 * Immutable event name and count, optionally carrying a level and an achievement id. The three-
 * and four-argument constructors set hasLevel, which makes EventSubmitTask send the extra fields.
 * The two-argument form fills them with -1.
 */
package app.ads;

/**
 * An event name and value, optionally with a level and an achievement id.
 */
public final class EventRecord {
   public final String name;
   public final int level;
   public final int achievementId;
   public final boolean hasLevel;
   public final int value;

   public EventRecord(String name, int value) {
      this.name = name;
      this.value = value;
      this.level = -1;
      this.achievementId = -1;
      this.hasLevel = false;
   }

   public EventRecord(String name, int value, int level, int achievementId) {
      this.name = name;
      this.value = value;
      this.level = level;
      this.achievementId = achievementId;
      this.hasLevel = true;
   }

   public EventRecord(String name, int value, int level) {
      this(name, value, level, -1);
   }

   @Override
   public String toString() {
      // Debug text; level and achievement id appear only when hasLevel is set.
      return "SEB[" + "name=" + name + ",val=" + value + (hasLevel ? ",lvl=" + level + ",achid=" + achievementId : "") + "]";
   }
}
