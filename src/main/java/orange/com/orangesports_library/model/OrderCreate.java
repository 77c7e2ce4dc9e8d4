/*
 * Carries an int status, an info String and a DataBean holding the order_id String. status reads 0
 * when unset, and data is null unless filled.
 */
package orange.com.orangesports_library.model;

public class OrderCreate {

    private int status;
    private String info;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
