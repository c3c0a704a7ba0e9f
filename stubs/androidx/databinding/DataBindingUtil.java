// Stand-in for the androidx.databinding runtime's DataBindingUtil (not served here): inflates a layout and asks the
// app's mapper list (androidx.databinding.DataBinderMapperImpl) for its binding, found by the root view's tag.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return bind(lastChild(activity.findViewById(android.R.id.content)));
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return bind(attachToParent && parent != null ? lastChild(parent) : view);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        return (T) MAPPER.getDataBinder(null, root, MAPPER.getLayoutId((String) root.getTag()));
    }

    private static View lastChild(ViewGroup group) {
        return group.getChildAt(group.getChildCount() - 1);
    }
}
