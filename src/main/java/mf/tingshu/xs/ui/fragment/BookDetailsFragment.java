/*
 * Shows a book's introduction, an optional author note and a grid of recommended books. Arguments
 * packed by newInstance are read back into fields, and initViews puts them into the views. A
 * RecommendPresenter fetches the recommendations and calls back showBookList or showError, which
 * switch the empty-state view. Both text blocks toggle between 4 and 12 visible lines on click,
 * with an icon showing which state they are in.
 */
package mf.tingshu.xs.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.book.RecommendPresenter;
import mf.tingshu.xs.presenter.contract.BookListContract;
import mf.tingshu.xs.ui.adapter.BookListAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BookDetailPageFragment;
import mf.tingshu.xs.utils.NetworkUtil;

public class BookDetailsFragment extends BookDetailPageFragment implements BookListContract.BookListView{

    @BindView(R.id.bookdetail_sv)
    ScrollView mScrollView;
    @BindView(R.id.bookdetail_introduce)
    TextView mIntroduceTv;
    @BindView(R.id.bookdetail_introduce_iv)
    ImageView mIntroIv;
    @BindView(R.id.bookdetail_author_intor_layout)
    RelativeLayout mAuthorIntorRl;
    @BindView(R.id.bookdetail_author_intor)
    TextView mAuthorIntroTv;
    @BindView(R.id.bookdetail_author_intor_iv)
    ImageView mAuthorIntroIv;
    @BindView(R.id.bookdetail_recom_rv)
    RecyclerView mRecomRv;
    @BindView(R.id.bookdetail_recom_null)
    RelativeLayout mRecomNull;

    private String intro;
    private String author;
    private String sort;
    private String bookId;

    private boolean introExpanded = false; //简介是否展开了
    private boolean authorIntroExpanded = false;//作者想说是否展开了

    BookListAdapter adapter;

    /**
     * Packs the four strings under the same keys that readArguments reads back; any of them may be
     * null.
     */
    public static BookDetailsFragment newInstance(String intro, String author, String sort, String bookId) {

        Bundle args = new Bundle();
        args.putString("intro", intro);
        args.putString("author", author);
        args.putString("sort", sort);
        args.putString("bookId", bookId);
        BookDetailsFragment fragment = new BookDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns a fresh RecommendPresenter on each call through createPresenter, which a subclass
     * can override to supply another BookListPresenter.
     */
    @Override
    protected BaseContract.PresenterBase getPresenter() {
        return createPresenter();
    }

    protected BookListContract.BookListPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_details;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        intro = getArguments().getString("intro");
        author = getArguments().getString("author");
        sort = getArguments().getString("sort");
        bookId = getArguments().getString("bookId");
        ((BookListContract.BookListPresenter) presenter).requestBookList(sort,bookId);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mIntroduceTv.setText(intro);
        adapter = new BookListAdapter();

        // Recommendations are laid out four per row.
        mRecomRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecomRv.setAdapter(adapter);
        // post queues BookDetailsIntroLayoutListener to run later on the UI thread, after
        // initViews has returned, rather than immediately.
        mIntroduceTv.post(new BookDetailsIntroLayoutListener(this));

        /*
         * 作者说可能没有，所以如果没有，则把整个控件隐藏，如果有，则加载过后的处理
         */
        if(author == null || author.equals("")) {
            // A null or empty author note hides the whole author block, so its post-layout
            // listener is never queued.
            mAuthorIntorRl.setVisibility(View.GONE);
        }else{
            mAuthorIntorRl.setVisibility(View.VISIBLE);
            mAuthorIntroTv.setText(author);
            mAuthorIntroTv.post(new BookDetailsAuthorIntroListener(this));
        }
        // Without a network the request is skipped and the empty notice is hidden, so the
        // recommendation area stays blank instead of showing the notice.
        if(NetworkUtil.isNetworkAvailable())
        {
            ((BookListContract.BookListPresenter) presenter).requestBookList(sort,bookId);
        }
        else
        {
            mRecomNull.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // introExpanded starts false, so the first click expands to 12 lines and the next
        // collapses back to 4.
        mIntroduceTv.setOnClickListener(v -> {
                if (introExpanded) {
                            //如果已经展开了，则恢复
                            mIntroduceTv.setMaxLines(4);
                            introExpanded = false;
                            mIntroIv.setBackgroundResource(R.drawable.ic_intro_show);//更换背景

                        } else {
                            mIntroduceTv.setMaxLines(12);
                            introExpanded = true;
                            mIntroIv.setBackgroundResource(R.drawable.ic_intro_hidden);
                        }
        });
        // The author note uses the same 4-to-12-line toggle with its own flag, so the two blocks
        // expand independently.
        mAuthorIntroTv.setOnClickListener(v -> {
            if (authorIntroExpanded) {
                //如果已经展开了，则恢复
                mAuthorIntroTv.setMaxLines(4);
                authorIntroExpanded = false;
                mAuthorIntroIv.setBackgroundResource(R.drawable.ic_intro_show);//更换背景

            } else {
                mAuthorIntroTv.setMaxLines(12);
                authorIntroExpanded = true;
                mAuthorIntroIv.setBackgroundResource(R.drawable.ic_intro_hidden);
            }
        });

        // adapter is only assigned in initViews, so that method must have run before this line.
        adapter.setOnItemClickListener(new BookDetailsRecommendClickListener(this));
    }

    @Override
    public void showError() {
        // Shows the empty notice when the presenter reports a failure; the adapter keeps whatever
        // list it already held.
        mRecomNull.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty: this fragment has no loading view of its own to hide.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * The scroll view is handed to the base class as the page's main content.
     */
    @Override
    public View getContentView() {
        return mScrollView;
    }

    @Override
    public void showBookList(List<BookBean> list) {
        // A result resets the empty-state view that showError may have shown earlier.
        adapter.setData(list);
        //图书列表显示的时候，隐藏提示View
        mRecomNull.setVisibility(View.GONE);
    }
}
