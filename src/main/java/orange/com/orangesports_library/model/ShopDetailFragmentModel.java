/*
 * Holds two lists at the top level, feature and person, with no data wrapper. Each FeatureBean is
 * a product with a String price and counts. Each PersonBean has its own list of CourseBean
 * entries, and each CourseBean may carry PromotionBean entries with titles and double prices.
 * Reading a promotion price therefore goes person, then course, then promotion, with a null check
 * on each list.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class ShopDetailFragmentModel {

    private List<FeatureBean> feature;
    private List<PersonBean> person;

    public List<FeatureBean> getFeature() {
        return feature;
    }

    public List<PersonBean> getPerson() {
        return person;
    }

    public static class FeatureBean {

        private String product_name;
        private String useful_times;
        /**
         * price is a String in FeatureBean but a double in CourseBean, so code handling both must
         * convert one side.
         */
        private String price;
        private String product_id;
        private String course_member;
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

        public String getProduct_id() {
            return product_id;
        }

        public String getCourse_member() {
            return course_member;
        }

        public String getIndate() {
            return indate;
        }
    }

    public static class PersonBean {

        private String avatar;
        private String nick_name;
        /**
         * private_course_times is a String count; parse it before arithmetic, and expect null when
         * unset.
         */
        private String private_course_times;
        private String coach_id;
        private List<CourseBean> course;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPrivate_course_times() {
            return private_course_times;
        }

        public String getCoach_id() {
            return coach_id;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public static class CourseBean {

            private String product_name;
            private String useful_times;
            private String sales;
            /**
             * promotion_status is an int that reads 0 when absent; nothing in this class ties it
             * to whether the promotion list is empty.
             */
            private int promotion_status;
            /**
             * A double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round or format before
             * showing money.
             */
            private double price;
            private List<PromotionBean> promotion;
            private String product_id;
            private String indate;

            public String getProduct_name() {
                return product_name;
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

            public double getPrice() {
                return price;
            }

            public List<PromotionBean> getPromotion() {
                return promotion;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getIndate() {
                return indate;
            }

            public static class PromotionBean {

                private String promotion_title;
                /**
                 * Also a double, with the same rounding behaviour as CourseBean's price.
                 */
                private double promotion_price;

                public String getPromotion_title() {
                    return promotion_title;
                }

                public double getPromotion_price() {
                    return promotion_price;
                }
            }
        }
    }
}
