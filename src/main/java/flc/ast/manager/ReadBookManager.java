package flc.ast.manager;

import com.google.gson.reflect.TypeToken;

import flc.ast.bean.ReadBookBean;

import java.util.List;

public class ReadBookManager extends BaseCollectManager<ReadBookBean> {
    private static final ReadBookManager INSTANCE = new ReadBookManager();

    private ReadBookManager() {
        super("read_books", new TypeToken<List<ReadBookBean>>() {
        }.getType(), ReadBookBean::getBookId);
    }

    public static ReadBookManager get() {
        return INSTANCE;
    }
}
