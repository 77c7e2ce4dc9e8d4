/*
 * Holds the JSON response listing circles to pick from: name, member count and a length for each.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class CircleSelectModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String group_name;
        /**
         * The member count arrives as a string while length is an int. Parse the count before
         * comparing them.
         */
        private String member_count;
        private int length;

        public String getGroup_name() {
            return group_name;
        }

        public String getMember_count() {
            return member_count;
        }

        public int getLength() {
            return length;
        }
    }
}
