/*
 * Holds a list of DataBean entries, each a course name and introduction String. getData() returns
 * the list itself, so changes made through it affect this object.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class MemberClassPlanList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String course_name;
        private String course_introduction;

        public String getCourse_name() {
            return course_name;
        }

        public String getCourse_introduction() {
            return course_introduction;
        }
    }
}
