/*
 * Holds a list of DataBean ranking rows, each with an int rank, nick_name, avatar and an int
 * integration.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class RankListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * rank and integration are ints, so each reads 0 when missing from the data rather than
         * null.
         */
        private int rank;
        private String nick_name;
        private String avatar;
        private int integration;

        public int getRank() {
            return rank;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIntegration() {
            return integration;
        }
    }
}
