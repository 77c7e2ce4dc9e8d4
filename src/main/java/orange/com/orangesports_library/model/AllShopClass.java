/*
 * Holds the JSON response for one shop's course list. The shop name comes with one bean per
 * course, giving times, cost, seat counts and status.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class AllShopClass {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shop_name;
        /**
         * Gson leaves this null when the "course" key is absent.
         */
        private List<CourseBean> course;

        public String getShop_name() {
            return shop_name;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        /**
         * Each course is tied to its shop and to itself by the string ids below.
         */
        public static class CourseBean {

            private String coach_avatar;
            private String course_name;
            private String introduction;
            /**
             * The start and end times are kept as the raw strings the server sent, with no parsing
             * into dates.
             */
            private String start_time;
            private String end_time;
            /**
             * Cost and both quantities are strings. A remaining-seat count means parsing
             * total_quantity and apply_quantity first, for example "20" and "15" give 5.
             */
            private String course_cost;
            private String total_quantity;
            private String apply_quantity;
            /**
             * A plain int code, 0 when the key is missing. No value is named in this class.
             */
            private int course_status;
            private String shop_id;
            private String course_id;

            public String getCoach_avatar() {
                return coach_avatar;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getCourse_cost() {
                return course_cost;
            }

            public String getTotal_quantity() {
                return total_quantity;
            }

            public String getApply_quantity() {
                return apply_quantity;
            }

            public int getCourse_status() {
                return course_status;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getCourse_id() {
                return course_id;
            }
        }
    }
}
