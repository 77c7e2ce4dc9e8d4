/*
 * Holds a list of DataBean records, each describing one order with shop, course, coach, time and
 * status values. Most values are Strings; appraise_status and course_status are ints. With no
 * setters, fields change only by reflection, so unset Strings read null and unset ints read 0.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class MemberOrderModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image;
        private String shop_type;
        private String shop_name;
        private String course_name;
        private String coach_name;
        private String course_time;
        private String number;
        /**
         * timestamp is a String kept beside course_time, so any date arithmetic needs parsing
         * first.
         */
        private String timestamp;
        private String sign_status;
        /**
         * appraise_status is an int while sign_status is a String, so each must be compared with a
         * value of its own type; an int status of 0 also stands for a missing value.
         */
        private int appraise_status;
        private String apply_id;
        private int course_status;
        private String shop_id;
        private String course_id;
        /**
         * buy_type is a String, so checks against it are text comparisons, and null when unset.
         */
        private String buy_type;

        public String getImage() {
            return image;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getCoach_name() {
            return coach_name;
        }

        public String getCourse_time() {
            return course_time;
        }

        public String getNumber() {
            return number;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign_status() {
            return sign_status;
        }

        public int getAppraise_status() {
            return appraise_status;
        }

        public String getApply_id() {
            return apply_id;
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

        public String getBuy_type() {
            return buy_type;
        }
    }
}
