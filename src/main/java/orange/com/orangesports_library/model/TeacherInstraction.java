/*
 * Carries one coach's profile: a name, working-life text, an introduction, an image gallery, and
 * two lists of course slots split into public and private. Each level is a getter-only holder
 * whose private fields are set only by reflection-based deserialization such as Gson's. With
 * name-based mapping the snake_case field names are the keys read, so renaming a field stops it
 * being filled. A missing key leaves a String or List field null and the int field 0.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class TeacherInstraction {

    /**
     * Null when the answer had no data object, so callers must check it before reading any coach
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String coach_name;
        private String work_life;
        private String introduction;
        /**
         * Kept as plain strings; nothing here turns them into URIs or checks that they load.
         */
        private List<String> gallery;
        /**
         * The two course lists use separate nested types with identical fields, so an element of
         * one list cannot be passed where the other type is expected.
         */
        private List<PublicCourseBean> public_course;
        private List<PrivateCourseBean> private_course;

        public String getCoach_name() {
            return coach_name;
        }

        public String getWork_life() {
            return work_life;
        }

        public String getIntroduction() {
            return introduction;
        }

        public List<String> getGallery() {
            return gallery;
        }

        public List<PublicCourseBean> getPublic_course() {
            return public_course;
        }

        public List<PrivateCourseBean> getPrivate_course() {
            return private_course;
        }

        public static class PublicCourseBean {

            private String course_name;
            private String course_cost;
            private String course_day;
            private String course_week;
            private String course_time;
            private String shop_name;
            /**
             * apply_status is the only int in this bean; a missing key reads as 0, not null, so 0
             * cannot be told apart from an absent value.
             */
            private int apply_status;
            /**
             * Both quantities are Strings, so comparing them, for example 10 against 9, needs
             * parsing first; compared as text, "9" sorts after "10".
             */
            private String total_quantity;
            private String apply_quantity;
            private String shop_id;
            private String course_id;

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

            public int getApply_status() {
                return apply_status;
            }

            public String getTotal_quantity() {
                return total_quantity;
            }

            public String getApply_quantity() {
                return apply_quantity;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getCourse_id() {
                return course_id;
            }
        }

        /**
         * Same field set as PublicCourseBean, including the int apply_status, but a distinct class
         * with no shared parent besides Object.
         */
        public static class PrivateCourseBean {

            private String course_name;
            private String course_cost;
            private String course_day;
            private String course_week;
            private String course_time;
            private String shop_name;
            private int apply_status;
            private String total_quantity;
            private String apply_quantity;
            private String shop_id;
            private String course_id;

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

            public int getApply_status() {
                return apply_status;
            }

            public String getTotal_quantity() {
                return total_quantity;
            }

            public String getApply_quantity() {
                return apply_quantity;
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
