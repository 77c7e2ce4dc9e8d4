/*
 * Plain holder of a status, a member_id and a nested DataBean of String figures; no method
 * computes, parses or validates anything. Most DataBean values come as a base field plus a _month
 * variant, such as recharge_fee and recharge_fee_month, and member_normal and member_recharge also
 * have total fields. Field declarations are mixed in with the accessors, which has no effect,
 * since Java members can be declared in any order.
 */
package orange.com.orangesports_library.model;

/**
 * status and member_id default to 0 and data to null until set, so data must be null-checked
 * before reading any figure.
 */
public class ShopManagerDailyInfoModel {

    private int status;
    private DataBean data;
    private int member_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    /**
     * Every value is a String, so amounts and counts must be parsed before arithmetic, and any
     * field left unset reads as null.
     */
    public static class DataBean {

        /**
         * These base order fees each pair with a _month field declared further down.
         */
        private String feature_order_fee;
        private String private_order_fee;

        /**
         * Accessors return the stored string directly, including null; none of them supplies a
         * default.
         */
        public String getRecharge_fee_month() {
            return recharge_fee_month;
        }

        public void setRecharge_fee_month(String recharge_fee_month) {
            this.recharge_fee_month = recharge_fee_month;
        }

        /**
         * Declared after its accessors; its base counterpart, recharge_fee, appears further down.
         */
        private String recharge_fee_month;

        public String getFeature_order_fee_month() {
            return feature_order_fee_month;
        }

        public void setFeature_order_fee_month(String feature_order_fee_month) {
            this.feature_order_fee_month = feature_order_fee_month;
        }

        public String getPrivate_order_fee_month() {
            return private_order_fee_month;
        }

        public void setPrivate_order_fee_month(String private_order_fee_month) {
            this.private_order_fee_month = private_order_fee_month;
        }

        public String getOther_order_fee_month() {
            return other_order_fee_month;
        }

        public void setOther_order_fee_month(String other_order_fee_month) {
            this.other_order_fee_month = other_order_fee_month;
        }

        /**
         * These three _month order-fee fields pair with the base fees at the top of the class.
         */
        private String feature_order_fee_month;
        private String private_order_fee_month;
        private String other_order_fee_month;

        public String getRecharge_fee() {
            return recharge_fee;
        }

        public void setRecharge_fee(String recharge_fee) {
            this.recharge_fee = recharge_fee;
        }

        /**
         * recharge_fee and other_order_fee complete the base fees; no field sums the order fees
         * and recharge_fee into a single total.
         */
        private String recharge_fee;
        private String other_order_fee;

        /**
         * member_visit's accessors sit here, far from its field in the course block.
         */
        public String getMember_visit() {
            return member_visit;
        }

        public void setMember_visit(String member_visit) {
            this.member_visit = member_visit;
        }

        /**
         * leaflet, leaflet_address and other_publicity have no paired _month field.
         */
        private String leaflet;
        private String leaflet_address;
        private String other_publicity;

        public String getLeaflet() {
            return leaflet;
        }

        public void setLeaflet(String leaflet) {
            this.leaflet = leaflet;
        }

        public String getLeaflet_address() {
            return leaflet_address;
        }

        public void setLeaflet_address(String leaflet_address) {
            this.leaflet_address = leaflet_address;
        }

        public String getOther_publicity() {
            return other_publicity;
        }

        public void setOther_publicity(String other_publicity) {
            this.other_publicity = other_publicity;
        }


        /**
         * Member counts come in three forms, base, _month and a total; the values are independent,
         * and no accessor checks that they agree.
         */
        private String member_normal;
        private String member_recharge;

        private String member_normal_month;
        private String member_recharge_month;

        /**
         * Spelled tatal in both the field and accessor names, unlike member_recharge_total.
         */
        private String member_normal_tatal;

        public String getMember_normal() {
            return member_normal;
        }

        public void setMember_normal(String member_normal) {
            this.member_normal = member_normal;
        }

        public String getMember_recharge() {
            return member_recharge;
        }

        public void setMember_recharge(String member_recharge) {
            this.member_recharge = member_recharge;
        }

        public String getMember_normal_month() {
            return member_normal_month;
        }

        public void setMember_normal_month(String member_normal_month) {
            this.member_normal_month = member_normal_month;
        }

        public String getMember_recharge_month() {
            return member_recharge_month;
        }

        public void setMember_recharge_month(String member_recharge_month) {
            this.member_recharge_month = member_recharge_month;
        }

        public String getMember_normal_tatal() {
            return member_normal_tatal;
        }

        public void setMember_normal_tatal(String member_normal_tatal) {
            this.member_normal_tatal = member_normal_tatal;
        }

        public String getMember_recharge_total() {
            return member_recharge_total;
        }

        public void setMember_recharge_total(String member_recharge_total) {
            this.member_recharge_total = member_recharge_total;
        }

        /**
         * Declared after its accessors, like several fields here; position has no effect.
         */
        private String member_recharge_total;

        public String getFeature_order_fee() {
            return feature_order_fee;
        }

        public void setFeature_order_fee(String feature_order_fee) {
            this.feature_order_fee = feature_order_fee;
        }

        public String getPrivate_order_fee() {
            return private_order_fee;
        }

        public void setPrivate_order_fee(String private_order_fee) {
            this.private_order_fee = private_order_fee;
        }

        public String getOther_order_fee() {
            return other_order_fee;
        }

        public void setOther_order_fee(String other_order_fee) {
            this.other_order_fee = other_order_fee;
        }

        /**
         * The course figures and experience_amount have no _month variant.
         */
        private String group_course;
        private String feature_course;
        private String private_course;
        private String experience_amount;
        /**
         * member_visit is declared here, but its accessors appear near the top of DataBean.
         */
        private String member_visit;

        public String getTest_amount() {
            return test_amount;
        }

        public void setTest_amount(String test_amount) {
            this.test_amount = test_amount;
        }

        /**
         * test_amount, like the course fields, is a single string with no paired variant.
         */
        private String test_amount;

        public String getGroup_course() {
            return group_course;
        }

        public void setGroup_course(String group_course) {
            this.group_course = group_course;
        }

        public String getFeature_course() {
            return feature_course;
        }

        public void setFeature_course(String feature_course) {
            this.feature_course = feature_course;
        }

        public String getPrivate_course() {
            return private_course;
        }

        public void setPrivate_course(String private_course) {
            this.private_course = private_course;
        }

        public String getExperience_amount() {
            return experience_amount;
        }

        public void setExperience_amount(String experience_amount) {
            this.experience_amount = experience_amount;
        }

        public String getOther_schedule() {
            return other_schedule;
        }

        public void setOther_schedule(String other_schedule) {
            this.other_schedule = other_schedule;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * The last two fields, used only through the accessors above them.
         */
        private String other_schedule;
        private String remarks;
    }
}
