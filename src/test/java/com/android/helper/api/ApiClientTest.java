/*
 * Runs ApiClient.fetchUserInfo against a BackendServer started before and stopped after each test
 * on its default port. The subscriber stores either the error or the user in one shared slot, and
 * awaitResult waits through MainLooper.until until that slot is filled. An unknown token must come
 * back as an ApiException. A token obtained by a real password login must return the user with
 * member id "1".
 */
package com.android.helper.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscriber;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private BackendServer server;
    /**
     * One slot for whichever of onNext and onError fires; it starts empty in every test because
     * JUnit makes a new test object for each method.
     */
    private final Object[] result = new Object[1];

    @Before
    public void setUp() {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Subscriber<UserModel> subscriber() {
        return new Subscriber<UserModel>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                result[0] = e;
            }

            public void onNext(UserModel user) {
                result[0] = user;
            }
        };
    }

    private void awaitResult() throws Exception {
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        }));
    }

    @Test
    public void aNonZeroStatusBecomesAnApiException() throws Exception {
        ApiClient.getInstance().fetchUserInfo(subscriber(), "no-such-token");
        awaitResult();
        assertTrue(result[0] instanceof ApiException);
    }

    @Test
    public void statusZeroHandsOnTheData() throws Exception {
        // Logs in synchronously through the Retrofit service to get a valid token before the call
        // under test.
        String token = ServiceGenerator.createService(RestApiService.class)
                .memberPasswordLogin("13800000001", "123456").execute().body().getToken();
        ApiClient.getInstance().fetchUserInfo(subscriber(), token);
        awaitResult();
        assertEquals("1", ((UserModel) result[0]).getMember_id());
    }
}
