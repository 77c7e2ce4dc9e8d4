package orange.com.orangesports_library.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One tile of the asana preview row: a recorded asana or the "add" tile.
 */
public class ActionAsanasDateModel {

    public enum Type {
        DATA, ACTION_ADD
    }

    private Type type;
    private String asana_name;
    private String asana_image;

    public ActionAsanasDateModel(Type type, String asana_name, String asana_image) {
        this.type = type;
        this.asana_name = asana_name;
        this.asana_image = asana_image;
    }

    public Type getType() {
        return type;
    }

    public String getAsana_name() {
        return asana_name;
    }

    public String getAsana_image() {
        return asana_image;
    }

    /**
     * Builds at most maxCount tiles from the asanas; with withAction the last tile is the "add" tile.
     */
    public static ArrayList<ActionAsanasDateModel> getActionDataFromData(List<AsanasPicModel.DataBean> data,
                                                                         int maxCount, boolean withAction) {
        ArrayList<ActionAsanasDateModel> result = new ArrayList<>();
        int dataCount = withAction ? maxCount - 1 : maxCount;
        if (data != null) {
            for (int i = 0; i < data.size() && i < dataCount; i++) {
                result.add(new ActionAsanasDateModel(Type.DATA, data.get(i).getAsana_name(), data.get(i).getAsana_image()));
            }
        }
        if (withAction) {
            result.add(new ActionAsanasDateModel(Type.ACTION_ADD, null, null));
        }
        return result;
    }
}
