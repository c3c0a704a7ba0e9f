/*
 * Collects data binding mappers into one ordered list and answers each lookup by asking them in
 * turn. The constructor seeds the list with the app module's mapper, and add walks
 * collectDependencies depth first, so a mapper always comes before its dependencies.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The app's mapper list: the app's mapper and, recursively, its dependencies; the first answer wins. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final List<DataBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        add(new com.jalvano.bbh.DataBinderMapperImpl());
    }

    private void add(DataBinderMapper mapper) {
        mappers.add(mapper);
        // A mapper reached along two dependency paths is listed twice; lookups still stop at its
        // first entry.
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int layoutId = mapper.getLayoutId(tag);
            // A result of 0 means this mapper does not know the tag, so the search moves on; 0 is
            // also the overall not-found result.
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }
}
