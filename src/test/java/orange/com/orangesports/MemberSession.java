package orange.com.orangesports;

import com.android.helper.api.ApiClient2;

import org.junit.After;
import org.junit.Before;

import orange.com.orangesports_library.utils.UserManager;
import server.BackendServer;

/** Test aid: the backend stand-in for each test, with member 13800000001 logged in through it. */
public abstract class MemberSession {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        UserManager.getInstance().saveToken(ApiClient2.getApiService()
                .memberPasswordLogin("13800000001", "123456").execute().body().getToken());
        UserManager.getInstance().setLogin(true);
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
