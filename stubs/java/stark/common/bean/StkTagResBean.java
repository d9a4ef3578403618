package stark.common.bean;

import java.io.Serializable;

/** Stand-in for the maker's resource-server tag (not served). */
public class StkTagResBean implements Serializable {
    private String hashid;
    private String name;

    public String getHashid() {
        return hashid;
    }

    public String getName() {
        return name;
    }
}
