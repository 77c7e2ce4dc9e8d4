/*
 * Holds one payment option in a mutable form. Unlike the response beans it has setters, so code
 * builds it field by field, and it is not parsed from JSON. The int type field decides which of
 * the other fields apply.
 */
package orange.com.orangesports_library.model;

/**
 * One way to pay for a booking, as listed by SelectCardDialog. type: 0 time card, 1 count card,
 * 2 balance, 3 company balance, 4 trial coupon.
 */
public class AppointmentTypeModel {

    private String productName;
    private String productId;
    /**
     * Spelled as it stands here. Its getter and setter use the same spelling.
     */
    private String instraction;
    /**
     * An int with the codes listed above. A new instance starts at 0 until setType is called.
     */
    private int type;
    /**
     * Set by hand like the other fields. Its value is whatever the caller gives.
     */
    private String companyName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getInstraction() {
        return instraction;
    }

    public void setInstraction(String instraction) {
        this.instraction = instraction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
