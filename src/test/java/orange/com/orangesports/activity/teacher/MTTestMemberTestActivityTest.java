/*
 * Follows a coach creating a body test for a member: the member's test list, the category page
 * that finishes with a result, the list reloaded with the new test first, and the detail page with
 * its tabs. The tall 2000dp screen lets the RecyclerViews lay out every row, so getChildAt can
 * reach the ones clicked.
 */
package orange.com.orangesports.activity.teacher;

import static orange.com.orangesports.Screens.appear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;

@Config(qualifiers = "w360dp-h2000dp")
public class MTTestMemberTestActivityTest extends ScreenTestBase {

    @Test
    public void aCoachCreatesABodyTestThatIsThenListedAndShown() throws Exception {
        logIn("13800000002"); // member 2 is coach 3
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTTestMemberTestActivity.class);
        intent.putExtra("from_type", 1);
        intent.putExtra("member_id", "1");
        intent.putExtra("nick_name", "小柠");
        // from_type 1 and the member id and nickname are read by the list page.
        MTTestMemberTestActivity list = Robolectric.buildActivity(MTTestMemberTestActivity.class, intent).setup().get();
        assertTrue(appear(list, "小柠", "体测老师：莉莉老师", "体测类型：体态评估"));

        click(list.findViewById(R.id.mttmt_btn_create));
        // The helper next, from the base class, returns the activity that the list page started,
        // as a MTTestCategoryActivity.
        MTTestCategoryActivity category = next(list, MTTestCategoryActivity.class);
        click(category.findViewById(R.id.mttest_ll_category3));
        assertTrue(finishes(category));
        // The category's result is delivered back to the list by hand, so the list refreshes its
        // tests.
        shadowOf(list).receiveResult(category.getIntent(), shadowOf(category).getResultCode(), null);
        // The new test, with another coach, now appears beside the older one.
        assertTrue(appear(list, "体测老师：Mia老师", "体测类型：柔韧性", "体测类型：体态评估"));

        // The newest test comes first.
        RecyclerView tests = (RecyclerView) list.findViewById(R.id.mttmt_recyclerview);
        click(tests.getChildAt(0).findViewById(R.id.mttmt_item_tv_lookall));
        MTTestCheckTestActivity check = next(list, MTTestCheckTestActivity.class);
        // The logged-in member 2 opens the check page with coach id 3.
        assertEquals("3", check.getIntent().getStringExtra("coach_id"));
        assertTrue(appear(check, "基础数据", "柔韧", "建议", "体重", "身高"));
        // Child 1 of the tab list shows the flexibility items.
        click(((RecyclerView) check.findViewById(R.id.mttct_recyclerview)).getChildAt(1));
        assertTrue(appear(check, "坐位体前屈"));
        // no course advised yet: the server sends no course advice
        click(((RecyclerView) check.findViewById(R.id.mttct_recyclerview)).getChildAt(2));
        assertTrue(appear(check, "老师建议", "课程建议"));
    }
}
