/*
 * Wraps one nested DataBean holding three discount Strings, reached through getData(). Nothing in
 * the class assigns data, so it is null unless filled by reflection, and callers should check it
 * before reading the inner values.
 */
package orange.com.orangesports_library.model;

public class ManagerMemberDiscount {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String discount;
        private String feature_discount;
        private String private_discount;

        public String getDiscount() {
            return discount;
        }

        public String getFeature_discount() {
            return feature_discount;
        }

        public String getPrivate_discount() {
            return private_discount;
        }
    }
}
