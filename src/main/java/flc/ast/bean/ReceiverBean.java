/*
 * Immutable holder of a single file path for one list row.
 */
package flc.ast.bean;

public class ReceiverBean {
    private final String filePath;

    public ReceiverBean(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
