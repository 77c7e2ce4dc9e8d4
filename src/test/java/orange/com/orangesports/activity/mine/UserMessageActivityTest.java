package orange.com.orangesports.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserMessageActivityTest extends ScreenTestBase {

    @Test
    public void theUserCentreShowsTheMembersNameShopAndPoints() throws Exception {
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.userMessage));
        UserMessageActivity centre = next(main, UserMessageActivity.class);

        assertTrue(shows(text(centre, R.id.userName), "小柠"));
        assertTrue(shows(text(centre, R.id.score_tv), "120"));
        assertEquals("1", text(centre, R.id.rank).getText().toString());
        assertEquals("青柠瑜伽·人民广场店", text(centre, R.id.shop_type).getText().toString());
    }
}
