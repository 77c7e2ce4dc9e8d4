/*
 * Wraps one private-lesson record: product and course names, useful_times, lesson, add_time, week,
 * content and an image gallery. Every field is a String or a list of Strings read through getters
 * only, so counts such as useful_times arrive as text and need parsing before arithmetic.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class YogaPrivateModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String product_name;
        private String useful_times;
        private String lesson;
        private String course_name;
        private String add_time;
        private String week;
        private String content;
        /**
         * Null, not empty, when the key was absent, so loop over it only after a null check.
         */
        private List<String> gallery;

        public String getProduct_name() {
            return product_name;
        }

        public String getUseful_times() {
            return useful_times;
        }

        public String getLesson() {
            return lesson;
        }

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
