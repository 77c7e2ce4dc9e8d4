/*
 * Holds a list of DataBean entries, each with a latitude, longitude, nick_name, coach_id and
 * avatar, all Strings and all read-only.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class MapPrivateTeacher {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Coordinates are kept as Strings, so they must be parsed before numeric use;
         * Double.parseDouble throws on null or non-numeric text, so guard both cases.
         */
        private String north_latitude;
        private String east_longitude;
        private String nick_name;
        private String coach_id;
        private String avatar;

        public String getNorth_latitude() {
            return north_latitude;
        }

        public String getEast_longitude() {
            return east_longitude;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCoach_id() {
            return coach_id;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
