/*
 * Holds the JSON response naming a circle: its group id and a level, both ints.
 */
package orange.com.orangesports_library.model;

public class CircleId {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both ints read as 0 when the response leaves them out.
         */
        private int group_id;
        private int level;

        public int getGroup_id() {
            return group_id;
        }

        public int getLevel() {
            return level;
        }
    }
}
