/*
 * Holds a list of DataBean records, each pairing a product with its price, usage counts, dates,
 * shop name and yoga_id, all as read-only Strings.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class MemberStatueModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String product_name;
        private String product_price;
        /**
         * total_times and useful_times are Strings; comparing them as text orders "10" before "3",
         * so parse both to numbers before comparing or subtracting.
         */
        private String total_times;
        private String useful_times;
        private String indate;
        private String add_time;
        private String shop_name;
        private String yoga_id;

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getTotal_times() {
            return total_times;
        }

        public String getUseful_times() {
            return useful_times;
        }

        public String getIndate() {
            return indate;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getYoga_id() {
            return yoga_id;
        }
    }
}
