/*
 * Follows a member's private lessons from the main screen to the product list. From there it goes
 * to the product's tabs with plan and summaries, and then to a photo preview. It also checks the
 * empty text shown to a member without lessons. Screens.appear is asserted with the texts expected
 * on screen, and next picks up the activity the previous screen started. The tabs are also
 * recreated, and they are torn down inside holdingTheAnswers while their loads are held, with or
 * without a header refresh on each page first.
 */
package orange.com.orangesports.activity.ygway;

import static orange.com.orangesports.Screens.appear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.album.SaveLocalPhotoSwapActivity;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

/**
 * A tall screen lets every plan and summary row lay out, which appear and getChildAt(1) need.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class YogaPrivateListActivityTest extends ScreenTestBase {

    /**
     * These are the texts of both tabs together, shared by two tests. The trailing spaces are part
     * of the expected summary strings.
     */
    private static final String[] PLAN_AND_SUMMARIES = {"课程计划", "课后总结", "第1节", "第1节 体态评估", "第5-10节 核心与骨盆",
            "第3节 肩颈打开", "胸椎活动度改善，注意下压肩胛。 ", "右肩略高，骨盆前倾明显，回家每天练习猫牛式。 "};

    @Test
    public void theMemberPrivateProductsLeadToTheirPlanAndSummaries() throws Exception {
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.all_private_btn));
        YogaPrivateListActivity list = next(main, YogaPrivateListActivity.class);
        assertTrue(appear(list, "产品名称：私教体态矫正10节", "¥3000"));

        click(list.findViewById(R.id.convert_layout));
        MyPrivateTabLayoutActivity tabs = next(list, MyPrivateTabLayoutActivity.class);
        // The product's id "3" reaches the tabs as the "yoga_id" extra; the recreation test builds
        // the same intent by hand.
        assertEquals("3", tabs.getIntent().getStringExtra("yoga_id"));
        assertTrue(appear(tabs, PLAN_AND_SUMMARIES));

        // The newest summary has two photos; a tap on the second previews them from that one.
        click(((ViewGroup) tabs.findViewById(R.id.mAsaListView)).getChildAt(1).findViewById(R.id.list_item_iv));
        Intent preview = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SaveLocalPhotoSwapActivity.class.getName(), preview.getComponent().getClassName());
        // The tap on the second photo gives start position 1 in a list of 2 images.
        assertEquals(1, preview.getIntExtra("default_position", -1));
        assertEquals(2, ((List<?>) preview.getSerializableExtra("extra_images")).size());
    }

    @Test
    public void aMemberWithoutPrivateLessonsSeesTheEmptyText() throws Exception {
        logIn("13800000002");
        // Member 2 has no private products, so the list screen shows only its empty text.
        assertTrue(appear(Robolectric.buildActivity(YogaPrivateListActivity.class).setup().get(), "暂无私教信息~"));
    }

    @Test
    public void theTabsKeepTheirProductAcrossARecreation() throws Exception {
        logIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPrivateTabLayoutActivity.class);
        intent.putExtra("yoga_id", "3");
        ActivityController<MyPrivateTabLayoutActivity> tabs = Robolectric.buildActivity(MyPrivateTabLayoutActivity.class, intent).setup();
        assertTrue(appear(tabs.get(), PLAN_AND_SUMMARIES));
        // After recreate the new instance must show the same texts, so yoga_id has to survive from
        // the intent.
        tabs.recreate();
        assertTrue(appear(tabs.get(), PLAN_AND_SUMMARIES));
    }

    /** Opens the tabs and leaves them, after a pull on each when asked, before the stand-in answers. */
    private static void leaveWhileLoading(final boolean pull) throws Exception {
        logIn("13800000001");
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPrivateTabLayoutActivity.class);
        intent.putExtra("yoga_id", "3");
        holdingTheAnswers(new Runnable() {
            public void run() {
                ActivityController<MyPrivateTabLayoutActivity> tabs = Robolectric.buildActivity(MyPrivateTabLayoutActivity.class, intent).setup();
                List<Fragment> pages = tabs.get().getSupportFragmentManager().getFragments();
                // The tabs hold exactly two fragment pages, and each one is cast to the header
                // refresh listener when pull is true.
                assertEquals(2, pages.size());
                // When pull is false the loop does not run, so only the first loads are pending
                // when the tabs go.
                for (int i = 0; pull && i < pages.size(); i++) {
                    ((PullToRefreshView.OnHeaderRefreshListener) pages.get(i)).onHeaderRefresh(null);
                }
                // The teardown runs inside the runnable, while the answers are still held. The
                // test passes if no exception is thrown.
                tabs.pause().stop().destroy();
            }
        });
    }

    @Test
    public void leavingTheTabsWhileTheyLoad() throws Exception {
        leaveWhileLoading(false);
    }

    @Test
    public void leavingTheTabsAfterAPullWhileTheyLoad() throws Exception {
        leaveWhileLoading(true);
    }
}
