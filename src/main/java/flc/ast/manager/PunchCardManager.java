package flc.ast.manager;

import com.google.gson.reflect.TypeToken;

import flc.ast.bean.WeekBean;

import java.util.List;

public class PunchCardManager extends BaseCollectManager<WeekBean> {
    private static final PunchCardManager INSTANCE = new PunchCardManager();

    private PunchCardManager() {
        super("punch_card", new TypeToken<List<WeekBean>>() {
        }.getType(), WeekBean::getNum);
    }

    public static PunchCardManager get() {
        return INSTANCE;
    }
}
