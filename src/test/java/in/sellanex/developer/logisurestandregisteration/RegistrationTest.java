/*
 * Walks a stand registration screen by screen. typeLogin, chooseCity, standDetails, standType and
 * goodsAndCounts each fill one screen and return the next one, which next starts from the recorded
 * intent. The pojo extra therefore carries every field forward. open starts a screen directly with
 * a prepared pojo from loggedIn or cityChosen, so each step can also be tested alone. The last
 * test chains all the steps and then checks the record that the server appended to
 * target/submitted-stands.jsonl.
 */
package in.sellanex.developer.logisurestandregisteration;

import static in.sellanex.developer.logisurestandregisteration.Harness.idleUntil;
import static in.sellanex.developer.logisurestandregisteration.Harness.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import MileTec.StandDataToPojo;

import MultiSpinner.MultiSelectionSpinner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each step of a registration, one test each, run through the screens as a user runs them against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    /**
     * Only presses the login button. Callers wait for what follows, because the login request
     * completes asynchronously.
     */
    static ActivityLogin typeLogin(String user, String password) {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.userId)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Starts a screen the way the screen before it does: with the pojo as its extra. */
    static <T extends Activity> T open(Class<T> screen, StandDataToPojo pojo) {
        // Uses the same extra key the screens read, so the screen sees the pojo as if the previous
        // screen had passed it on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("standDataToPojo", pojo);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads the pojo the screen was started with. This is how the tests see what the previous
     * screen passed along.
     */
    static StandDataToPojo pojo(Activity screen) {
        return (StandDataToPojo) screen.getIntent().getSerializableExtra("standDataToPojo");
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static ActivityFirst chooseCity(StateCityInfo screen) throws Exception {
        Spinner states = screen.findViewById(R.id.spinner6), cities = screen.findViewById(R.id.spinner7);
        // The first state's city list, which is empty, must have arrived before another state is
        // chosen.
        idleUntil(() -> screen.cityInfo != null); // the first state's cities, none
        states.setSelection(1);
        // Karnataka's list is expected to hold two rows, with Mysuru at position 1 as the next
        // wait checks.
        idleUntil(() -> cities.getCount() == 2);
        cities.setSelection(1);
        // The city reaches the pojo through the spinner's selection callback, which runs on the
        // looper. That is why the test waits here before pressing Next.
        idleUntil(() -> "Mysuru".equals(screen.standDataToPojo.getCityName()));
        screen.findViewById(R.id.button6).performClick();
        return next(screen, ActivityFirst.class);
    }

    static void pickArea(ActivityFirst screen, String typed) throws Exception {
        AutoCompleteTextView area = screen.findViewById(R.id.areaLocation);
        area.requestFocus();
        area.setText(typed);
        // The adapter fills only after the Places filter's network call returns, so this waits for
        // suggestions before showing the dropdown.
        idleUntil(() -> area.getAdapter().getCount() > 0);
        area.showDropDown();
        ListView places = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        idleUntil(() -> places.getChildCount() > 0);
        // Picks the first suggestion as a tap would, which marks the area as picked rather than
        // typed. Later asserts expect that suggestion to be Devaraja Market, Mysuru.
        places.performItemClick(places.getChildAt(0), 0, 0);
    }

    static ActivitySecond standDetails(ActivityFirst screen) throws Exception {
        type(screen, R.id.editText, "Devaraja Goods Stand");
        screen.findViewById(R.id.editText18).performClick();
        ListView years = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals("1995", years.getItemAtPosition(0));
        assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), years.getItemAtPosition(years.getCount() - 1));
        // The year list runs from 1995 to the current year, so position 15 is 1995 + 15 = 2010.
        // That is the year checked in standDetailsReachActivitySecond.
        years.performItemClick(null, 15, 15);
        pickArea(screen, "devaraja");
        type(screen, R.id.editText4, "Ravi Kumar");
        // The menu action works as Next. It starts the next screen only when all its checks pass.
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        return next(screen, ActivitySecond.class);
    }

    static ActivityThird standType(ActivitySecond screen) throws Exception {
        ((Spinner) screen.findViewById(R.id.spinner2)).setSelection(1);
        // Selecting the second stand type, Off Street, opens a popup window that asks for a
        // registration number.
        View popup = popup(R.id.editText6);
        // The second radio button hides the number field and the first shows it again. The number
        // is typed only while the field is visible.
        popup.findViewById(R.id.radioButton2).performClick();
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.editText6).getVisibility());
        popup.findViewById(R.id.radioButton).performClick();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.editText6).getVisibility());
        ((EditText) popup.findViewById(R.id.editText6)).setText("KA-09-STAND-77");
        popup.findViewById(R.id.button).performClick();
        ((Spinner) screen.findViewById(R.id.spinner3)).setSelection(1);
        type(screen, R.id.editText7, "City Corporation");
        type(screen, R.id.editText9, "10");
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        return next(screen, ActivityThird.class);
    }

    /** Waits for the popup window that holds the view id. */
    static View popup(int id) throws Exception {
        View[] content = new View[1];
        idleUntil(() -> {
            // Only the most recent popup is checked. It counts only once its content holds the
            // wanted id.
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return window != null && (content[0] = window.getContentView()) != null && content[0].findViewById(id) != null;
        });
        return content[0];
    }

    static void tick(MultiSelectionSpinner spinner, int... positions) {
        // Opens the check-box dialog. Each item click goes through MultiSelectionSpinner.onClick,
        // and OK just closes the dialog.
        spinner.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int position : positions) {
            dialog.getListView().performItemClick(null, position, position);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static ActivityFour goodsAndCounts(ActivityThird screen) throws Exception {
        MultiSelectionSpinner goods = screen.findViewById(R.id.spinner4), facilities = screen.findViewById(R.id.spinner5);
        // getCount turns positive only once setItems has added its blank row, so this waits for
        // both item lists to load.
        idleUntil(() -> goods.getCount() > 0 && facilities.getCount() > 0);
        tick(goods, 0, 2);
        tick(facilities, 1);
        // Ticking goods 0 and 2 gives the two labels joined by a comma. The facility at position 1
        // is expected to be Toilet.
        assertEquals("Fruits and Vegetables, FMCG", goods.getSelectedItem());
        int[] buttons = {R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        List<Class<? extends Activity>> countScreens = Arrays.asList(ActivityThirdToThreeWheel.class,
                ActivityThirdToFourWheel.class, ActivityThirdToWhistler.class, ActivityThirdToHawk.class);
        for (int i = 0; i < 4; i++) {
            screen.findViewById(buttons[i]).performClick();
            Activity counts = next(screen, countScreens.get(i));
            // Screen i gets counts starting at i + 1: Bettle 1..4, Roller 2..5, Whistler 3..6 and
            // Hawk 4..7. goodsFacilitiesAndCountsReachActivityFour checks each by its first and
            // last value.
            fillCounts(counts, i + 1);
            // Robolectric does not deliver a finished activity's result on its own. The count
            // screen's result intent is therefore handed to ActivityThird by hand, with the count
            // screen's intent as the request.
            shadowOf(screen).receiveResult(counts.getIntent(), Activity.RESULT_OK, shadowOf(counts).getResultIntent());
        }
        type(screen, R.id.editText12, "Vegetable transport");
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        return next(screen, ActivityFour.class);
    }

    /** Types counts first, first+1, first+2, first+3 and presses Done. */
    static void fillCounts(Activity screen, int first) {
        int[] fields = {R.id.editText13, R.id.editText14, R.id.editText15, R.id.editText16};
        for (int i = 0; i < 4; i++) {
            type(screen, fields[i], String.valueOf(first + i));
        }
        // On these screens button4 is Done. With valid counts it sets the result and finishes the
        // screen.
        screen.findViewById(R.id.button4).performClick();
    }

    static StandDataToPojo loggedIn() {
        StandDataToPojo pojo = new StandDataToPojo();
        pojo.setCreatedBy("surveyor1");
        return pojo;
    }

    /**
     * Matches what chooseCity leaves in the pojo, so later steps can start without the login and
     * city screens.
     */
    static StandDataToPojo cityChosen() {
        StandDataToPojo pojo = loggedIn();
        pojo.setStateName("Karnataka");
        pojo.setCityName("Mysuru");
        return pojo;
    }

    @Test
    public void logInOpensStateCityInfoWithTheStatesListed() throws Exception {
        StateCityInfo stateCityInfo = next(typeLogin("surveyor1", "stand@123"), StateCityInfo.class);

        assertEquals("surveyor1", pojo(stateCityInfo).getCreatedBy());
        // Login is expected to save the user name under username in the MyPref preferences, as
        // well as in the pojo.
        assertEquals("surveyor1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("username", null));
        Spinner states = stateCityInfo.findViewById(R.id.spinner6);
        // The list holds three states, and Karnataka sits at position 1, the position chooseCity
        // selects.
        idleUntil(() -> states.getCount() == 3);
        assertEquals("Karnataka", states.getItemAtPosition(1));
    }

    @Test
    public void choosingStateAndCityOpensActivityFirst() throws Exception {
        StandDataToPojo pojo = pojo(chooseCity(open(StateCityInfo.class, loggedIn())));

        assertEquals("Karnataka", pojo.getStateName());
        assertEquals("Mysuru", pojo.getCityName());
        assertEquals("surveyor1", pojo.getCreatedBy());
    }

    @Test
    public void standDetailsReachActivitySecond() throws Exception {
        StandDataToPojo pojo = pojo(standDetails(open(ActivityFirst.class, cityChosen())));

        assertEquals("Devaraja Goods Stand", pojo.getStandName());
        assertEquals("2010", pojo.getYearOfOperation());
        assertEquals("Devaraja Market, Mysuru", pojo.getLocation());
        assertEquals("Ravi Kumar", pojo.getRepresentativeName());
        // standDetails types no mobile number, so it stays null.
        assertEquals(null, pojo.getRepresentativeMobileNo());
        assertEquals("Mysuru", pojo.getCityName());
    }

    @Test
    public void standTypeAndAgencyReachActivityThird() throws Exception {
        StandDataToPojo pojo = pojo(standType(open(ActivitySecond.class, cityChosen())));

        assertEquals("Off Street", pojo.getStandType());
        assertEquals("KA-09-STAND-77", pojo.getRegistrationNumber());
        assertEquals("Private", pojo.getTypeOfAgency());
        assertEquals("City Corporation", pojo.getMaintenanceAgencyName());
        assertEquals("10", pojo.getThreeWhellerParkingCharges());
        assertEquals("0", pojo.getFourWhellerParkingCharges());
        assertEquals("0", pojo.getMaintananceStaff());
    }

    @Test
    public void goodsFacilitiesAndCountsReachActivityFour() throws Exception {
        ActivityThird third = open(ActivityThird.class, cityChosen());
        StandDataToPojo pojo = pojo(goodsAndCounts(third));

        assertEquals(Arrays.asList("Fruits and Vegetables", "FMCG"), pojo.getTypesOfGoodsHandel());
        assertEquals(Arrays.asList("Toilet"), pojo.getFacilitiesAvailable());
        assertEquals("Vegetable transport", pojo.getPreDominantUseOfVehicle());
        assertEquals(Arrays.asList("1", "2", "3", "4"), Arrays.asList(pojo.getBettleOpen(), pojo.getBettleClosed(),
                pojo.getBettleInsulated(), pojo.getBettleRefregirated()));
        assertEquals(Arrays.asList("2", "5"), Arrays.asList(pojo.getRollerOpen(), pojo.getRollerRefregirated()));
        assertEquals(Arrays.asList("3", "6"), Arrays.asList(pojo.getWhistlerOpen(), pojo.getWhistlerRefregirated()));
        assertEquals(Arrays.asList("4", "7"), Arrays.asList(pojo.getHawkOpen(), pojo.getHawkRefregirated()));
        // The button label is rebuilt from the returned counts, each followed by its letter, in
        // the order the count fields are filled.
        assertEquals("Hawk (4)O(5)C(6)I(7)R", ((Button) third.findViewById(R.id.button5)).getText().toString());
    }

    @Test
    public void countScreenReturnsItsFourCounts() {
        ActivityThirdToWhistler screen = Robolectric.buildActivity(ActivityThirdToWhistler.class).setup().get();
        // Counts start at 7, so the four extras are expected to read 7, 8, 9 and 10.
        fillCounts(screen, 7);

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Arrays.asList("7", "8", "9", "10"), Arrays.asList(result.getStringExtra("wopen"),
                result.getStringExtra("wclose"), result.getStringExtra("winsulated"), result.getStringExtra("wrefigerated")));
    }

    @Test
    public void wholeRegistrationIsSubmittedAndStateCityInfoOpensAgain() throws Exception {
        ActivityFour four = goodsAndCounts(standType(standDetails(chooseCity(
                next(typeLogin("surveyor1", "stand@123"), StateCityInfo.class)))));
        four.findViewById(R.id.submit).performClick();

        // After a successful submit, the flow returns to StateCityInfo carrying the submitted
        // pojo.
        StateCityInfo again = next(four, StateCityInfo.class);
        assertEquals("Data Submitted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Devaraja Goods Stand", pojo(again).getStandName());
        // The server appends each submitted stand as one JSON line, so the newest line belongs to
        // this run. Its field names follow the pojo's property names.
        List<String> lines = Files.readAllLines(Paths.get("target", "submitted-stands.jsonl"));
        JsonNode stand = new ObjectMapper().readTree(lines.get(lines.size() - 1));
        assertEquals("Devaraja Goods Stand", stand.get("standName").asText());
        assertEquals("surveyor1", stand.get("createdBy").asText());
        assertEquals("Mysuru", stand.get("cityName").asText());
        assertEquals("KA-09-STAND-77", stand.get("registrationNumber").asText());
        assertEquals("Toilet", stand.get("facilitiesAvailable").get(0).asText());
        assertEquals("7", stand.get("hawkRefregirated").asText());
    }
}
