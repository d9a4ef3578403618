/*
 * Single shared store of the reading list under "read_books", which matches books by their
 * creation-time id.
 */
package flc.ast.manager;

import flc.ast.bean.ReadBookBean;

public class ReadBookManager extends BaseCollectManager<ReadBookBean> {
    private static final ReadBookManager INSTANCE = new ReadBookManager();

    private ReadBookManager() {
        super("read_books", ReadBookBean.class, ReadBookBean::getBookId);
    }

    public static ReadBookManager get() {
        return INSTANCE;
    }
}
