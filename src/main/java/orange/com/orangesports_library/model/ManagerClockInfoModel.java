/*
 * Plain holder of a status, a member_id and a nested DataBean of five strings: one date_time plus
 * morning and afternoon time/address pairs. No method parses or checks anything.
 */
package orange.com.orangesports_library.model;

/**
 * status and member_id default to 0 and data to null until set, so data must be null-checked
 * before use.
 */
public class ManagerClockInfoModel {

    private int status;
    private DataBean data;
    private int member_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    /**
     * All five values are strings with no enforced format; times are not converted, so comparing
     * them needs parsing.
     */
    public static class DataBean {

        private String date_time;
        /**
         * The morning and afternoon fields are independent; one pair may be set while the other
         * stays null.
         */
        private String morning_time;
        private String morning_address;
        private String afternoon_time;
        private String afternoon_address;

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public String getMorning_time() {
            return morning_time;
        }

        public void setMorning_time(String morning_time) {
            this.morning_time = morning_time;
        }

        public String getMorning_address() {
            return morning_address;
        }

        public void setMorning_address(String morning_address) {
            this.morning_address = morning_address;
        }

        public String getAfternoon_time() {
            return afternoon_time;
        }

        public void setAfternoon_time(String afternoon_time) {
            this.afternoon_time = afternoon_time;
        }

        public String getAfternoon_address() {
            return afternoon_address;
        }

        public void setAfternoon_address(String afternoon_address) {
            this.afternoon_address = afternoon_address;
        }
    }
}
