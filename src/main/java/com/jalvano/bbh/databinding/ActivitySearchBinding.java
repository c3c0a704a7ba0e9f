/*
 * Typed holder for the ten views with ids in activity_search: back, clear, delete and refresh
 * icons, a title edit field, search and title text views, and three lists. The subclass finds them
 * under root and passes them by position, so any change to the list must be made in both
 * constructors.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout activity_search: its views with ids. */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RecyclerView rvListLink;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final RecyclerView rvVideo;

    /**
     * Views arrive by position, and the subclass's generic findViewById calls compile in any
     * order. A wrong order shows up only at runtime, as a ClassCastException or the wrong view
     * bound, for example rvList and rvListLink swapped.
     */
    protected ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivBack, EditText etTitle, ImageView ivClear, TextView tvSearch, TextView tvTitle1,
            ImageView ivDelete, RecyclerView rvList, RecyclerView rvListLink, ImageView ivRefresh,
            RecyclerView rvVideo) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.etTitle = etTitle;
        this.ivClear = ivClear;
        this.tvSearch = tvSearch;
        this.tvTitle1 = tvTitle1;
        this.ivDelete = ivDelete;
        this.rvList = rvList;
        this.rvListLink = rvListLink;
        this.ivRefresh = ivRefresh;
        this.rvVideo = rvVideo;
    }
}
