/*
 * Base RecyclerView adapter that holds a list of items and can show an optional header at adapter
 * position 0 and an optional footer at the last position. While a header is set, adapter positions
 * are one higher than list indexes, and getRealPosition, getPositionByData and the remove methods
 * convert between the two. Header and footer rows are wrapped in a plain Holder and never bound.
 * Normal rows are created and bound by the subclass through onCreate and onBind, with click
 * listeners attached during binding.
 */
package com.seltanex.soltefen.views.milestone.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes: header and footer are decided by position in getItemViewType, and every
     * other row is TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 1000;
    public static final int TYPE_NORMAL = 1001;
    public static final int TYPE_FOOTER = 1002;

    private OnItemClickListener mListener;
    private OnItemLongClickListener mLongClickListener;

    public List<T> mDatas = new ArrayList<>();
    /**
     * Public field that is set directly, with no change notification, unlike the header, which
     * goes through setHeaderView.
     */
    public View mFooterView;

    public View mHeaderView;
    /**
     * This flag is only set here, so in a grid the header and footer always span all columns.
     */
    private boolean needSingalLine = true;

    public void setOnItemClickListener(OnItemClickListener li) { mListener = li; }
    public OnItemClickListener getOnItemCLickListener() { return mListener; }
    public void setOnItemLongClickListener(OnItemLongClickListener l) { mLongClickListener = l; }

    /**
     * Notifies by transition: no view to a view inserts position 0, a view to null removes it, and
     * one view to another changes it. Null to null notifies nothing.
     */
    public void setHeaderView(View view) {
        View old = mHeaderView;
        mHeaderView = view;
        if (old == null && view != null) {
            notifyItemInserted(0);
        } else if (old != null && view == null) {
            notifyItemRemoved(0);
        } else if (old != null) {
            notifyItemChanged(0);
        }
    }

    public void setData(List<T> items) {
        mDatas.clear();
        addData(items);
    }
     public  void addData(List<T> items){

        if(items!=null){
            this.mDatas.addAll(items);
        }
        this.notifyDataSetChanged();
     }
    public  void addData(int index,List<T> items){

        if(items!=null){
            this.mDatas.addAll(index,items);
        }
        this.notifyDataSetChanged();
    }
    public void remove(int i,T data){

       if(this.mDatas==null){
           return;
       }

       if(i<0){
           return;
       }
        this.mDatas.remove(i);
        // i is the list index; the adapter position is one further when a header is shown.
        int position = i + (mHeaderView == null ? 0 : 1);
        this.notifyItemRemoved(position);
        // After the removal, the items from list index i onward number size minus i. For example,
        // with a header and five items, removing i=2 leaves four items, so adapter positions 3 and
        // 4 are refreshed.
        this.notifyItemRangeChanged(position,this.mDatas.size()-i);
    }

    public void remove(T data){

        if(this.mDatas==null){
            return;
        }
        // This returns an adapter position, so the header offset is subtracted again before the
        // index-based remove. For example, with a header, list index 0 comes back as 1 and is
        // passed on as 0.
        int  i=getPositionByData(data);

        if(i<0){
            return;
        }

        remove(i-(mHeaderView==null?0:1),data);
    }

    public void clear(){

       if(this.mDatas==null){
           return;
       }

       this.mDatas.clear();
       this.notifyDataSetChanged();

    }

    public void remove(int i){
        // i is a list index and must lie inside the list, because get runs before the
        // negative-index check.
        remove(i,mDatas.get(i));
    }

    public void add(int i,T data){

        if(this.mDatas==null){
            return;
        }
        this.mDatas.add(i,data);
        this.notifyItemInserted(i);
        notifyItemRangeChanged(i,getItemCount()-i);
    }

    public void update(int index,T data){
        if(this.mDatas==null){
            return;
        }

        if(index<0||index>=this.mDatas.size()){
          return;
        }
        // A null replacement removes the item instead of storing null, and indexes outside the
        // list are ignored.
        if(data==null){
          remove(index);
        }else {
          this.mDatas.remove(index);
          this.mDatas.add(index,data);
          this.notifyItemChanged(index);
        }
    }

    public void add(T data){

        if(this.mDatas==null){
            return;
        }
        this.mDatas.add(data);
        this.notifyDataSetChanged();

    }


    public boolean isEmpty(){
        return this.mDatas.size()==0;
    }

    public boolean isLast(int index){
        // True for the last adapter position, which equals getItemCount() minus one and is the
        // footer when there is one.
        return index==this.mDatas.size()-1+(mHeaderView==null?0:1)+(mFooterView==null?0:1);
    }

    private  int  getPositionByData(T data){
         int i=-1;
         if(this.mDatas==null){
           return i;
         }
         // indexOf matches by equals and finds the first equal item. A result of -1 means the item
         // is absent and is returned unchanged.
         i= this.mDatas.indexOf(data);
        if(i>=0){
            i=this.mDatas.indexOf(data)+(mHeaderView==null?0:1);
        }
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first, so with no header and no items, position 0 is the footer.
        if (mFooterView != null && position == getItemCount()-1) {
            return TYPE_FOOTER;
        }

        if(mHeaderView == null) {
            return TYPE_NORMAL;
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_NORMAL;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        if(getItemViewType(position) == TYPE_FOOTER){
            return;
        }
        // The layout position minus the header gives the list index. t stays null when that index
        // is past the end of the list, and onBind still runs with null.
        final int pos = getRealPosition(holder);

        T t = null;
        if( mDatas!=null && pos < mDatas.size()) {
            t = mDatas.get(pos);
            final T item = t;

            if ( mListener != null  ) {
                // Listeners receive the adapter position, which includes the header offset, not
                // the list index.
                holder.itemView.setOnClickListener(view -> mListener.onItemClick(position, item));
            }

            if ( mLongClickListener != null ) {
                holder.itemView.setOnLongClickListener(view -> mLongClickListener.onItemClick(position, item));
            }
        }

        onBind(holder, position, t);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager=recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager=(GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (needSingalLine
                            &&(getItemViewType(position) == TYPE_HEADER
                              || getItemViewType(position) == TYPE_FOOTER)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp=holder.itemView.getLayoutParams();
        // In a staggered grid, only the row at layout position 0 spans all columns, whether it is
        // the header or a normal item.
        if(lp !=null&&lp instanceof StaggeredGridLayoutManager.LayoutParams){
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(holder.getLayoutPosition()==0);
        }
    }

    /**
     * Called only for normal rows, with the adapter position and the item, which is null when that
     * position has no list entry.
     */
    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int position, T data);

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, final int viewType);

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override public int getItemCount() {
        return (mHeaderView == null ? 0 : 1) + (mFooterView == null ? 0 : 1) + mDatas.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public interface OnItemLongClickListener<T> {
        /**
         * Return true when the long click is consumed, as with View.OnLongClickListener.
         */
        boolean onItemClick(int position, T data);
    }

    public class Holder extends RecyclerView.ViewHolder{

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
