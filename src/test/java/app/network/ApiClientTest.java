/*
 * Calls the app and sdk APIs through ApiClient against a StubServer that is started once for the
 * class, with Wifi reported before each test. One test adds a home tab to the store and checks
 * that it comes back parsed as HomeTabs, with channel and meta headers on the request. The other
 * asks for a missing game and checks that the error body reaches the callback as a NetworkError
 * and that the request was signed.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model2.NetworkError;
import com.gh.zqzs.data.HomeTabs;
import java.util.List;
import okhttp3.ResponseBody;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The app's API calls go through ApiClient and all its interceptors to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // StandInServer, DeviceNetwork and ApiClient are Kotlin objects, reached from Java through
        // INSTANCE.
        server = testing.StandInServer.INSTANCE.start();
    }

    @Before
    public void deviceHasWifi() {
        testing.DeviceNetwork.INSTANCE.connectWifi();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void homepageTabsComeBackAsTheAppsModels() {
        // Appended to home_tabs, so it is expected as the last tab returned.
        server.store().add("home_tabs", "{\"name\":\"福利\",\"display_type\":\"name\",\"link\":{\"type\":\"app\",\"value\":\"\"},"
                + "\"target\":{\"type\":\"view\",\"id\":\"voucher_center\",\"name\":\"福利\"}}");

        // blockingGet waits for the reply, so the assertions run on the parsed list.
        List<HomeTabs> tabs = ApiClient.INSTANCE.getAppApi().getHomepageTabs().blockingGet();

        HomeTabs added = tabs.get(tabs.size() - 1);
        assertEquals("福利", added.getName());
        assertEquals("view", added.getTarget().getType());
        assertEquals("voucher_center", added.getTarget().getId());
        // The first recorded GET to homepage-tabs, read for the headers the client added.
        StubServer.Call call = server.requests("GET", "homepage-tabs").get(0);
        assertEquals("default", call.headers().get("channel"));
        assertTrue(call.headers().containsKey("meta"));
    }

    @Test
    public void sdkCallsAreSignedAndAnErrorBodyBecomesTheAppsError() {
        // A one-element array so the anonymous callback can store the error it is given.
        NetworkError[] shown = new NetworkError[1];
        ApiClient.INSTANCE.getSdkApi().getGame("no-such-game").subscribe(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody t) {
            }

            @Override
            public void showError(NetworkError error) {
                shown[0] = error;
            }
        });

        // The code and description are read from the server's error body for an unknown game.
        assertEquals(4000404, shown[0].getCode());
        assertEquals("游戏不存在", shown[0].getDesc());
        StubServer.Call call = server.requests("GET", "games/no-such-game").get(0);
        assertEquals("/v4d4/", call.api());
        // The sdk client signs its requests with a SIGNATURE-V2 authorization header.
        assertTrue(call.headers().get("authorization").startsWith("SIGNATURE-V2 "));
    }
}
