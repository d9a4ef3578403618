package androidx.databinding;

import android.content.res.Resources;
import android.view.*;

/** Stand-in for databinding-runtime's DataBindingUtil (not served), for tools/build.sh's bindings. */
public final class DataBindingUtil {
    static final int TAG_KEY = 0x7f0dbead;

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        Resources res = root.getResources();
        StringBuilder name = new StringBuilder(res.getResourcePackageName(layoutId) + ".databinding.");
        for (String part : res.getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            T binding = (T) Class.forName(name + "Binding").getConstructor(View.class).newInstance(root);
            if (attachToParent) parent.addView(root);
            return binding;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The binding made when the view was inflated. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        // Gives null for a root that has no binding yet, whereas the library's bind creates one.
        return (T) root.getTag(TAG_KEY);
    }
}
