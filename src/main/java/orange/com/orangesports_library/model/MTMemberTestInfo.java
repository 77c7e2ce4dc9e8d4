/*
 * Holds the JSON response with a member's test items grouped by parent category, plus coach advice
 * and a suggested course product.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class MTMemberTestInfo {

    /**
     * Each entry groups the items under one parent name.
     */
    private List<DataBean> data;
    private String coach_advise;
    /**
     * A nested object, unlike BodyTestInfoModel, where course_advise is a plain string.
     */
    private CourseAdviseBean course_advise;

    public List<DataBean> getData() {
        return data;
    }

    public String getCoach_advise() {
        return coach_advise;
    }

    public CourseAdviseBean getCourse_advise() {
        return course_advise;
    }

    public static class CourseAdviseBean {

        private String product_name;

        public String getProduct_name() {
            return product_name;
        }
    }

    /**
     * Only the item list can be replaced here, through setItem. The parent name has a getter only.
     */
    public static class DataBean {

        private String parent_name;
        private List<ItemBean> item;

        public String getParent_name() {
            return parent_name;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * Swaps the whole list reference. Later changes to the list passed in show up through
         * getItem.
         */
        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * Has setters for name, content and status so they can be edited in place. item_id has
         * only a getter, so it can't be changed after parsing.
         */
        public static class ItemBean {

            private String item_name;
            private String item_content;
            /**
             * Kept as a string even where it may hold a number or a code.
             */
            private String value_status;
            private String item_id;

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_content() {
                return item_content;
            }

            public void setItem_content(String item_content) {
                this.item_content = item_content;
            }

            public String getValue_status() {
                return value_status;
            }

            public void setValue_status(String value_status) {
                this.value_status = value_status;
            }

            public String getItem_id() {
                return item_id;
            }
        }
    }
}
