/*
 * Immutable record of one progress note: the page reached, the creation time in epoch milliseconds
 * and the note text. It is serializable so it travels inside its book.
 */
package flc.ast.bean;

import java.io.Serializable;

public class ReadNoteBean implements Serializable {
    private final int pageNum;
    private final long createTime;
    private final String content;

    public ReadNoteBean(int pageNum, long createTime, String content) {
        this.pageNum = pageNum;
        this.createTime = createTime;
        this.content = content;
    }

    public int getPageNum() {
        return pageNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
