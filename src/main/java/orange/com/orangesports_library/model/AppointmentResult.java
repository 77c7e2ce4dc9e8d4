/*
 * Holds a booking reply: a numeric status and a message string.
 */
package orange.com.orangesports_library.model;

public class AppointmentResult {

    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
