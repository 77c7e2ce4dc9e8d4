/*
 * Holds the fixed data for one tile of the asana grid. The enum tells a real entry apart from the
 * add tile, and the flag says whether the tile may be removed.
 */
package orange.com.orangesports_library.model;

/**
 * One tile of the editable asana grid: a recorded asana photo or the "add" tile.
 */
public class ActionAllAsanasDateModel {

    /**
     * Lets an adapter pick a layout for each tile. The same two values appear in the other tile
     * models.
     */
    public enum Type {
        DATA, ACTION_ADD
    }

    /**
     * The other fields describe a recorded asana, so they only carry values for DATA tiles.
     */
    private Type actionType;
    private String asana_name;
    private String asana_image;
    private String add_time;
    private boolean deleteable;

    /**
     * Every field is set here and nothing can change it afterwards, so the tile can't be changed
     * once built.
     */
    public ActionAllAsanasDateModel(Type actionType, String asana_name, String asana_image, String add_time,
                                    boolean deleteable) {
        this.actionType = actionType;
        this.asana_name = asana_name;
        this.asana_image = asana_image;
        this.add_time = add_time;
        this.deleteable = deleteable;
    }

    public Type getActionType() {
        return actionType;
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

    public boolean isDeleteable() {
        return deleteable;
    }
}
