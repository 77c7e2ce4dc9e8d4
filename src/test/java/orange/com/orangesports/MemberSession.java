package orange.com.orangesports;

import org.junit.Before;

/** Test aid: the backend stand-in for each test, with member 13800000001 logged in through it. */
public abstract class MemberSession extends ScreenTestBase {

    @Before
    public void logInMember() throws Exception {
        logIn("13800000001");
    }
}
