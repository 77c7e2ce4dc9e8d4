/*
 * Two int values, status and member_test, each 0 when never set.
 */
package orange.com.orangesports_library.model;

public class OrderTestInfoModel {

    private int status;
    private int member_test;

    public int getStatus() {
        return status;
    }

    public int getMember_test() {
        return member_test;
    }
}
