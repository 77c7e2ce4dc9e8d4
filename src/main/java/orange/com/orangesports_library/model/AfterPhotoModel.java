/*
 * Holds the JSON response listing after-class photo posts. Each post has its course name, time,
 * weekday, text and a list of image strings.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class AfterPhotoModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String course_name;
        private String add_time;
        private String week;
        private String content;
        /**
         * Null if the key is missing. Elements are used as Gson finds them.
         */
        private List<String> gallery;

        public String getCourse_name() {
            return course_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getWeek() {
            return week;
        }

        public String getContent() {
            return content;
        }

        public List<String> getGallery() {
            return gallery;
        }
    }
}
