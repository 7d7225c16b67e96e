/*
 * Loads a book's chapter list, from the network when one is available and otherwise from the local
 * data repository. It holds the list and the stored flag that PlaylistHandler passes to the view.
 * The online path has two steps: PlaylistFetchTask fetches the sources, then PlaylistCallback
 * fills the chapters.
 */
package mf.tingshu.xs.book;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import tingshu.model.bean.BookDetail;

import mf.tingshu.xs.AppConstants;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.presenter.contract.ChapterListContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.OkHttpUtil;

public class PlaylistPresenter extends BasePresenter<ChapterListContract.ChapterListView>
        implements ChapterListContract.ChapterListPresenter {
    OkHttpUtil client;

    boolean stored = false;

    List<BookDetail> chapters = new ArrayList<>();

    Handler handler = new PlaylistHandler(this);

    @Override
    public void requestChapters(String id) {
        if (NetworkUtil.isNetworkAvailable()) {
            client = OkHttpUtil.getInstance();
            okhttp3.Call call = client.get(AppConstants.bookSourceUrl(id));
            new Thread(new PlaylistFetchTask(this, call, id)).start();
        } else {
            // Offline, the field is replaced by whatever the repository returns, and a null or
            // empty result posts 3 instead of showing nothing.
            chapters = DataRepository.getInstance().getChapters(id);
            if (chapters != null && chapters.size() > 0) {
                // stored is true only for the stored offline list and is reset to false after a
                // network fetch.
                stored = true;
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(3);
            }
        }
    }
}
