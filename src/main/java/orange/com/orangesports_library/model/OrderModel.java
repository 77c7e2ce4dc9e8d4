/*
 * Holds a list of DataBean rows, each with a title, fee, int pay_status and add_time.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class OrderModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * fee is a String, so totalling rows needs each value parsed; it is null when unset.
         */
        private String fee;
        private int pay_status;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getFee() {
            return fee;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
