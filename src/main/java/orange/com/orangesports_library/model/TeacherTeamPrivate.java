/*
 * Wraps a list of course slots, each giving a name, cost, day, week, time and shop as Strings that
 * are read through getters only.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class TeacherTeamPrivate {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Its six fields match the first six of TeacherInstraction's course beans by name, but it is a
     * separate type and has no apply_status or ids.
     */
    public static class DataBean {

        private String course_name;
        private String course_cost;
        private String course_day;
        private String course_week;
        private String course_time;
        private String shop_name;

        public String getCourse_name() {
            return course_name;
        }

        public String getCourse_cost() {
            return course_cost;
        }

        public String getCourse_day() {
            return course_day;
        }

        public String getCourse_week() {
            return course_week;
        }

        public String getCourse_time() {
            return course_time;
        }

        public String getShop_name() {
            return shop_name;
        }
    }
}
