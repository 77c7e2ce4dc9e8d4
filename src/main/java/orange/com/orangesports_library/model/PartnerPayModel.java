/*
 * Holds one page of DataBean rows, each with title, money and add_time Strings, plus total_page as
 * an int.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class PartnerPayModel {

    /**
     * As an int it reads 0 when missing, so check it before using it as a page bound.
     */
    private int total_page;
    private List<DataBean> data;

    public int getTotal_page() {
        return total_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String money;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
