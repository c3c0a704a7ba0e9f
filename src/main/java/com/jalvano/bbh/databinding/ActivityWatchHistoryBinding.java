/*
 * Typed holder for the views with ids in activity_watch_history: a back icon, a type TabLayout, a
 * ViewPager2 named banner, a SmartRefreshLayout and a list. Each field is final and set once by
 * the subclass constructor, which looks the views up under root.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout activity_watch_history: its views with ids. */
public abstract class ActivityWatchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TabLayout tabType;

    @NonNull
    public final ViewPager2 banner;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    /**
     * The subclass's generic findViewById calls compile in any order, so a misordered call fails
     * only at runtime.
     */
    protected ActivityWatchHistoryBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivBack, TabLayout tabType, ViewPager2 banner, SmartRefreshLayout refreshLayout,
            RecyclerView rvList) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tabType = tabType;
        this.banner = banner;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }
}
