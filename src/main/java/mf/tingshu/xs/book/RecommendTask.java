/*
 * Loads the recommendation page on a worker thread and fills a new BookListResponse in
 * presenter.minList. The first "spread" entry's ads become ChapterBean items, and each non-empty
 * "nodes" entry fills the next free of four titled book sections. It then asks for the category
 * info of the first "nodeids" entry asynchronously, handing itself to RecommendTailCallback. An
 * I/O or JSON failure sends message 3 to the presenter's handler. Since execute() blocks until the
 * response arrives, run() belongs on a background thread.
 */
package mf.tingshu.xs.book;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookListResponse;
import tingshu.model.bean.ChapterBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendTask implements Runnable {
    /**
     * An OkHttp Call can be executed only once, so each task instance can be run only once.
     */
    final okhttp3.Call request;

    RecommendTask(MinListPresenter presenter, okhttp3.Call request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            String content = request.execute().body().string();

            JSONObject jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            // minList is replaced before parsing starts, so a failure partway leaves the presenter
            // holding a partly filled response while message 3 is sent.
            presenter.minList = new BookListResponse();

            /***** 广告帖子 *****/
            List<ChapterBean> adBeans = new ArrayList<>();
            JSONArray spreads = json.getJSONArray("spread");
            // Only the first spread entry is read; an empty "spread" array throws JSONException
            // here and ends in message 3.
            JSONObject spread = spreads.getJSONObject(0);
            JSONArray adArray = spread.getJSONArray("advs");
            for (int i = 0; i < adArray.length(); i++) {
                JSONObject adObject = adArray.getJSONObject(i);
                // Ad fields are carried in ChapterBean setters: img in title, link in url, type in
                // content, order in word count, fullDes in summary, simpleDes in status and title
                // in update time.
                ChapterBean ad = new ChapterBean();
                ad.setTitle(adObject.optString("img"));
                ad.setUrl(adObject.optString("link"));
                ad.setContent(adObject.optString("type"));
                // optInt gives 0 when "order" is missing or not a number.
                ad.setWordCount(adObject.optInt("order"));
                ad.setSummary(adObject.optString("fullDes"));
                ad.setStatus(adObject.optString("simpleDes"));
                ad.setUpdateTime(adObject.optString("title"));
                adBeans.add(ad);
            }
            presenter.minList.setChapters(adBeans);

            JSONArray minArray = json.getJSONArray("nodes");
            for (int i = 0; i < minArray.length(); i++) {
                JSONObject minObject = minArray.getJSONObject(i);
                String minTitle = minObject.getString("title");
                String minNode = minObject.getString("_id");
                JSONArray bookArray = minObject.getJSONArray("books");
                // A node without books is skipped, so it never takes one of the four section
                // slots.
                if (bookArray.length() == 0) continue;
                List<BookBean> bookBeans = new ArrayList<>();
                for (int j = 0; j < bookArray.length(); j++) {
                    JSONObject bookObject = bookArray.getJSONObject(j);
                    BookBean bookBean = new BookBean();
                    bookBean.setId(bookObject.optString("_id"));
                    bookBean.setTitle(bookObject.optString("title"));
                    bookBean.setNodeTitle(minTitle);
                    bookBean.setAuthor(bookObject.optString("author"));
                    bookBean.setShortIntro(bookObject.optString("shortIntro"));
                    bookBean.setMajorCate(bookObject.optString("majorCate"));
                    bookBean.setMinorCate(bookObject.optString("minorCate"));
                    // "http:" is prepended to whatever "cover" holds, so a missing cover becomes
                    // just "http:".
                    bookBean.setCover("http:" + bookObject.optString("cover"));
                    bookBean.setLatelyFollower(bookObject.optString("latelyFollower"));
                    bookBean.setLastChapter(bookObject.optString("lastChapter"));
                    bookBeans.add(bookBean);
                }
                // Each node fills the first section whose title is still null or empty, in this
                // order: title, recommendTitle, hotTitle, newTitle. With nodes A, B (no books), C,
                // D, E, F: A fills the first, B is skipped, C, D and E fill the next three, and F
                // is dropped. A node with an empty title leaves its slot looking free, so the next
                // node overwrites it.
                if (presenter.minList.getTitle() == null || presenter.minList.getTitle().equals("")) {
                    presenter.minList.setTitle(minTitle);
                    presenter.minList.setFooter(minNode);
                    presenter.minList.setRecommendBooks(bookBeans);
                } else if (presenter.minList.getRecommendTitle() == null || presenter.minList.getRecommendTitle().equals("")) {
                    presenter.minList.setRecommendTitle(minTitle);
                    presenter.minList.setBanner(minNode);
                    presenter.minList.setHotBooks(bookBeans);
                } else if (presenter.minList.getHotTitle() == null || presenter.minList.getHotTitle().equals("")) {
                    presenter.minList.setHotTitle(minTitle);
                    presenter.minList.setRankTitle(minNode);
                    presenter.minList.setNewBooks(bookBeans);
                } else if (presenter.minList.getNewTitle() == null || presenter.minList.getNewTitle().equals("")) {
                    presenter.minList.setNewTitle(minTitle);
                    presenter.minList.setRankSubtitle(minNode);
                    presenter.minList.setRankBooks(bookBeans);
                }
            }
            JSONArray node = json.getJSONArray("nodeids");
            // An empty "nodeids" array throws here after minList is already filled, and still ends
            // in message 3.
            String nodeId = node.getJSONObject(0).optString("_id");
            String minUrl = "http://b.zhuishushenqi.com/category/info?node=" + nodeId;
            // The follow-up request is asynchronous, so run() returns without waiting for
            // RecommendTailCallback.
            presenter.client.asyncGet(minUrl, new RecommendTailCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
            // I/O and JSON failures both report the same message code 3.
            presenter.handler.sendEmptyMessage(3);
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.handler.sendEmptyMessage(3);
        }
    }

    /**
     * Shared presenter whose minList, client and handler this task reads and writes.
     */
    final MinListPresenter presenter;
}
