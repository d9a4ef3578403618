package flc.ast.bean;

/** A file to transfer, and whether it is chosen. */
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
