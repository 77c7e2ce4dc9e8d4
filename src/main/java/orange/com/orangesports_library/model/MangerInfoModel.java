/*
 * Wraps a nested DataBean with one String, detail; getData() returns null when data was never set.
 */
package orange.com.orangesports_library.model;

public class MangerInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String detail;

        public String getDetail() {
            return detail;
        }
    }
}
