/*
 * Single shared store of collected poems, kept under the "collect" key and matched by resource id.
 */
package flc.ast.manager;

import stark.common.bean.StkResBean;

public class CollectManager extends BaseCollectManager<StkResBean> {
    private static final CollectManager INSTANCE = new CollectManager();

    private CollectManager() {
        super("collect", StkResBean.class, StkResBean::getId);
    }

    public static CollectManager get() {
        return INSTANCE;
    }
}
