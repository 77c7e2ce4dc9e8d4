/*
 * Two Strings, shop_name and shop_id; TeacherClassPackageModel uses this class as the element type
 * of its shop list.
 */
package orange.com.orangesports_library.model;

public class ShopModel {

    private String shop_name;
    private String shop_id;

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_id() {
        return shop_id;
    }
}
