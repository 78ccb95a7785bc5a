/* Replacement for the unserved IndexableRecyclerView library: a small replacement written from the
 * app's calls. The app's side of an IndexableLayout: creates and binds the title and item rows;
 * the layout groups the data into sections. */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    /** Told when the data has been grouped into sections. */
    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    /** Told when an item row is clicked. */
    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition position in the list given to setDatas
         * @param currentPosition  position of the row in the indexed list (titles included)
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private List<T> datas;
    private IndexCallback<T> pendingCallback;
    private OnItemContentClickListener<T> contentClickListener;
    private IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        setDatas(datas, null);
    }

    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        this.datas = datas;
        if (layout != null) {
            layout.rebuild(this, callback);
        } else {
            pendingCallback = callback;
        }
    }

    public List<T> getmDatas() {
        return datas;
    }

    /** Groups the current data again and redraws the rows. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild(this, null);
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    OnItemContentClickListener<T> getContentClickListener() {
        return contentClickListener;
    }

    void attach(IndexableLayout layout) {
        this.layout = layout;
        IndexCallback<T> callback = pendingCallback;
        pendingCallback = null;
        layout.rebuild(this, callback);
    }
}
