/*
 * Holds the JSON response for asana tags: a status code and groups, each listing asanas by name
 * only.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class AsanaTagModel {

    private int status;
    /**
     * Each DataBean wraps its own list of asanas, so names are reached two lists deep.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the group has no "asana" key.
         */
        private List<AsanaBean> asana;

        public List<AsanaBean> getAsana() {
            return asana;
        }

        public static class AsanaBean {

            private String asana_name;

            public String getAsana_name() {
                return asana_name;
            }
        }
    }
}
