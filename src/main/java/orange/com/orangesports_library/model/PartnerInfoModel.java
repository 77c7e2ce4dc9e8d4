/*
 * Wraps one DataBean of seven read-only Strings: partner name, avatar, shop stock, address,
 * income, expend and shop_id. data is null unless filled by reflection.
 */
package orange.com.orangesports_library.model;

public class PartnerInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String partner_name;
        private String shop_stock;
        private String shop_address;
        /**
         * income and expend are Strings; to get a difference, parse each first, e.g. "500" and
         * "120" through Double.parseDouble give 380.0.
         */
        private String income;
        private String expend;
        private String shop_id;

        public String getAvatar() {
            return avatar;
        }

        public String getPartner_name() {
            return partner_name;
        }

        public String getShop_stock() {
            return shop_stock;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getIncome() {
            return income;
        }

        public String getExpend() {
            return expend;
        }

        public String getShop_id() {
            return shop_id;
        }
    }
}
