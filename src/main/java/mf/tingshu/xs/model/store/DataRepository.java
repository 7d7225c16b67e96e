/*
 * Single access point for the greenDAO tables of collected books, reading history, downloads,
 * search records, chapters, shelf items and books. Every method goes through the one DaoSession
 * taken from DatabaseManager when the singleton is built, so the first getInstance call also opens
 * the database. Saves use insertOrReplace, so saving an entity whose key already exists overwrites
 * that row. Deletes by id remove rows with executeDeleteWithoutDetachingEntities, which leaves
 * entities already loaded in the session's identity scope in place.
 */
package mf.tingshu.xs.model.store;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.BookListItem;
import tingshu.model.bean.BookSummary;
import tingshu.model.bean.ChapterDetail;
import tingshu.model.bean.DownloadTask;
import tingshu.model.bean.OrderInfo;
import mf.tingshu.xs.model.gen.BookBeanDao;
import mf.tingshu.xs.model.gen.BookChapterBeanDao;
import mf.tingshu.xs.model.gen.CollectRecordBeanDao;
import mf.tingshu.xs.model.gen.DaoSession;
import mf.tingshu.xs.model.gen.DownloadRecordBeanDao;
import mf.tingshu.xs.model.gen.HistoryRecordBeanDao;
import mf.tingshu.xs.model.gen.SearchRecordBeanDao;

/**
 * 类说明 ：数据管理中心，使用Greendao进行数据库操作管理
 */
public class DataRepository {

    /**
     * Shared session from DatabaseManager; every DAO used here comes from it.
     */
    private DaoSession session;

    private static volatile DataRepository instance;

    /**
     * Same double-checked locking as the other singletons; the volatile field makes the built
     * instance visible to every thread.
     */
    public static DataRepository getInstance() {
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository();
                }
            }
        }
        return instance;
    }

    private DataRepository() {
        session = DatabaseManager.getInstance().getDaoSession();
    }

    /**************************************************书籍收藏记录*****************************************************/

    public void saveCollect(BookListItem recordBean) {
        // Saving the same key twice leaves one row holding the latest values.
        session.getCollectRecordDao().insertOrReplace(recordBean);
    }


    public List<BookListItem> getCollects() {
        QueryBuilder<BookListItem> builder = session.getCollectRecordDao().queryBuilder();
        // Newest first by recordTime.
        return builder.orderDesc(CollectRecordBeanDao.Properties.recordTime).list();
    }

    public boolean isCollected(String bid) {
        QueryBuilder<BookListItem> builder = session.getCollectRecordDao().queryBuilder();
        builder.where(CollectRecordBeanDao.Properties.id.eq(bid));
        // unique() returns null when nothing matches, giving false, and throws if more than one
        // row matches.
        return builder.unique() != null;
    }


    public void deleteCollect(String bid) {
        QueryBuilder<BookListItem> builder = session.getCollectRecordDao().queryBuilder();
        DeleteQuery<BookListItem> query = builder
                .where(CollectRecordBeanDao.Properties.id.eq(bid)).buildDelete();
        // Rows are removed in the database only; entities already loaded stay cached in the
        // session.
        query.executeDeleteWithoutDetachingEntities();
    }
    /***********************************************阅读列表记录*******************************************************/

    public void deleteHistory(String bid) {
        QueryBuilder<ChapterDetail> builder = session.getHistoryRecordDao().queryBuilder();
        DeleteQuery<ChapterDetail> query = builder
                .where(HistoryRecordBeanDao.Properties.id.eq(bid)).buildDelete();
        query.executeDeleteWithoutDetachingEntities();
    }

    public void saveHistory(ChapterDetail recordBean) {
        session.getHistoryRecordDao().insertOrReplace(recordBean);
    }


    public ChapterDetail getHistory(String  bid) {
        QueryBuilder<ChapterDetail> builder = session.getHistoryRecordDao().queryBuilder();
        // Null when the book has no history row.
        return builder.where(HistoryRecordBeanDao.Properties.id.eq(bid)).unique();
    }

    public List<ChapterDetail> getHistories() {
        QueryBuilder<ChapterDetail> builder = session.getHistoryRecordDao().queryBuilder();
        return builder.orderDesc(HistoryRecordBeanDao.Properties.recordTime).list();
    }

    /***********************************************下载列表记录*******************************************************/

    public void deleteDownload(String bid) {
        QueryBuilder<BookSummary> builder = session.getDownloadRecordDao().queryBuilder();
        DeleteQuery<BookSummary> query = builder
                .where(DownloadRecordBeanDao.Properties.id.eq(bid)).buildDelete();
        query.executeDeleteWithoutDetachingEntities();
    }

    public void saveDownload(BookSummary recordBean) {
        session.getDownloadRecordDao().insertOrReplace(recordBean);
    }


    public List<BookSummary> getDownloads() {
        QueryBuilder<BookSummary> builder = session.getDownloadRecordDao().queryBuilder();
        // No ordering is applied, so rows come back in the database's own order.
        return builder.list();
    }

    /**************************************************搜索过滤记录*****************************************************/

    public void saveSearch(OrderInfo recordBean) {
        SearchRecordBeanDao searchDao = session.getSearchRecordDao();
        QueryBuilder<OrderInfo> builder = searchDao.queryBuilder();
        // The lookup matches the stored searchContent column against recordBean.getProductName().
        OrderInfo record = builder.where(
                SearchRecordBeanDao.Properties.searchContent.eq(recordBean.getProductName())).unique();
        if (record == null) {
            // A new record is queued in an async session transaction, so this method returns
            // before the insert is done and a getSearches call right after may not see it yet.
            session.startAsyncSession().runInTx(() ->
                    session.getSearchRecordDao().insertOrReplace(recordBean)
            );
        } else {
            // A repeated search adds no new row: the existing record's price field is set to the
            // current time in ms and updated at once.
            record.setPrice(System.currentTimeMillis());
            searchDao.update(record);
        }
    }

    public List<OrderInfo> getSearches() {
        QueryBuilder<OrderInfo> builder = session.getSearchRecordDao().queryBuilder();
        // Newest first by the time column.
        return builder.orderDesc(SearchRecordBeanDao.Properties.time).list();
    }

    public void clearSearches() {
        // Removes every search record.
        session.getSearchRecordDao().deleteAll();
    }

    /**************************************************章节阅读记录*****************************************************/

    public void saveChapter(BookDetail recordBean) {
        session.getBookChapterDao().insertOrReplace(recordBean);
    }


    public List<BookDetail> getChapters(String bid) {
        QueryBuilder<BookDetail> builder = session.getBookChapterDao().queryBuilder();
        // Only the chapters of the given book, in ascending order column.
        return builder.where(BookChapterBeanDao.Properties.bookId.eq(bid))
                .orderAsc(BookChapterBeanDao.Properties.order)
                .list();
    }


    public void deleteChapter(BookDetail recordBean) {
        // Deletes by the entity's key.
        session.getBookChapterDao().delete(recordBean);
    }

    /**************************************************书架阅读记录*****************************************************/

    public List<DownloadTask> getShelfItems() {
        // Loads every shelf item with no ordering.
        return session.getDownloadTaskDao().loadAll();
    }

    public void saveShelfItem(DownloadTask recordBean) {
        session.getDownloadTaskDao().insertOrReplace(recordBean);
    }

    public void deleteShelfItem(DownloadTask recordBean) {
        session.getDownloadTaskDao().delete(recordBean);
    }

    public void clearShelf() {
        session.getDownloadTaskDao().deleteAll();
    }

    /**************************************************书籍阅读记录*****************************************************/

    public void saveBook(BookBean recordBean) {
        session.getBookDao().insertOrReplace(recordBean);
    }


    public BookBean getBook(String id) {
        QueryBuilder<BookBean> builder = session.getBookDao().queryBuilder();
        // Null when no book has that id; more than one match throws.
        return builder.where(BookBeanDao.Properties.id.eq(id)).unique();
    }


    public void deleteBook(String bid) {
        QueryBuilder<BookBean> builder = session.getBookDao().queryBuilder();
        DeleteQuery<BookBean> query = builder.where(BookBeanDao.Properties.id.eq(bid)).buildDelete();
        query.executeDeleteWithoutDetachingEntities();
    }

}
