package orange.com.orangesports_library.model;

import java.util.ArrayList;

/**
 * The local images of one folder, in the order they were added.
 */
public class ImageGroup {

    private String dirName;
    private ArrayList<String> images = new ArrayList<>();

    public ImageGroup(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getFirstImgPath() {
        return images.size() > 0 ? images.get(0) : null;
    }

    public int getImageCount() {
        return images.size();
    }
}
