/*
 * Drives the screens into their error branches against the StandServer process started by Harness.
 * Each test checks the visible reaction: a field error, a toast or a dialog, with no next screen
 * started. Two tests replace the server: halfDown binds a small HTTP server on the same port, and
 * the last test stops the server outright. Both restore it in finally, so later tests find it
 * running.
 */
package in.sellanex.developer.logisurestandregisteration;

import static in.sellanex.developer.logisurestandregisteration.Harness.idleUntil;
import static in.sellanex.developer.logisurestandregisteration.Harness.next;
import static in.sellanex.developer.logisurestandregisteration.RegistrationTest.cityChosen;
import static in.sellanex.developer.logisurestandregisteration.RegistrationTest.loggedIn;
import static in.sellanex.developer.logisurestandregisteration.RegistrationTest.open;
import static in.sellanex.developer.logisurestandregisteration.RegistrationTest.pickArea;
import static in.sellanex.developer.logisurestandregisteration.RegistrationTest.type;
import static in.sellanex.developer.logisurestandregisteration.RegistrationTest.typeLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import MileTec.StandDataToPojo;

import TaltaLio.StateInfoTask;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The mistakes the screens already handle, and the stand-in server gone. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    /**
     * Polls only the most recent toast, so a later toast with other text hides an earlier match.
     */
    static void waitForToast(String text) throws Exception {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        ActivityLogin login = typeLogin("surveyor1", "stand@124");

        // The password differs by one character from the one the registration tests log in with.
        // The refusal must come with no activity started.
        waitForToast("Invalid User Id And Password");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void nextBeforeACityIsChosenAsksForOneAndBackReopensTheLogin() throws Exception {
        StateCityInfo screen = open(StateCityInfo.class, loggedIn());
        idleUntil(() -> screen.cityInfo != null);
        // The first state in the list has no cities. Once cityInfo arrives the city spinner is
        // empty, and Next has no city to pass on.
        assertEquals(0, ((Spinner) screen.findViewById(R.id.spinner7)).getCount());

        screen.findViewById(R.id.button6).performClick();
        assertEquals("Please Select City First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Back from this screen is expected to start ActivityLogin.
        screen.onBackPressed();
        next(screen, ActivityLogin.class);
    }

    @Test
    public void standDetailsNeedANameAPickedAreaAndAnAddressTheRegistryKnows() throws Exception {
        ActivityFirst screen = open(ActivityFirst.class, cityChosen());
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        // The menu action checks the stand name first and reports the problem through that field's
        // error text.
        assertEquals("Please Enter Stand Name", ((TextView) screen.findViewById(R.id.editText)).getError().toString());

        type(screen, R.id.editText, "Lane Stand");
        ((TextView) screen.findViewById(R.id.areaLocation)).setText("Nowhere Lane");
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        assertEquals("Please Enter Stand Area", ((TextView) screen.findViewById(R.id.areaLocation)).getError().toString());

        // Setting AutoCompleteText by hand makes the typed text count as picked. The address then
        // reaches the lookup, which does not know it, and the toast text is matched exactly.
        screen.AutoCompleteText = "Nowhere Lane";
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        waitForToast("Error Unknown address: Nowhere LaneUnknown address: Nowhere Lane");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aStandWithin5KmOfARegisteredOneIsRefused() throws Exception {
        // The device sits at 12.31, 76.65. The test expects a stand in the devaraja area to be
        // refused with a Distance Error dialog, because a registered stand lies within 5 km.
        LocationTest.deviceAt(12.31, 76.65);
        ActivityFirst screen = open(ActivityFirst.class, cityChosen());
        type(screen, R.id.editText, "Market Gate Stand");
        pickArea(screen, "devaraja");
        shadowOf(screen).clickMenuItem(R.id.action_settings);

        idleUntil(() -> "Distance Error".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** In the stand-in server's place: the state list answered with states, every other call with 503. */
    static HttpServer halfDown(String states) throws Exception {
        Harness.stopServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            // Only the state-list path succeeds. Any other path, such as the city list, gets 503
            // with a plain-text body.
            boolean asked = exchange.getRequestURI().getPath().endsWith("/getstatename");
            byte[] page = (asked ? states : "Service Unavailable").getBytes();
            exchange.sendResponseHeaders(asked ? 200 : 503, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void stateCityInfoLetsGoOfItsWaitWhenTheStatesOrTheCitiesFail() throws Exception {
        // An HTML body sent with status 200 cannot be read as the state list. The screen is
        // expected to show State Service Error-E and close its progress dialog.
        HttpServer server = halfDown("<html>Service Unavailable</html>");
        try {
            StateCityInfo screen = open(StateCityInfo.class, loggedIn());
            waitForToast("State Service Error-E");
            assertFalse(screen.ringProgressDialog.isShowing());
            // halfDown only stops StandServer processes, so this in-process server is stopped here
            // by hand before the port is bound again.
            server.stop(0);

            // This time the states parse, with Karnataka as the only one. The screen goes on to
            // ask for its cities and gets 503.
            server = halfDown("{\"stateName\":[\"Karnataka\"]}");
            StateCityInfo cities = open(StateCityInfo.class, loggedIn());
            waitForToast("City Service Error");
            assertFalse(cities.ringProgressDialog.isShowing());
        } finally {
            // server refers to the last server created. Restarting Harness leaves the next test
            // with the usual server.
            server.stop(0);
            Harness.startServer();
        }
    }

    @Test
    public void unknownAddressLeavesThePositionAsItWas() {
        ActivityFirst screen = open(ActivityFirst.class, cityChosen());
        // Seeds a latitude so the test can see that a failed lookup writes neither coordinate; lng
        // is expected to stay at 0.0.
        screen.lat = 12.5;
        StandDataToPojo pojo = cityChosen();
        pojo.setLocation("Nowhere Lane");

        screen.getLatLongFromGivenAddress(pojo);
        assertEquals(12.5, screen.lat, 0);
        assertEquals(0.0, screen.lng, 0);
    }

    @Test
    public void doneWithAnEmptyRegistrationNumberMarksIt() throws Exception {
        ActivitySecond screen = open(ActivitySecond.class, cityChosen());
        ((Spinner) screen.findViewById(R.id.spinner2)).setSelection(1);
        // popup waits for the registration-number window that selecting the second stand type
        // opens.
        EditText number = RegistrationTest.popup(R.id.editText6).findViewById(R.id.editText6);

        number.getRootView().findViewById(R.id.button).performClick();
        // Done on an empty number marks the field with the edit_text_back drawable, keeps the
        // window open and stores no number.
        assertEquals(R.drawable.edit_text_back, shadowOf(number.getBackground()).getCreatedFromResId());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(screen.standDataToPojo.getRegistrationNumber());
    }

    @Test
    public void anEmptyCountIsRefusedOnEachCountScreen() {
        Class<?>[] screens = {ActivityThirdToThreeWheel.class, ActivityThirdToFourWheel.class,
                ActivityThirdToWhistler.class, ActivityThirdToHawk.class};
        int[] fields = {R.id.editText13, R.id.editText14, R.id.editText15, R.id.editText16};
        // empty picks which field is left blank. With empty = 2, the Whistler screen gets " " in
        // editText15 and "5" in the other three. A single space is still refused, and the screen
        // must stay open.
        for (int empty = 0; empty < 4; empty++) {
            Activity screen = Robolectric.buildActivity(screens[empty].asSubclass(Activity.class)).setup().get();
            for (int field : fields) {
                type(screen, field, field == fields[empty] ? " " : "5");
            }
            screen.findViewById(R.id.button4).performClick();

            assertEquals("Please Enter Valid Number", ((TextView) screen.findViewById(fields[empty])).getError().toString());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void withoutTheServerEachCallSaysSo() throws Exception {
        // With nothing on port 80, every call fails to connect. Each of the three screens is
        // expected to name its own failure in a toast.
        Harness.stopServer();
        try {
            typeLogin("surveyor1", "stand@123");
            waitForToast("Invalid Host");

            new StateInfoTask().getStateList(RuntimeEnvironment.getApplication());
            waitForToast("State Service Error");

            StandDataToPojo stand = cityChosen();
            stand.setStandName("Devaraja Goods Stand");
            ActivityFour four = open(ActivityFour.class, stand);
            four.findViewById(R.id.submit).performClick();
            waitForToast("Network Connection Error");
            // showedToast searches every toast shown so far, not only the latest. Some Error is
            // therefore found even though Network Connection Error is the toast waited for.
            assertTrue(ShadowToast.showedToast("Some Error"));
            assertNull(shadowOf(four).getNextStartedActivity());
            assertFalse(four.isFinishing());
        } finally {
            // Restarts the server so that tests run after this one still reach it.
            Harness.startServer();
        }
    }
}
