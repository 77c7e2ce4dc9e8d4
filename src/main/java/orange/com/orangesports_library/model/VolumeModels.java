/*
 * An outer class holding only an empty nested DataBean; neither class carries data.
 */
package orange.com.orangesports_library.model;

public class VolumeModels {

    public static class DataBean {
    }
}
