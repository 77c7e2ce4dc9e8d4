/*
 * Generic holder for a backend reply: an int status plus a typed data payload, accessed through
 * plain getters and setters.
 */
package orange.com.orangesports_library.http;

/**
 * The backend's envelope {status, data}: status 0 is success.
 */
public class HttpResultModel<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
