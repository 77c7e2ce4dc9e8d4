/*
 * Declares what MainYogaWayPresenter calls back on: a loaded and an empty or error method for each
 * section of the tab, plus the answers to the test-eligibility query and the body-test
 * application. The showLoading and hideLoading methods come from LoadingView.
 */
package orange.com.orangesports.main.view;

import orange.com.orangesports.activity.mvp.view.base.LoadingView;
import orange.com.orangesports_library.model.AllShopClass;
import orange.com.orangesports_library.model.AsanasPicModel;
import orange.com.orangesports_library.model.BodyTestInfoModel;
import orange.com.orangesports_library.model.MemberYogaModel;
import orange.com.orangesports_library.model.OrderTestInfoModel;
import orange.com.orangesports_library.model.YogaPrivateModel;
import orange.com.orangesports_library.model.YogaWayAdvertModel;

/**
 * Callbacks of MainYogaWayPresenter: each section of the yoga-way tab is either loaded or empty.
 */
public interface MainYogaWayView extends LoadingView {
    /**
     * showLoading echoes the flag given to loadAdverts, and so whether the loading indicator was
     * shown for this request.
     */
    void onAdvertsLoaded(YogaWayAdvertModel model, boolean showLoading);

    void showAdvertError();

    void onBodyTestLoaded(BodyTestInfoModel.DataBean model, boolean showLoading);

    void onBodyTestEmpty();

    void onPrivateLoaded(YogaPrivateModel.DataBean model, boolean showLoading);

    void onPrivateEmpty();

    void onAsanasLoaded(AsanasPicModel asanasPicModel);

    void onAsanasEmpty();

    /**
     * Receives the inner data of the class list for the requested date.
     */
    void onTodayClassLoaded(AllShopClass.DataBean model);

    void onTodayClassEmpty();

    void onOrderClassLoaded(MemberYogaModel.DataBean model);

    void onOrderClassEmpty();

    /**
     * Gets the whole model, not just its data.
     */
    void onOrderTestInfoLoaded(OrderTestInfoModel model);

    void onOrderTestInfoFailed();

    /**
     * Called only when the reply's status is 0.
     */
    void onBodyTestApplySuccess();

    void onBodyTestApplyFailed();
}
