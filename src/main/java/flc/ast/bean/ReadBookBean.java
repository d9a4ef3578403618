/*
 * Holds one book of the reading list: descriptive fields, total and read page counts, and a
 * growing list of reading notes. It is Serializable so it can travel in intents. The book managers
 * store lists of it as JSON and match entries by bookId.
 */
package flc.ast.bean;

import java.io.Serializable;
import java.util.*;

public class ReadBookBean implements Serializable {
    /**
     * The creation time in milliseconds identifies the stored entry, and because the field is
     * final, that identity survives every edit.
     */
    private final long bookId = System.currentTimeMillis();
    private String bookName;
    private String bookAuthor;
    private String bookReSource;
    private String bookCover;
    private String bookPath;
    private int bookTotalPage;
    /**
     * Pages read so far; each progress entry overwrites it with the latest page instead of adding
     * to it.
     */
    private int bookReadCountPage;
    /**
     * Notes only grow: each recorded progress appends one entry.
     */
    private final List<ReadNoteBean> notes = new ArrayList<>();

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookReSource() {
        return bookReSource;
    }

    public void setBookReSource(String bookReSource) {
        this.bookReSource = bookReSource;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getBookPath() {
        return bookPath;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public int getBookTotalPage() {
        return bookTotalPage;
    }

    public void setBookTotalPage(int bookTotalPage) {
        this.bookTotalPage = bookTotalPage;
    }

    public int getBookReadCountPage() {
        return bookReadCountPage;
    }

    public void setBookReadCountPage(int bookReadCountPage) {
        this.bookReadCountPage = bookReadCountPage;
    }

    public List<ReadNoteBean> getNotes() {
        return notes;
    }
}
