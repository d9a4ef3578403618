/*
 * Keeps a list of items in shared preferences as one JSON array under a key chosen by the
 * subclass. Each operation reads and parses the whole list, changes it and writes it back. Items
 * are matched by the key function given at construction, not by equals.
 */
package flc.ast.manager;

import com.blankj.utilcode.util.*;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.*;
import java.util.function.Function;

public abstract class BaseCollectManager<T> {
    private final String spKey;
    private final Type listType;
    private final Function<T, Object> itemKey;

    protected BaseCollectManager(String spKey, Class<T> itemClass, Function<T, Object> itemKey) {
        this.spKey = spKey;
        // Gson needs the full List<T> type to rebuild the elements as T rather than as generic
        // maps.
        this.listType = TypeToken.getParameterized(List.class, itemClass).getType();
        this.itemKey = itemKey;
    }

    public List<T> getCollectList() {
        List<T> list = GsonUtils.fromJson(SPUtils.getInstance().getString(spKey, "[]"), listType);
        // A missing entry parses from "[]" to an empty list, and a null parse result is also
        // turned into an empty, mutable list.
        return list == null ? new ArrayList<>() : list;
    }

    public boolean isCollect(T item) {
        return getCollectList().stream().anyMatch(old -> isSame(old, item));
    }

    public void add(T item) {
        List<T> list = getCollectList();
        // Duplicates by key are not rejected here.
        list.add(item);
        save(list);
    }

    public void del(T item) {
        List<T> list = getCollectList();
        list.removeIf(old -> isSame(old, item));
        save(list);
    }

    public void delAll() {
        save(new ArrayList<>());
    }

    public void updateCollect(T oldItem, T newItem) {
        List<T> list = getCollectList();
        // Each entry whose key matches oldItem's key is swapped for newItem; with no match the
        // list is saved unchanged.
        list.replaceAll(old -> isSame(old, oldItem) ? newItem : old);
        save(list);
    }

    private boolean isSame(T a, T b) {
        return Objects.equals(itemKey.apply(a), itemKey.apply(b));
    }

    private void save(List<T> list) {
        SPUtils.getInstance().put(spKey, GsonUtils.toJson(list));
    }
}
