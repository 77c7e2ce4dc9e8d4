/*
 * The outer class has no fields, so only the nested DataBean carries data: a timestamp, a
 * formatted time and a weekday, each with a setter.
 */
package orange.com.orangesports_library.model;

public class ClassTime {

    public static class DataBean {

        /**
         * A long with no unit given in this code. It is kept apart from the display string
         * time_format.
         */
        private long timestamp;
        private String time_format;
        private String week;

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Setters let code build or change instances directly instead of only parsing them from
         * JSON.
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getTime_format() {
            return time_format;
        }

        public void setTime_format(String time_format) {
            this.time_format = time_format;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
