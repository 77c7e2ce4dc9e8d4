/*
 * Holds the JSON response listing the sites in a city, each with a name, an id and a location.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class CitySite {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String site_name;
        /**
         * Latitude and longitude are strings. Map code has to parse them to doubles, and an empty
         * or missing value fails that parse.
         */
        private String north_latitude;
        private String east_longitude;
        private String site_id;

        public String getSite_name() {
            return site_name;
        }

        public String getNorth_latitude() {
            return north_latitude;
        }

        public String getEast_longitude() {
            return east_longitude;
        }

        public String getSite_id() {
            return site_id;
        }
    }
}
