/*
 * Holds the JSON response for a broadcast list: a status and, for each post, the poster's avatar,
 * nickname, text and time.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class BrocastListModel {

    /**
     * An int that Gson sets to 0 when the key is missing.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String nick_name;
        private String content;
        /**
         * The raw time string from the server, not parsed.
         */
        private String add_time;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
