package mf.tingshu.xs.ui.base;

import android.os.Bundle;
import android.view.View;

import com.lzy.widget.HeaderScrollHelper;

/**
 * A page of the book detail pager: readArguments(getArguments()) runs first in initData, and
 * the page hands its scrolling view to the detail header.
 */
public abstract class BookDetailPageFragment extends BaseListFragment implements HeaderScrollHelper.ScrollableContainer {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Subclasses override readArguments, not initData. The bundle is null when no arguments
        // were set.
        readArguments(getArguments());
    }

    protected void readArguments(Bundle arguments) {
    }

    /**
     * The pages name their scrolling view getContentView or getPlaylistView.
     */
    @Override
    public View getScrollableView() {
        View view = getContentView();
        // getContentView wins when both are non-null. When both are null, the page has no
        // scrollable view.
        return view != null ? view : getPlaylistView();
    }

    public View getContentView() {
        return null;
    }

    public View getPlaylistView() {
        return null;
    }
}
