/*
 * Wraps one DataBean with shop_name, address and mobile Strings; getData() returns null when data
 * was never set.
 */
package orange.com.orangesports_library.model;

public class ShopDetialModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shop_name;
        private String address;
        private String mobile;

        public String getShop_name() {
            return shop_name;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
