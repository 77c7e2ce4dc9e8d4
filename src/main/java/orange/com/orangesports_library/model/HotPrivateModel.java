/*
 * Holds the JSON response for popular private courses: a list of course strings and a list of
 * products, each with coach, price, promotions and shops.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class HotPrivateModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Plain strings, unlike product, which uses a bean for each entry.
         */
        private List<String> course;
        private List<ProductBean> product;

        public List<String> getCourse() {
            return course;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        /**
         * Has the same fields as AdvertPackageModel's PrivateCourseBean except sales and coach_id.
         * It is still a separate class, so code written for one won't take the other.
         */
        public static class ProductBean {

            private String avatar;
            private String product_name;
            private String coach_name;
            private String useful_times;
            /**
             * An int set to 0 when missing. The promotion list below is a separate field, and
             * nothing here ties the two together.
             */
            private int promotion_status;
            private String price;
            /**
             * Gson leaves this null when the key is absent, so guard it before looping.
             */
            private List<PromotionBean> promotion;
            private List<ShopModel> shop;
            private String product_id;
            private String indate;

            public String getAvatar() {
                return avatar;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getCoach_name() {
                return coach_name;
            }

            public String getUseful_times() {
                return useful_times;
            }

            public int getPromotion_status() {
                return promotion_status;
            }

            public String getPrice() {
                return price;
            }

            public List<PromotionBean> getPromotion() {
                return promotion;
            }

            public List<ShopModel> getShop() {
                return shop;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getIndate() {
                return indate;
            }

            /**
             * Has the same shape as AdvertPackageModel's PromotionBean, but it is its own nested
             * type.
             */
            public static class PromotionBean {

                private String promotion_title;
                private String promotion_price;

                public String getPromotion_title() {
                    return promotion_title;
                }

                public String getPromotion_price() {
                    return promotion_price;
                }
            }
        }
    }
}
