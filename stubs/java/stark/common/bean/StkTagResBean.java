package stark.common.bean;

/** Stand-in for the maker's resource-server tag (not served). */
public class StkTagResBean {
    private String hashid;
    private String name;

    public String getHashid() {
        return hashid;
    }

    public String getName() {
        return name;
    }
}
