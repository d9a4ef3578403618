/*
 * Single shared store of punch entries under "punch_card"; entries with the same number text count
 * as the same day.
 */
package flc.ast.manager;

import flc.ast.bean.WeekBean;

public class PunchCardManager extends BaseCollectManager<WeekBean> {
    private static final PunchCardManager INSTANCE = new PunchCardManager();

    private PunchCardManager() {
        super("punch_card", WeekBean.class, WeekBean::getNum);
    }

    public static PunchCardManager get() {
        return INSTANCE;
    }
}
