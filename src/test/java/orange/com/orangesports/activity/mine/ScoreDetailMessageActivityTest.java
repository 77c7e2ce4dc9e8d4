/*
 * Checks the member points-record screen: after logging in it builds ScoreDetailMessageActivity,
 * reads the record types from the GridView's adapter and expects three records, newest first. A
 * load-more request then finds no further rows and leaves the list as it was. A second test makes
 * the backend answer the list path with status 500 and expects the empty-data toast.
 */
package orange.com.orangesports.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports_library.model.ScoreDetailModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

public class ScoreDetailMessageActivityTest extends ScreenTestBase {

    /**
     * Joins the type of each non-null adapter item into List.toString form, such as "[a, b]". Null
     * items are skipped, so a row that holds no record is never cast to ScoreDetailModel.DataBean.
     */
    private static String types(GridView grid) {
        List<String> types = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) != null) {
                types.add(((ScoreDetailModel.DataBean) grid.getAdapter().getItem(i)).getType());
            }
        }
        return types.toString();
    }

    @Test
    public void showsTheMembersPointsRecordsNewestFirstAndPagesOn() throws Exception {
        logIn("13800000001");
        ScoreDetailMessageActivity activity = Robolectric.buildActivity(ScoreDetailMessageActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.single_row_grid);
        // The records arrive asynchronously, so the exact string is handed to MainLooper.until and
        // must match in the end; comparing whole strings also checks the order.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return types(grid).equals("[课程签到, 课程签到, 注册赠送]");
            }
        }));

        // The bottom of the list asks for the rows after the three shown: there are none.
        activity.onLoadMore();
        ListAdapter adapter = grid.getAdapter();
        // The last adapter position holds the load-more footer, and its first child is the
        // indicator that is visible right after onLoadMore.
        final View footer = ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, grid)).getChildAt(0);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // When the empty answer comes back the indicator turns invisible, and the list must still
        // hold the same three records, so an empty page neither adds nor removes rows.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return footer.getVisibility() == View.INVISIBLE;
            }
        }));
        assertEquals("[课程签到, 课程签到, 注册赠送]", types(grid));
    }

    @Test
    public void anErrorStatusEndsTheLoadWithTheEmptyState() throws Exception {
        logIn("13800000001");
        // failWith is set before the screen is built, so its very first list request already gets
        // status 500.
        BackendServer.failWith("member/integration/list", 500);
        ScoreDetailMessageActivity activity = Robolectric.buildActivity(ScoreDetailMessageActivity.class).setup().get();
        assertTrue(toasted(activity.getString(R.string.empty_data)));
    }
}
