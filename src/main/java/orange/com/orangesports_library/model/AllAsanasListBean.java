/*
 * Holds one recorded asana as parsed from JSON. All four fields are strings, and there are getters
 * only.
 */
package orange.com.orangesports_library.model;

public class AllAsanasListBean {

    private String asana_id;
    private String asana_name;
    private String asana_image;
    private String add_time;

    public String getAsana_id() {
        return asana_id;
    }

    public String getAsana_name() {
        return asana_name;
    }

    public String getAsana_image() {
        return asana_image;
    }

    public String getAdd_time() {
        return add_time;
    }
}
