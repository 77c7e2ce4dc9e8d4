/*
 * Screen callbacks that TeachAccompanyPresenter invokes: teach info, user info, an error message
 * and an empty state, plus LoadingView's progress pair.
 */
package orange.com.orangesports.activity.mvp.view;

import orange.com.orangesports.activity.mvp.view.base.LoadingView;
import orange.com.orangesports_library.model.TeachAccompanyInfoModel;
import orange.com.orangesports_library.model.UserModel;

public interface TeachAccompanyView extends LoadingView {
    void showTeachAccompanyInfo(TeachAccompanyInfoModel infoModel);

    void showUserInfo(UserModel user);

    void showError(String s);

    void showEmpty();
}
