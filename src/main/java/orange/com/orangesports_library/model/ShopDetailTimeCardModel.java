/*
 * Holds a list of DataBean rows, each with product name, price, shop name, useful_times and
 * indate, all Strings.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class ShopDetailTimeCardModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String product_name;
        /**
         * product_price is a String; Double.parseDouble("99.00") gives 99.0, and a null or
         * non-numeric value throws, so guard before parsing.
         */
        private String product_price;
        private String shop_name;
        private String useful_times;
        private String indate;

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getUseful_times() {
            return useful_times;
        }

        public String getIndate() {
            return indate;
        }
    }
}
