/*
 * Base adapter for the vlayout DelegateAdapter that keeps its own item list, inflates a layout per
 * view type, and leaves binding to subclasses. Every bound row gets a click listener that forwards
 * to the onItemClick hook. The mutators change mList under its lock and send matching insert,
 * change or remove notifications. refreshList appends only the items not already present.
 */
package com.library.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.library.common.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseVLayoutAdapter<T> extends DelegateAdapter.Adapter<SuperViewHolder> {

    public final List<T> mList = new ArrayList<>();
    public Context mContext;

    public BaseVLayoutAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType),parent,false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemView(holder,position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so a row that moved without being
                // rebound reports its old index.
                onItemClick(position);
            }
        });
    }

    public abstract void onBindItemView(SuperViewHolder holder, int position);

    public abstract int getLayoutId(int viewType);

    public void onItemClick(int position) {

    }

    /**
     * descript :添加list集合
     */
    public void addAll(Collection<T>data){
        if (data==null||data.size()<=0){
            return;
        }
        synchronized (mList){
            final int size = mList.size();
            if (mList.addAll(data)){
                notifyItemRangeInserted(size,data.size());
            }
        }
    }

    /**
     * descript :添加一项
     */
    public void add(T item){
        if (item == null ) return;
        synchronized(mList){
            int size = mList.size();
            if(mList.add(item)){
                notifyItemInserted(size);
            }
        }
    }

    /**
     * descript :添加list集合到第一项
     */
    public void addAllToFirst(Collection<T>data){
        if (data==null||data.size()<=0){
            return;
        }
        synchronized (mList){
            if (mList.addAll(0,data)){
                notifyItemRangeInserted(0,data.size());
                // After prepending, the old items are marked changed at their new indices: 3 old
                // items plus 2 new ones notifies insert (0, 2), then change (2, 3).
                notifyItemRangeChanged(data.size(),mList.size()-data.size());
            }
        }
    }


    /**
     * descript :添加一项到指定位置
     */
    public void addToPostion(int position ,T data){
        // Null data or a negative position is ignored; a position above the size still throws from
        // List.add.
        if (data==null||position<0){
            return;
        }
        synchronized (mList){
            mList.add(position,data);
            notifyItemInserted(position);
            notifyItemRangeChanged(position,getItemCount() - position);
        }
    }


    /**
     * descript :刷新列表集合，如果列表集合不为空，且大小不相同的时候，添加元素
     */
    public void refreshList(Collection<T>data){
        if (data==null||data.size()<=0){
            return;
        }
        synchronized (mList){
            final int size = mList.size();
            // Acts only when the list already has items and the sizes differ, so an empty list or
            // a batch of equal size changes nothing. Items are matched with contains, which uses
            // equals.
            if (mList.size()>0&&mList.size()!=data.size()){
                for (T item:data){
                    if (!mList.contains(item)){
                        mList.add(item);
                    }
                }
                // Example: list [a, b] with data [a, b, c] appends c and notifies an insert of 1
                // at index 2. A value repeated in data is added once, since its first copy makes
                // contains true.
                notifyItemRangeInserted(size,mList.size()-size);
            }
        }
    }


    /**
     * descript : 移除指定位置的项目
     */
    public void remove(int postion){
        synchronized (mList) {
            mList.remove(postion);
            A:
            {
                notifyItemRemoved(postion);
                // Compares against the size after removal. With 5 items, removing index 4 leaves
                // 4, so the change notice is skipped; removing index 1 rebinds indices 1 to 3.
                if (postion == mList.size()) {
                    break A;
                }
                notifyItemRangeChanged(postion, mList.size() - postion);
            }
        }
    }



    /**
     * descript : 清空集合
     */
    public void clear(){
        synchronized (mList) {
            mList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * desc:获取所有数据
     */
    public List<T> getList() {
        return mList;
    }
}
