package flc.ast.bean;

/** A received file. */
public class ReceiverBean {
    private final String filePath;

    public ReceiverBean(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
