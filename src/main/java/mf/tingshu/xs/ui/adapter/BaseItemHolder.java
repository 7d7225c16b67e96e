/*
 * Base for list item holders. createView inflates the subclass layout and keeps the view and its
 * context, which findView, getItemView and getContext then rely on. Those three work only after
 * createView has run.
 */
package mf.tingshu.xs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemHolder<T> implements ItemHolder<T> {

    private View itemView;
    private Context context;

    @Override
    public View createView(ViewGroup viewGroup) {
        // Inflates with no parent and attachToRoot false, so the view is returned unattached and
        // the adapter can place it itself.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), null, false);
        context = viewGroup.getContext();
        return itemView;
    }

    protected abstract int getLayoutId();

    protected <V extends View> V findView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public Context getContext() {
        return context;
    }

    protected View getItemView() {
        return itemView;
    }

    @Override
    public void release() {
    }
}
