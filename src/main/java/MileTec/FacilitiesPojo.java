/*
 * Wraps a single list of strings that starts null and is replaced whole by its setter.
 */
package MileTec;

import java.util.List;

public class FacilitiesPojo {

   List<String> Facilities;

    public List<String> getFacilities() {

        return Facilities;
    }

    public void setFacilities(List<String> facilities) {

        this.Facilities = facilities;
    }

}
