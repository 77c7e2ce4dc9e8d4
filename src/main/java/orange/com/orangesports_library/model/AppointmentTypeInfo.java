/*
 * Holds the JSON response listing the ways a user can pay for a booking. There are cards, coupons,
 * balances, trial coupons and a discount, plus the class price. AppointmentTypeModel, described as
 * filled by SelectCardDialog, holds one entry per payment option.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class AppointmentTypeInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list may be null when its key is missing, so guard it before use.
         */
        private List<CardBean> card;
        private List<CouponBean> coupon;
        /**
         * A count kept as an int, separate from the coupon list. The two are not checked against
         * each other here.
         */
        private int coupon_amount;
        /**
         * Member balance comes as a string while corporate_balance is a double, so the two need
         * different handling before they can be compared.
         */
        private String member_balance;
        private double corporate_balance;
        private String corporate_type;
        private String corporate_name;
        private int experience_coupon_amount;
        /**
         * Each trial coupon is a bare string, unlike CouponBean, which has fields.
         */
        private List<String> experience_coupon;
        /**
         * A double that Gson sets to 0.0 when the key is missing.
         */
        private double discount;

        public List<CardBean> getCard() {
            return card;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public int getCoupon_amount() {
            return coupon_amount;
        }

        public String getMember_balance() {
            return member_balance;
        }

        public double getCorporate_balance() {
            return corporate_balance;
        }

        public String getCorporate_type() {
            return corporate_type;
        }

        public String getCorporate_name() {
            return corporate_name;
        }

        public int getExperience_coupon_amount() {
            return experience_coupon_amount;
        }

        public List<String> getExperience_coupon() {
            return experience_coupon;
        }

        public double getDiscount() {
            return discount;
        }

        // price of the class, the total the coupon dialog shows
        private double course_cost;

        /**
         * Returns 0.0 when the response leaves course_cost out.
         */
        public double getCourse_cost() {
            return course_cost;
        }

        /**
         * Describes one card the user holds. Every field is a string, including counts and status.
         */
        public static class CardBean {

            private String product_name;
            private String mp_id;
            private String product_type;
            private String useful_times;
            private String use_status;
            private String indate;

            public String getProduct_name() {
                return product_name;
            }

            public String getMp_id() {
                return mp_id;
            }

            public String getProduct_type() {
                return product_type;
            }

            public String getUseful_times() {
                return useful_times;
            }

            public String getUse_status() {
                return use_status;
            }

            public String getIndate() {
                return indate;
            }
        }

        /**
         * Describes one coupon. Its price is a string, so totals need parsing.
         */
        public static class CouponBean {

            private String coupon_price;
            private String coupon_name;

            public String getCoupon_price() {
                return coupon_price;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            /**
             * Declared after the getters. Gson matches by name, so field order doesn't matter.
             */
            private String coupon_id;

            public String getCoupon_id() {
                return coupon_id;
            }
        }
    }
}
