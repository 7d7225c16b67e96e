/*
 * Builds one instance of each DAO for a single Database, giving each its own copy of the
 * configuration from DaoMaster so identity caches stay within this session. The constructor first
 * clones each config and sets its identity scope. It then creates each DAO over its config and
 * registers it under its entity class. AbstractDaoSession's generic calls, such as insert or load,
 * use that class to pick the DAO. The getters return the same DAO instances for the life of the
 * session.
 */
package mf.tingshu.xs.model.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.BookListItem;
import tingshu.model.bean.BookSummary;
import tingshu.model.bean.ChapterDetail;
import tingshu.model.bean.DownloadTask;
import tingshu.model.bean.OrderInfo;

/**
 * One instance of each DAO over one database. The getters carry the names DataRepository calls.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one holds the identity scope for its DAO.
     */
    private final DaoConfig bookBeanDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig collectRecordBeanDaoConfig;
    private final DaoConfig downloadRecordBeanDaoConfig;
    private final DaoConfig downloadTaskDaoConfig;
    private final DaoConfig historyRecordBeanDaoConfig;
    private final DaoConfig searchRecordBeanDaoConfig;

    /**
     * One DAO per table, built once in the constructor and shared by every getter call.
     */
    private final BookBeanDao bookBeanDao;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final CollectRecordBeanDao collectRecordBeanDao;
    private final DownloadRecordBeanDao downloadRecordBeanDao;
    private final DownloadTaskDao downloadTaskDao;
    private final HistoryRecordBeanDao historyRecordBeanDao;
    private final SearchRecordBeanDao searchRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on the next line local to this session, so two
        // sessions do not share cached entities through the master's config.
        bookBeanDaoConfig = daoConfigMap.get(BookBeanDao.class).clone();
        bookBeanDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        collectRecordBeanDaoConfig = daoConfigMap.get(CollectRecordBeanDao.class).clone();
        collectRecordBeanDaoConfig.initIdentityScope(type);

        downloadRecordBeanDaoConfig = daoConfigMap.get(DownloadRecordBeanDao.class).clone();
        downloadRecordBeanDaoConfig.initIdentityScope(type);

        downloadTaskDaoConfig = daoConfigMap.get(DownloadTaskDao.class).clone();
        downloadTaskDaoConfig.initIdentityScope(type);

        historyRecordBeanDaoConfig = daoConfigMap.get(HistoryRecordBeanDao.class).clone();
        historyRecordBeanDaoConfig.initIdentityScope(type);

        searchRecordBeanDaoConfig = daoConfigMap.get(SearchRecordBeanDao.class).clone();
        searchRecordBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, since each DAO takes its config
        // and this session at construction.
        bookBeanDao = new BookBeanDao(bookBeanDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        collectRecordBeanDao = new CollectRecordBeanDao(collectRecordBeanDaoConfig, this);
        downloadRecordBeanDao = new DownloadRecordBeanDao(downloadRecordBeanDaoConfig, this);
        downloadTaskDao = new DownloadTaskDao(downloadTaskDaoConfig, this);
        historyRecordBeanDao = new HistoryRecordBeanDao(historyRecordBeanDaoConfig, this);
        searchRecordBeanDao = new SearchRecordBeanDao(searchRecordBeanDaoConfig, this);

        // Each entity class is registered once, so the session's class-based lookup is
        // unambiguous; for example, inserting a BookDetail through the session reaches
        // bookChapterBeanDao and its BOOK_CHAPTER_BEAN table.
        registerDao(BookBean.class, bookBeanDao);
        registerDao(BookDetail.class, bookChapterBeanDao);
        registerDao(BookListItem.class, collectRecordBeanDao);
        registerDao(BookSummary.class, downloadRecordBeanDao);
        registerDao(DownloadTask.class, downloadTaskDao);
        registerDao(ChapterDetail.class, historyRecordBeanDao);
        registerDao(OrderInfo.class, searchRecordBeanDao);
    }

    /**
     * Returns the same instance on every call.
     */
    public BookBeanDao getBookDao() {
        return bookBeanDao;
    }

    /**
     * Chapter rows stored as BookDetail objects.
     */
    public BookChapterBeanDao getBookChapterDao() {
        return bookChapterBeanDao;
    }

    /**
     * Collected items stored as BookListItem objects, keyed by title.
     */
    public CollectRecordBeanDao getCollectRecordDao() {
        return collectRecordBeanDao;
    }

    /**
     * Download records stored as BookSummary objects.
     */
    public DownloadRecordBeanDao getDownloadRecordDao() {
        return downloadRecordBeanDao;
    }

    public DownloadTaskDao getDownloadTaskDao() {
        return downloadTaskDao;
    }

    public HistoryRecordBeanDao getHistoryRecordDao() {
        return historyRecordBeanDao;
    }

    public SearchRecordBeanDao getSearchRecordDao() {
        return searchRecordBeanDao;
    }
}
