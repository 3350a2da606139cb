/*
 * Adapts a list of T to RecyclerView rows. Subclasses inflate each row's binding, and ViewHolder
 * keeps that binding so rows reach their views through mBinding. The item count reads the current
 * list directly.
 */
package com.galtabex.xy.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，每行一个 ViewBinding。
 */
public abstract class BaseAdapter<VB extends ViewBinding, T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder<VB>> {

    protected final Activity mActivity;
    /**
     * Starts empty, so the count is 0 until setData supplies a list.
     */
    protected List<T> mData = new ArrayList<>();

    public BaseAdapter(Activity activity) {
        this.mActivity = activity;
    }

    protected abstract VB getLayoutView(LayoutInflater inflater, ViewGroup parent);

    @NonNull
    @Override
    public ViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the activity's inflater rather than one from the parent's context; the subclass
        // decides how parent is used.
        return new ViewHolder<>(getLayoutView(mActivity.getLayoutInflater(), parent));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 使用调用方的列表对象本身（不复制），调用方之后改动该列表再通知即可刷新
     */
    public void setData(List<T> list) {
        this.mData = list;
        // Redraws every visible row, whatever part of the list changed.
        notifyDataSetChanged();
    }

    public static class ViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

        public final VB mBinding;

        public ViewHolder(@NonNull VB binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
