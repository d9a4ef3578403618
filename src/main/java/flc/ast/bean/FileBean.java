/*
 * Immutable pair of a file path and a selected flag, used as the data of one list row.
 */
package flc.ast.bean;

public class FileBean {
    private final String filePath;
    private final boolean selected;

    public FileBean(String filePath, boolean selected) {
        this.filePath = filePath;
        this.selected = selected;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isSelected() {
        return selected;
    }
}
