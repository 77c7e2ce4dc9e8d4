/*
 * Runs a JDK HttpServer at the host and port named in api_base_url and serves a fixed JSON
 * envelope on /shop/recharge/list. It then calls RestApiService, built by ServiceGenerator,
 * synchronously. The test checks the query the request carried and how the envelope's status and
 * data fields were parsed.
 */
package orange.com.orangesports_library.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports_library.model.ShopVolumeListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ServiceGeneratorTest {

    @Test
    public void readsAnEnvelopeFromTheConfiguredBackend() throws Exception {
        // The host and port come from the app's resource, so the request reaches the backend the
        // app is configured for; the handler answers only paths under /shop/recharge/list.
        URI base = URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        // A one-element array, because the anonymous handler can capture only effectively final
        // locals; it hands the query back to the test thread.
        final String[] query = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/shop/recharge/list", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                query[0] = exchange.getRequestURI().getQuery();
                byte[] body = "{\"status\":0,\"data\":[{\"recharge_title\":\"1000 yuan\",\"discount\":\"8.5\"}]}"
                        .getBytes(StandardCharsets.UTF_8);
                // The length is the count of UTF-8 bytes, not of characters, so the header matches
                // what is written.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        try {
            Response<HttpResultModel<List<ShopVolumeListModel>>> response = ServiceGenerator
                    .createService(RestApiService.class).getShopVolumeListFromHttp("7").execute();
            // The argument "7" is sent as the shop_id query parameter.
            assertEquals("shop_id=7", query[0]);
            assertEquals(0, response.body().getStatus());
            assertEquals("1000 yuan", response.body().getData().get(0).getRecharge_title());
            assertEquals("8.5", response.body().getData().get(0).getDiscount());
        } finally {
            // Stopping in finally frees the port even when an assertion fails, so a later run can
            // bind it again.
            server.stop(0);
        }
    }
}
