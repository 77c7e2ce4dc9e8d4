/*
 * Checks that TeachAccompanyPresenter stops reporting to its view once detached. A view records
 * each callback's name in order, loadTeachAccompanyInfo is called with a token, and detachView
 * follows at once. After a one-second wait the record must hold only showLoading, so the answer to
 * the cancelled request calls neither hideLoading nor any show method.
 */
package orange.com.orangesports.activity.mvp.presenter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.mvp.view.TeachAccompanyView;
import orange.com.orangesports_library.model.TeachAccompanyInfoModel;
import orange.com.orangesports_library.model.UserModel;

import org.junit.Test;

public class TeachAccompanyPresenterTest extends ScreenTestBase {

    @Test
    public void aRequestCancelledOnDetachLeavesTheViewAlone() throws Exception {
        final List<String> calls = new ArrayList<String>();
        // Each callback appends its own name, so the list shows both which callbacks ran and in
        // what order.
        TeachAccompanyPresenter presenter = new TeachAccompanyPresenter(new TeachAccompanyView() {
            public void showLoading() { calls.add("showLoading"); }
            public void hideLoading() { calls.add("hideLoading"); }
            public void showTeachAccompanyInfo(TeachAccompanyInfoModel infoModel) { calls.add("info"); }
            public void showUserInfo(UserModel user) { calls.add("user"); }
            public void showError(String s) { calls.add("error"); }
            public void showEmpty() { calls.add("empty"); }
        });
        // No login happens here; the test depends only on which callbacks run, not on what the
        // answer holds.
        presenter.loadTeachAccompanyInfo("token");
        presenter.detachView();
        // the cancelled call's answer comes back to the main looper within this second
        final long end = System.currentTimeMillis() + 1000;
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        // showLoading is the one callback that runs before detachView; any entry after it would
        // mean the answer still reached the view.
        assertEquals("[showLoading]", calls.toString());
    }
}
