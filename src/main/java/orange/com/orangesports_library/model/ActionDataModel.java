package orange.com.orangesports_library.model;

/**
 * One tile of a photo picker grid: a picked image (local or network path) or the "add" tile.
 */
public class ActionDataModel {

    public enum Type {
        DATA, ACTION_ADD
    }

    private Type type;
    private String imagePath;

    public ActionDataModel(Type type, String imagePath) {
        this.type = type;
        this.imagePath = imagePath;
    }

    public Type getType() {
        return type;
    }

    public String getImagePath() {
        return imagePath;
    }
}
