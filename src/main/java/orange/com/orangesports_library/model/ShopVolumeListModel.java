/*
 * Plain holder of five strings, a recharge_title, three discount values and indate, with accessors
 * that store and return them unchanged.
 */
package orange.com.orangesports_library.model;

public class ShopVolumeListModel {
    private String recharge_title;
    /**
     * All three discounts are strings, so applying one to a price needs parsing, and a null or
     * non-numeric value fails at that step.
     */
    private String discount;
    private String feature_discount;
    private String private_discount;
    /**
     * indate is a string too; no date format is checked.
     */
    private String indate;

    public String getRecharge_title() {
        return recharge_title;
    }

    public void setRecharge_title(String recharge_title) {
        this.recharge_title = recharge_title;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFeature_discount() {
        return feature_discount;
    }

    public void setFeature_discount(String feature_discount) {
        this.feature_discount = feature_discount;
    }

    public String getPrivate_discount() {
        return private_discount;
    }

    public void setPrivate_discount(String private_discount) {
        this.private_discount = private_discount;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }
}
