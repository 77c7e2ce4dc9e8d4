/*
 * Plain holder for a shop entry with an id, image, member count, name, manager_id and view; no
 * accessor contains any logic.
 */
package orange.com.orangesports_library.model;

public class ManagerShopListModel {
    private String shop_id;
    private String shop_image;
    /**
     * shop_member is the only int field and defaults to 0 when never set; all other fields default
     * to null.
     */
    private int shop_member;
    private String shop_name;

    /**
     * manager_id and view are plain strings like the shop fields; nothing checks them or links
     * them to the shop.
     */
    private String manager_id;
    private String view;

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_image() {
        return shop_image;
    }

    public void setShop_image(String shop_image) {
        this.shop_image = shop_image;
    }

    public int getShop_member() {
        return shop_member;
    }

    public void setShop_member(int shop_member) {
        this.shop_member = shop_member;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
