/*
 * Holds the JSON response for one body test record: time, coach, category and the coach's and
 * course advice, all as strings.
 */
package orange.com.orangesports_library.model;

public class BodyTestInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String add_time;
        private String coach_name;
        /**
         * Kept as a plain string. MTMemberTestModel.DataBean carries the same key along with edit
         * and id fields.
         */
        private String item_cat;
        private String coach_advise;
        private String course_advise;

        public String getAdd_time() {
            return add_time;
        }

        public String getCoach_name() {
            return coach_name;
        }

        public String getItem_cat() {
            return item_cat;
        }

        public String getCoach_advise() {
            return coach_advise;
        }

        public String getCourse_advise() {
            return course_advise;
        }
    }
}
