package MileTec;

import java.util.List;

/**
 * Holds the list of state names as a single field, mapped from the JSON object with that one key.
 */
public class StateInfo {

    List<String> StateName;

    public List<String> getStateName() {

        return StateName;
    }

    public void setStateName(List<String> stateName) {

        this.StateName = stateName;
    }

}
