package MileTec;

import java.util.List;

/**
 * Holds the list of city names of one state, mapped from the JSON object with that one key.
 */
public class CityInfo {

    List<String> CityName;

    public List<String> getCityName() {

        return CityName;
    }

    public void setCityName(List<String> cityName) {

        this.CityName = cityName;
    }

}
