/*
 * Holds the JSON response listing a member's test records. Each holds the fields of
 * BodyTestInfoModel.DataBean plus an edit status and ids for the test and the coach.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class MTMemberTestModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String add_time;
        private String coach_name;
        private String item_cat;
        private String coach_advise;
        private String course_advise;
        /**
         * An int code that reads as 0 when missing. No value is named in this class.
         */
        private int edit_status;
        /**
         * The ids are strings. test_id names the record and coach_id the coach who entered it.
         */
        private String test_id;
        private String coach_id;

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

        public int getEdit_status() {
            return edit_status;
        }

        public String getTest_id() {
            return test_id;
        }

        public String getCoach_id() {
            return coach_id;
        }
    }
}
