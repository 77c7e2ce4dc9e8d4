/*
 * Holds a list of DataBean shop entries, each with String coordinates, name, image, address,
 * mobile and id, plus one int, length. Fields have no setters, so unset Strings stay null and
 * length stays 0.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class MapShop {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Latitude and longitude are Strings, so parse them before any arithmetic, and expect null
         * when a value was never filled.
         */
        private String north_latitude;
        private String east_longitude;
        private String shop_name;
        private String image;
        private String address;
        private String mobile;
        private String shop_id;
        /**
         * The only numeric field; as an int it reads 0 when absent, which can't be told apart from
         * a real 0.
         */
        private int length;

        public String getNorth_latitude() {
            return north_latitude;
        }

        public String getEast_longitude() {
            return east_longitude;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getImage() {
            return image;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShop_id() {
            return shop_id;
        }

        public int getLength() {
            return length;
        }
    }
}
