/*
 * Holds a list of DataBean rows, each with type, integration and add_time, all Strings.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class ScoreDetailModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        /**
         * integration is a String here, while RankListModel stores a field of the same name as an
         * int.
         */
        private String integration;
        private String add_time;

        public String getType() {
            return type;
        }

        public String getIntegration() {
            return integration;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
