package mf.tingshu.xs.event;

import tingshu.model.bean.DownloadTask;

/**
 * Download list command: page 5 removes group, page 6 drops the queued tasks already cached.
 */
public class DownloadListCommand {

    private int page;
    /**
     * Only page 5 reads it. Page 6 works on the cached tasks and needs no group.
     */
    private DownloadTask group;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public DownloadTask getGroup() {
        return group;
    }

    public void setGroup(DownloadTask group) {
        this.group = group;
    }
}
