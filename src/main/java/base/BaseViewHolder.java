package base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter;

/**
 * Holder of one row of a CustomMultiItemAdapter. A holder keeps the list it is shown in, a context
 * and the adapter, and binds the row's data in bind.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private ViewGroup recyclerView;

    private Context activity;

    private CustomMultiItemAdapter adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the data of the row at this holder's position.
     */
    public abstract void bind(Object item);

    /**
     * Keeps the list (the parent the holder was created for).
     */
    public void setContext(ViewGroup parent) {
        this.recyclerView = parent;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getRecyclerView() {
        return (T) recyclerView;
    }

    public void setActivity(Context context) {
        this.activity = context;
    }

    public Context getActivity() {
        return activity;
    }

    public void setAdapter(CustomMultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    public CustomMultiItemAdapter getAdapter() {
        return adapter;
    }
}
