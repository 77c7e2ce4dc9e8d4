/*
 * One callback for a task's outcome: a success flag, a message and the result.
 */
package orange.com.orangesports_library.utils.task;

public interface TaskCallback {
    void onResult(boolean success, String message, Object data);
}
