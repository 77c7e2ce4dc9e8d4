/*
 * A list of adverts, each with a cover image, a type, a coach id and its own id, all as Strings.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class YogaWayAdvertModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * advert_type is text, so comparing it against a value needs equals rather than ==.
     */
    public static class DataBean {

        private String advert_cover;
        private String advert_type;
        private String coach_id;
        private String advert_id;

        public String getAdvert_cover() {
            return advert_cover;
        }

        public String getAdvert_type() {
            return advert_type;
        }

        public String getCoach_id() {
            return coach_id;
        }

        public String getAdvert_id() {
            return advert_id;
        }
    }
}
