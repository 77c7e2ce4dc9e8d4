package orange.com.orangesports_library.utils.update;

public interface DownloadListener {
    /**
     * @param result the path of the downloaded file, or null when the download failed or was
     *               cancelled
     */
    void onFinished(String result);
}
