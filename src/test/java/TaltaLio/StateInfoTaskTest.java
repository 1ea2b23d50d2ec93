/*
 * Checks that StateInfoTask asks the StandServer process for the state list and maps the answer
 * into stateInfo.
 */
package TaltaLio;

import static in.sellanex.developer.logisurestandregisteration.Harness.idleUntil;
import static org.junit.Assert.assertEquals;

import in.sellanex.developer.logisurestandregisteration.Harness;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateInfoTaskTest {

    @Test
    public void getStateListReadsTheStates() throws Exception {
        Harness.startServer();
        StateInfoTask task = new StateInfoTask();
        task.getStateList(RuntimeEnvironment.getApplication());

        // stateInfo stays null until the response is handled, so the main looper is pumped until
        // it is set.
        idleUntil(() -> task.stateInfo != null);
        assertEquals(Arrays.asList("Goa", "Karnataka", "Maharashtra"), task.stateInfo.getStateName());
    }
}
