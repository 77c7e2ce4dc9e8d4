package orange.com.orangesports_library.model;

/**
 * The signed order for the chosen gateway, in the same form as a recharge's.
 */
public class OrderConfirm {

    private int status;
    private String info;
    private RechargePayResult.DataBean data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public RechargePayResult.DataBean getData() {
        return data;
    }
}
