/*
 * Starts an in-process bank server on port 0, points the app's environment setting at its host,
 * and checks that the app's own DTOs and the MobileFirst SDK read its replies. Setup sets the
 * system property before the EnvironmentConfiguration and the SDK client are built from it.
 * Teardown clears the property and closes the server. Adapter calls go through send, which posts
 * through the SDK and runs the Robolectric main looper until a callback arrives. The keep-alive
 * test reaches into the server's Bank and moves its clock to age the session without waiting.
 */
package nz.co.dorrifen.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.gson.Gson;
import com.worklight.wlclient.api.WLClient;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal;
import java.net.URI;
import java.time.Clock;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import nz.co.dorrifen.one.RobolectricDevice;
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration;
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment;
import nz.co.dorrifen.one.core.featureflags.FeatureFlag;
import nz.co.dorrifen.one.core.featureflags.internal.mf8.Mf8ClientConfigurationDto;
import nz.co.dorrifen.one.ui.login.loginbanner.LoginBannerResponseDto;
import nz.co.dorrifen.standin.state.Client;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stand-in server, started in-process and reached through the app's environment setting, read by the app's own
 * DTOs through the real MobileFirst SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    private BankServer server;
    private EnvironmentConfiguration.Environment environment;

    @Before
    public void startServerAndSdk() throws Exception {
        // Port 0 means no fixed port is needed; whatever host the server then reports is what the
        // app gets pointed at.
        server = BankServer.start(0);
        System.setProperty(KnownEnvironment.SERVER_SETTING, server.host());
        environment = new EnvironmentConfiguration(RuntimeEnvironment.getApplication()).getEnvironment();
        RobolectricDevice.prepare(RuntimeEnvironment.getApplication());
        WLClient.createInstance(RuntimeEnvironment.getApplication());
        WLClient.getInstance().setServerUrl(environment.getWorklightUrl());
    }

    @After
    public void stopServer() throws Exception {
        // The property is cleared so the next test's setup cannot read the host of this closed
        // server.
        System.clearProperty(KnownEnvironment.SERVER_SETTING);
        server.close();
    }

    @Test
    public void featureTogglesReachTheAppThroughTheMobileFirstSdk() throws Exception {
        WLResponse response = send(adapter("clientConfigurationAdapter/GET_Configuration"));

        // Unknown keys are ignored, so fields the server sends beyond those the DTO declares don't
        // fail decoding.
        Json json = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
        Mf8ClientConfigurationDto configuration = json.decodeFromString(Mf8ClientConfigurationDto.Companion.serializer(), response.getResponseText());
        // Features are matched as whole key and enabled pairs, so this holds only if the login
        // banner is on and, below, the Google Pay splash is off.
        assertTrue(configuration.getFeatures().contains(new Mf8ClientConfigurationDto.Feature(FeatureFlag.LOGIN_BANNER.getKey(), true)));
        assertTrue(configuration.getFeatures().contains(new Mf8ClientConfigurationDto.Feature(FeatureFlag.GOOGLE_PAY_SPLASH.getKey(), false)));
    }

    @Test
    public void loginBannerReadsAsTheAppsDto() throws Exception {
        // This read skips the SDK: a plain OkHttp GET on the environment's base URL plus the DTO's
        // path, parsed by Gson into the app's DTO.
        Request request = new Request.Builder().url(environment.getBaseUrl() + LoginBannerResponseDto.API_PATH).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginBannerResponseDto banner = new Gson().fromJson(response.body().string(), LoginBannerResponseDto.class);

            assertEquals("Planned maintenance", banner.getTitle());
            assertEquals("INFORMATION", banner.getIconType());
            assertEquals("Find out more", banner.getLink().getText());
        }
    }

    @Test
    public void keepAliveHoldsTheSessionUntilItSitsIdle() throws Exception {
        // An adapter call is made before the SDK's client id is read, so the id below belongs to a
        // client that has already reached the server.
        send(adapter("clientConfigurationAdapter/GET_Configuration"));
        Bank bank = server.bank();
        Client client = bank.client(WLAuthorizationManagerInternal.getInstance().getClientId());
        bank.startSession(client, bank.customer("10000001"));
        // Every later clock is an offset from this login time, so each offset is the session's
        // age.
        Clock loggedIn = bank.clock;

        // Keep-alives at 500 s and at 1000 s both succeed, 500 s apart.
        bank.clock = Clock.offset(loggedIn, Duration.ofSeconds(500));
        assertTrue(send(adapter("dorrifenOne/GET_SessionKeepAlive")).getResponseJSON().getBoolean("isSuccessful"));
        bank.clock = Clock.offset(loggedIn, Duration.ofSeconds(1000));
        assertTrue(send(adapter("dorrifenOne/GET_SessionKeepAlive")).getResponseJSON().getBoolean("isSuccessful"));

        // At 1700 s the gap since the last keep-alive is 700 s, and the reply asks for logout with
        // isSuccessful false; a 500 s gap keeps the session and this one does not.
        bank.clock = Clock.offset(loggedIn, Duration.ofSeconds(1700));
        JSONObject reply = send(adapter("dorrifenOne/GET_SessionKeepAlive")).getResponseJSON();
        assertTrue(reply.getBoolean("logout"));
        assertFalse(reply.getBoolean("isSuccessful"));
    }

    private static WLResourceRequest adapter(String procedure) {
        // Procedures are a path relative to the SDK's server URL, always sent as POST.
        return new WLResourceRequest(URI.create("/adapters/" + procedure), WLResourceRequest.POST);
    }

    /** Sends through the SDK and waits for its answer, running the main looper meanwhile. */
    private static WLResponse send(WLResourceRequest request) throws Exception {
        // One latch count, released by either callback, so a failure ends the wait as a success
        // does.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<WLResponse> result = new AtomicReference<>();
        request.send(new WLResponseListener() {
            @Override
            public void onSuccess(WLResponse response) {
                result.set(response);
                done.countDown();
            }

            @Override
            public void onFailure(WLFailResponse response) {
                result.set(response);
                done.countDown();
            }
        });
        // Up to 20 s in all: each pass waits 20 ms for the latch, then runs the main looper's
        // pending tasks, since SDK work posted to that looper runs only when it is idled.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails when 20 s pass with no callback at all.
        assertTrue("no answer from the stand-in server", done.getCount() == 0);
        // A failure reply also ends up here, and its error message becomes the assertion message,
        // so a non-200 status shows why; a success gives an empty message.
        assertEquals(result.get() instanceof WLFailResponse failure ? failure.getErrorMsg() : "", 200, result.get().getStatus());
        return result.get();
    }
}
