package orange.com.orangesports.activity.mvp.view.base;

/**
 * Progress display shared by MVP views. TeachAccompanyPresenter calls hideLoading on every
 * response and on failure, except a call it cancelled on detach.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();
}
