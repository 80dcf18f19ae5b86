/*
 * Base RecyclerView adapter that owns its item list, inflates a row layout chosen per view type,
 * and leaves row binding to subclasses. Each bind attaches click and long-click listeners. These
 * look up the item at the holder's current position and pass it to overridable hooks. The mutation
 * helpers change mList under its own lock and then send the matching fine-grained notification, so
 * the RecyclerView can animate the change.
 */
package com.library.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    public final Context mContext;

    public final LayoutInflater inflater;

    /**
     * Backing data; getItemCount, the click handlers and every mutator read or change this list.
     */
    public final List<T> mList = new ArrayList<>();

    public OnItemClickListener<T> mListener;

    public BaseRVAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void onBindItemView(SuperViewHolder holder, int position);

    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        return new SuperViewHolder (view);
    }

    /**
     * Both listeners read the holder's current adapter position. An out-of-range index throws
     * inside the try and is only printed.
     */
    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, final int position) {
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(mList.size() == 0) return;
                    onItemViewClick(holder.getAdapterPosition(),mList.get(holder.getAdapterPosition()));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //长按
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try{
                    onItemViewLongClick(holder.getAdapterPosition(),mList.get(holder.getAdapterPosition()));
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so no regular click follows it.
                return true;
            }
        });
        // Listeners are attached before binding, so onBindItemView can replace them on
        // holder.itemView.
        onBindItemView(holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * descript :添加list集合
     */
    public void addAll(Collection<T>data){
        if (data==null||data.size()<=0){
            return;
        }
        synchronized (mList){
            // The old size is the index of the first new item: 3 items plus 2 added notifies an
            // insert of 2 starting at index 3.
            final int size = mList.size();
            if (mList.addAll(data)){
                notifyItemRangeInserted(size,data.size());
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
            }
        }
    }

    /**
     * descript :添加一项到第一项
     */
    public void addToFirst(T data){
        synchronized (mList){
            mList.add(0,data);
            notifyItemRangeInserted(0,1);
        }
    }


    /**
     * descript :添加一项到指定位置
     */
    public void addToPostion(int position,T data){
        synchronized (mList){
            // List.add throws IndexOutOfBoundsException for a position below 0 or above the
            // current size.
            mList.add(position,data);
            notifyItemInserted(position);
            // Rebinds the inserted row and every row after it, since their positions moved by one.
            notifyItemRangeChanged(position,getItemCount() - position);
        }
    }

    /**
     * descript :添加一项
     */
    public void add (T data){
        synchronized (mList) {
            final int size = mList.size();
            if (data != null && mList.add(data)) {
                notifyItemRangeInserted(size, 1);
            }
        }
    }


    /**
     * descript : 移除指定位置的项目
     */
    public void remove(int postion){
        synchronized (mList) {
            final int size = mList.size();
            mList.remove(postion);
            A:
            {
                notifyItemRemoved(postion);
                // Removing the last row leaves nothing after it to rebind, so the block is left
                // early.
                if (postion == size - 1) {
                    break A;
                }
                // Example: with 5 items, removing index 1 rebinds rows 1 to 3, which now hold the
                // old items 2 to 4.
                notifyItemRangeChanged(postion, size - 1 - postion);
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
        // Returns the backing list itself; changes made through it send no notification.
        return mList;
    }

    public void onItemViewLongClick(int position, T dataBean) {

    }

    public void onItemViewClick(int position, T dataBean){

    }

    public void setOnItemClickListener(OnItemClickListener<T> listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener<T>{
        void onItemClick(int position, T dataBean);
    }
}
