/*
 * Wraps one version record with version, version_id, add_time and message as Strings. Because they
 * are text, "10" sorts before "9", so ordering versions needs parsing.
 */
package orange.com.orangesports_library.model;

public class VersionModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version;
        private String add_time;
        private String version_id;
        private String message;

        public String getVersion() {
            return version;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getVersion_id() {
            return version_id;
        }

        public String getMessage() {
            return message;
        }
    }
}
