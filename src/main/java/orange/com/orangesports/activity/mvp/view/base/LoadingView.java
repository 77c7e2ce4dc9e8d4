package orange.com.orangesports.activity.mvp.view.base;

/**
 * Progress display shared by MVP views. TeachAccompanyPresenter calls hideLoading on every
 * response and on failure.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();
}
