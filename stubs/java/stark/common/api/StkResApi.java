package stark.common.api;

import android.os.*;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import stark.common.bean.*;

/** Stand-in for the maker's resource server and client: answers from stk_res.json; a tag's resources are its and its children's. */
public class StkResApi {

    public interface IRetCallback<T> {
        void onResult(boolean success, String msg, T data);
    }

    private static class Tag extends StkTagResBean {
        List<Tag> tags = new ArrayList<>();
        List<List<String>> poems = new ArrayList<>();
    }

    private static Tag root;

    public static Map<String, Object> createParamMap(int page, int pageSize) {
        return new HashMap<>(Map.of("page", page, "pageSize", pageSize));
    }

    // onlyWithRes: every tag here has resources
    public static void getChildTagList(LifecycleOwner owner, String url, Map<String, Object> params, boolean onlyWithRes,
                                       IRetCallback<List<StkTagResBean>> callback) {
        Tag tag = find(root(), url);
        answer(callback, tag == null ? null : page(new ArrayList<>(tag.tags), params));
    }

    /** A "keyword" in params keeps the poems whose name or author holds it. */
    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, Object> params,
                                          IRetCallback<List<StkResBean>> callback) {
        Tag tag = find(root(), url);
        List<StkResBean> found = new ArrayList<>();
        if (tag != null) collect(tag, String.valueOf(params.getOrDefault("keyword", "")), found);
        answer(callback, tag == null ? null : page(found, params));
    }

    private static <T> void answer(IRetCallback<T> callback, T data) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(data != null, data != null ? "" : "no such tag", data));
    }

    private static <T> List<T> page(List<T> all, Map<String, Object> params) {
        int size = (int) params.get("pageSize");
        int from = Math.min(((int) params.get("page") - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static void collect(Tag tag, String keyword, List<StkResBean> found) {
        for (List<String> poem : tag.poems) {
            if (poem.get(1).contains(keyword) || poem.get(2).contains(keyword)) {
                found.add(new StkResBean(Integer.parseInt(poem.get(0)), poem.get(1), poem.get(2), "data:text/html;charset=utf-8," + poem.get(3)));
            }
        }
        for (Tag child : tag.tags) collect(child, keyword, found);
    }

    private static Tag find(Tag tag, String url) {
        if (url.endsWith("/" + tag.getHashid())) return tag;
        for (Tag child : tag.tags) {
            Tag found = find(child, url);
            if (found != null) return found;
        }
        return null;
    }

    private static synchronized Tag root() {
        if (root == null) root = GsonUtils.fromJson(new InputStreamReader(StkResApi.class.getResourceAsStream("/stk_res.json"), StandardCharsets.UTF_8), Tag.class);
        return root;
    }
}
