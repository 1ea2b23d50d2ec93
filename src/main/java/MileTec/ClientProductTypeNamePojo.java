/*
 * Holds one list of strings, read and replaced whole through its getter and setter; the list
 * starts null.
 */
package MileTec;

import java.util.List;

public class ClientProductTypeNamePojo {

    List<String> ClientProductTypeName;

    public List<String> getClientProductTypeName() {

        return ClientProductTypeName;
    }

    public void setClientProductTypeName(List<String> clientProductTypeName) {

        this.ClientProductTypeName = clientProductTypeName;
    }

}
