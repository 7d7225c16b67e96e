/*
 * Shows a full-width, bottom-anchored chapter list backed by a ChapterAdapter over the list passed
 * to the constructor. initViews fills the adapter in ascending order. bindListeners then attaches
 * handler objects, each built with this dialog, to mView, the order button, item clicks and the
 * close button. selectChapter marks one chapter as playing, rebuilds the adapter in the current
 * order and scrolls to that chapter.
 */
package mf.tingshu.xs.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.ui.adapter.ChapterAdapter;
import mf.tingshu.xs.ui.base.BaseDialog;

public class PlayChapterListDialog extends BaseDialog {
    @BindView(R.id.play_list_view) View mView;
    @BindView(R.id.list_order_btn) LinearLayout mOrderBtn;
    @BindView(R.id.list_order_btn_tv) TextView mOrderBtnTv;
    @BindView(R.id.list_order_btn_iv) ImageView mOrderBtnIv;
    @BindView(R.id.list_scroll_rv) RecyclerView mChapterRv;
    @BindView(R.id.play_list_close) RelativeLayout mBackBtn;

    ChapterAdapter mAdapter;
    /**
     * This is the caller's list, not a copy, so selectChapter changes playing flags on the
     * caller's BookDetail objects. Its position argument indexes this list, not the adapter rows.
     */
    List<BookDetail> mChapters;
    boolean mDescending = false;//默认升序
    ChapterSelectListener mListener;

    public PlayChapterListDialog(@NonNull Context context, List<BookDetail> chapters) {
        super(context, R.style.PlayDialogStyle);
        mChapters = chapters;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_play_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupWindow();
    }

    private void setupWindow() {//设置dialog窗口宽高并显示在底部
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mAdapter = new ChapterAdapter();
        mChapterRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mChapterRv.setAdapter(mAdapter);
        mAdapter.refreshItems(mChapters);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mView.setOnClickListener(new PlayChapterListCancelListener(this));
        mOrderBtn.setOnClickListener(new PlayChapterListOrderListener(this));
        mAdapter.setOnItemClickListener(new PlayChapterListItemClickListener(this));
        mBackBtn.setOnClickListener(new PlayChapterListDismissListener(this));
    }

    public interface ChapterSelectListener {
        void onChapterSelected(int position);
    }

    /**
     * position must be from 0 to size minus 1, or get throws. In descending mode the adapter holds
     * the list reversed, so the row index is size - 1 - position: with 10 chapters, position 2
     * lands at row 7. Ascending mode reloads the list unchanged and scrolls straight to position.
     */
    public void selectChapter(int position) {
        //先取消所有的正在播放的章节
        for (int i = 0; i < mChapters.size(); i++) {
            mChapters.get(i).setPlaying(false);
        }
        //设置该位置的正在播放
        mChapters.get(position).setPlaying(true);

        //刷新
        if(mDescending) {
            mAdapter.clear();
            for (int i = mChapters.size() - 1; i >= 0; i--) {
                mAdapter.addItem(mChapters.get(i));
            }
            mChapterRv.scrollToPosition(mChapters.size() - 1 - position);
        } else {
            mAdapter.refreshItems(mChapters);
            mChapterRv.scrollToPosition(position);
        }

    }

    public void setListener(ChapterSelectListener listener) {
        this.mListener = listener;
    }
}
