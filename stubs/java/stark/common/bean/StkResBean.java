package stark.common.bean;

import java.io.Serializable;

/** Stand-in for the maker's resource-server item, here a poem (not served). */
public class StkResBean implements Serializable {
    private final int id;
    private final String name;
    private final String actor;
    private final String url;

    public StkResBean(int id, String name, String actor, String url) {
        this.id = id;
        this.name = name;
        this.actor = actor;
        this.url = url;
    }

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
