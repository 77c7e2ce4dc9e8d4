/*
 * Holds a list of DataBean shop rows with image, name, type, id and address as Strings, plus two
 * ints, opening_status and length.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class ShopListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image;
        private String shop_name;
        /**
         * opening_status is an int, so a missing value reads 0, the same as a real 0.
         */
        private int opening_status;
        private String shop_type;
        /**
         * length is also an int and defaults to 0 when absent.
         */
        private int length;
        private String shop_id;
        private String address;

        public String getImage() {
            return image;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getOpening_status() {
            return opening_status;
        }

        public String getShop_type() {
            return shop_type;
        }

        public int getLength() {
            return length;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getAddress() {
            return address;
        }
    }
}
