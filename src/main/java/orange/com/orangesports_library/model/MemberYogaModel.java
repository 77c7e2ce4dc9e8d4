/*
 * Holds one DataBean with a list of ApplyBean entries, a first_course_time String and an int
 * course_amount. Each ApplyBean carries start and end time, course, coach and shop names as
 * Strings.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class MemberYogaModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * null when never set, so check before iterating.
         */
        private List<ApplyBean> apply;
        private String first_course_time;
        /**
         * course_amount is a separate int and is not computed from apply's size here, so the two
         * can disagree; it reads 0 when absent.
         */
        private int course_amount;

        public List<ApplyBean> getApply() {
            return apply;
        }

        public String getFirst_course_time() {
            return first_course_time;
        }

        public int getCourse_amount() {
            return course_amount;
        }

        public static class ApplyBean {

            private String start_time;
            private String end_time;
            private String course_name;
            private String coach_name;
            private String shop_name;

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getCoach_name() {
                return coach_name;
            }

            public String getShop_name() {
                return shop_name;
            }
        }
    }
}
