package flc.ast.manager;

import com.google.gson.reflect.TypeToken;

import stark.common.bean.StkResBean;

import java.util.List;

public class CollectManager extends BaseCollectManager<StkResBean> {
    private static final CollectManager INSTANCE = new CollectManager();

    private CollectManager() {
        super("collect", new TypeToken<List<StkResBean>>() {
        }.getType(), StkResBean::getId);
    }

    public static CollectManager get() {
        return INSTANCE;
    }
}
