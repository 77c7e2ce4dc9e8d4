/*
 * Holds a list of evaluation entries with a total count, readable only through getters. There are
 * no setters or constructors, so the fields are set only by reflection-based deserialization such
 * as Gson's; otherwise they stay null or 0.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class TeacherEvalated {

    /**
     * total is a separate number from data and is not computed from the list's size, so the two
     * can differ.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String course_type;
        private String is_hide;
        private String nick_name;
        private String content;
        private String course_time;
        private String course_name;
        private String shop_name;
        private String level;

        public String getAvatar() {
            return avatar;
        }

        public String getCourse_type() {
            return course_type;
        }

        public String getIs_hide() {
            return is_hide;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getContent() {
            return content;
        }

        public String getCourse_time() {
            return course_time;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getLevel() {
            return level;
        }
    }
}
