/*
 * Holds the JSON response for an advert page. There is a cover, some content text, and two course
 * lists, each course carrying its shops and promotions.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class AdvertPackageModel {

    /**
     * Null if the response has no "data" key, because Gson leaves missing fields at their
     * defaults.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has no setters, so values can only arrive by reflection, as with the Gson converter that
     * ServiceGenerator installs. Field names must match the JSON keys exactly.
     */
    public static class DataBean {

        private String advert_cover;
        private String advert_content;
        /**
         * Either list may be null rather than empty when its key is missing, so check it before
         * iterating.
         */
        private List<FeatureCourseBean> feature_course;
        private List<PrivateCourseBean> private_course;

        public String getAdvert_cover() {
            return advert_cover;
        }

        public String getAdvert_content() {
            return advert_content;
        }

        public List<FeatureCourseBean> getFeature_course() {
            return feature_course;
        }

        public List<PrivateCourseBean> getPrivate_course() {
            return private_course;
        }

        /**
         * Describes one private course product. Price, sales and usage counts are kept as strings,
         * so any arithmetic needs parsing first.
         */
        public static class PrivateCourseBean {

            private String avatar;
            private String product_name;
            private String coach_name;
            private String useful_times;
            private String sales;
            /**
             * The only numeric field of this bean. Gson sets it to 0 when the key is absent.
             */
            private int promotion_status;
            private String price;
            /**
             * Elements are of this class's own nested PromotionBean type. It is not the same type
             * as the same-shaped class in HotPrivateModel, so the two can't be assigned to each
             * other.
             */
            private List<PromotionBean> promotion;
            private String coach_id;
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

            public String getSales() {
                return sales;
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

            public String getCoach_id() {
                return coach_id;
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
             * Holds one promotion with its title and price, both kept as text.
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

        /**
         * Like PrivateCourseBean but without coach, avatar, sales or promotion fields.
         */
        public static class FeatureCourseBean {

            private String product_name;
            private String useful_times;
            private String price;
            private List<ShopModel> shop;
            private String product_id;
            private String indate;

            public String getProduct_name() {
                return product_name;
            }

            public String getUseful_times() {
                return useful_times;
            }

            public String getPrice() {
                return price;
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
        }
    }
}
