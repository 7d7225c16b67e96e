package mf.tingshu.xs.book;

import android.os.Handler;

import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookListItem;

import mf.tingshu.xs.AppConstants;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.presenter.contract.BookInfoContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.OkHttpUtil;

/**
 * Loads the book detail through BookDetailCallback and BookDetailHandler, and adds or removes the
 * book in the collect table.
 */
public class BookDetailPresenter extends BasePresenter<BookInfoContract.BookInfoView> implements BookInfoContract.BookInfoPresenter {
    /**
     * BookDetailHandler reads this when message 1 arrives.
     */
    BookBean book;
    /**
     * The handler is created with the presenter, so results are delivered on the creating thread's
     * looper.
     */
    Handler handler = new BookDetailHandler(this);

    @Override
    public void requestBookInfo(String bid) {
        // The result reaches the view only through handler messages 1 and 3.
        OkHttpUtil.getInstance().asyncGet(AppConstants.bookDetailUrl(bid), new BookDetailCallback(this));
    }

    @Override
    public void setCollected(boolean collected, BookBean book) {
        if (collected) {
            // Same field mapping as the other collect writers: title holds the id, cover the name.
            BookListItem collect = new BookListItem();
            collect.setTitle(book.getBookId());
            collect.setCover(book.getTitle());
            collect.setDescription(book.getLongIntro());
            collect.setAuthor(book.getCover());
            collect.setTag(book.getUpdated());
            collect.setCreatedAt(System.currentTimeMillis());
            DataRepository.getInstance().saveCollect(collect);
        } else {
            // Removal is by book id, which matches the title field written when saving.
            DataRepository.getInstance().deleteCollect(book.getBookId());
        }
    }
}
