package mf.tingshu.xs.presenter;

import mf.tingshu.xs.book.BookReadPresenter;

/**
 * The reader presenter under the name the MediaPlayer screen creates it by.
 */
public class PlayDetailPresenter extends BookReadPresenter {
}
