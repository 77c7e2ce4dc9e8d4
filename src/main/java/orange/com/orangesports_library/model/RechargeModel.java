/*
 * Holds a list of DataBean options, each a name and id String, plus a money String that sits at
 * the top level, outside the list.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class RechargeModel {

    private List<DataBean> data;
    private String money;

    public List<DataBean> getData() {
        return data;
    }

    public String getMoney() {
        return money;
    }

    public static class DataBean {

        private String option_name;
        private String option_id;

        public String getOption_name() {
            return option_name;
        }

        public String getOption_id() {
            return option_id;
        }
    }
}
