/*
 * Holds the parsed hot page as plain mutable fields: four book lists with their titles, a tail
 * list, a list of banner entries and several strings. Each field is read and written only through
 * its own getter and setter, and nothing here is computed or checked. Every field starts null
 * until its setter runs, so a reader must handle a section that was never filled. Lists are kept
 * and handed back as the very references passed in, so changing a returned list changes what every
 * later caller sees.
 */
package tingshu.model.bean;

import java.util.List;

/**
 * The hot page: banner ads, up to four titled book sections with their node ids, and a tail list.
 */
public class BookListResponse {

    private String title;
    private String footer;
    /**
     * First of the four titled sections; its heading is kept apart in recommendTitle, and the same
     * list-plus-title pairing holds for hotBooks, newBooks and rankBooks.
     */
    private List<BookBean> recommendBooks;
    private String recommendTitle;
    private String banner;
    private List<BookBean> hotBooks;
    private String hotTitle;
    private String rankTitle;
    private List<BookBean> newBooks;
    private String newTitle;
    /**
     * The rank section is the only one with both a title and a subtitle string.
     */
    private String rankSubtitle;
    private List<BookBean> rankBooks;
    private String moreUrl;
    /**
     * Books after the four sections, kept with no title of their own.
     */
    private List<BookBean> tailBooks;
    /**
     * Holds ChapterBean entries, which are the banner ads with their order and short and full
     * descriptions, not chapters of a book.
     */
    private List<ChapterBean> chapters;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public List<BookBean> getRecommendBooks() {
        // Returns the stored list itself, so it is null when setRecommendBooks was never called or
        // was given null.
        return recommendBooks;
    }

    public void setRecommendBooks(List<BookBean> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<BookBean> getHotBooks() {
        return hotBooks;
    }

    public void setHotBooks(List<BookBean> hotBooks) {
        this.hotBooks = hotBooks;
    }

    public String getHotTitle() {
        return hotTitle;
    }

    public void setHotTitle(String hotTitle) {
        this.hotTitle = hotTitle;
    }

    public String getRankTitle() {
        return rankTitle;
    }

    public void setRankTitle(String rankTitle) {
        this.rankTitle = rankTitle;
    }

    public List<BookBean> getNewBooks() {
        return newBooks;
    }

    public void setNewBooks(List<BookBean> newBooks) {
        this.newBooks = newBooks;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public String getRankSubtitle() {
        return rankSubtitle;
    }

    public void setRankSubtitle(String rankSubtitle) {
        this.rankSubtitle = rankSubtitle;
    }

    public List<BookBean> getRankBooks() {
        return rankBooks;
    }

    public void setRankBooks(List<BookBean> rankBooks) {
        this.rankBooks = rankBooks;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public List<BookBean> getTailBooks() {
        return tailBooks;
    }

    public void setTailBooks(List<BookBean> tailBooks) {
        this.tailBooks = tailBooks;
    }

    public List<ChapterBean> getChapters() {
        return chapters;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setChapters(List<ChapterBean> chapters) {
        this.chapters = chapters;
    }
}
