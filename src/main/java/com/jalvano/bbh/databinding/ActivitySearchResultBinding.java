/*
 * Typed holder for the seven views with ids in activity_search_result: back and clear icons, a
 * keyword edit field, a search text view, a type TabLayout, a SmartRefreshLayout and one list.
 * Each field is final and set once by the subclass constructor.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout activity_search_result: its views with ids. */
public abstract class ActivitySearchResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TabLayout tabType;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Parameter order must match the findViewById calls in the subclass. ivBack and ivClear share
     * a type, so swapping them still compiles and runs, but binds the wrong icons.
     */
    protected ActivitySearchResultBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivBack, EditText etTitle, ImageView ivClear, TextView tvSearch, TabLayout tabType,
            SmartRefreshLayout refreshLayout, RecyclerView rvList) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.etTitle = etTitle;
        this.ivClear = ivClear;
        this.tvSearch = tvSearch;
        this.tabType = tabType;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }
}
