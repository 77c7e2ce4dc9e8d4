/*
 * Holds the JSON response for asana photos: two totals and a page of name and image pairs.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class AsanasPicModel {

    /**
     * Two separate counts from the server. Neither is worked out from the size of data.
     */
    private int total;
    private int asana_total;
    /**
     * ActionAsanasDateModel.getActionDataFromData reads this list, copying name and image into
     * each preview tile. A null list there gives only the optional add tile.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public int getAsana_total() {
        return asana_total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String asana_name;
        private String asana_image;

        public String getAsana_name() {
            return asana_name;
        }

        public String getAsana_image() {
            return asana_image;
        }
    }
}
