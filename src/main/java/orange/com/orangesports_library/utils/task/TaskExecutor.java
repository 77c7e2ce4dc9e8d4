package orange.com.orangesports_library.utils.task;

import android.os.AsyncTask;

public class TaskExecutor {

    /**
     * Runs the task on the shared thread pool, so it does not wait behind other tasks.
     */
    public static void execute(AsyncTask<Void, ?, ?> task, Void... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
