package stark.common.bean;

import java.io.Serializable;

/** Stand-in for the maker's resource-server item, here a poem (not served). */
public class StkResBean implements Serializable {
    private int id;
    private String name;
    private String actor;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getActor() {
        return actor;
    }

    public String getUrl() {
        return url;
    }
}
