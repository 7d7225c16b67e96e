/*
 * A search screen that shows nine random title suggestions from a fixed list, the saved search
 * history and a small player button. A tapped suggestion or an entered keyword opens
 * SearchResultActivity, and the player button opens MusicPlayerActivity with the first history
 * entry. initView creates the history adapter and picks that entry, and initListener wires the
 * views. onResume reloads the history and matches the player animation to the current playback
 * state.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.gujun.android.taggroup.TagGroup;

import mf.tingshu.xs.R;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.adapter.SearchRecordAdapter;
import mf.tingshu.xs.ui.base.BaseActivity;
import mf.tingshu.xs.widget.AudioColumnView;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_back_btn)
    TextView mBackBtn;
    @BindView(R.id.search_player_btn)
    RelativeLayout mPlayerBtn;
    @BindView(R.id.search_player)
    AudioColumnView mPlayerView;
    @BindView(R.id.search_del_record)
    ImageView mDelRecordBtn;

    @BindView(R.id.search_change_word)
    TextView mChangeBtn;
    @BindView(R.id.search_input_et)
    EditText mSearchET;
    @BindView(R.id.search_tag_group)
    TagGroup mTagGroup;
    @BindView(R.id.search_history)
    RecyclerView mHistoryRv;

    /**
     * Source for the suggestion tags, filled in initData; it holds one title twice, so two picks
     * can show the same text.
     */
    List<String> historyWords = new ArrayList<>();

    SearchRecordAdapter historyAdapter;
    private DataRepository dataManager;
    /**
     * First entry of the repository's histories, or null when there are none; it is passed to the
     * player screen.
     */
    ChapterDetail currentBook;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        historyWords.add("听说爱情回来过");
        historyWords.add("我的美女特工老婆");
        historyWords.add("至尊战神");
        historyWords.add("诱妻入室");
        historyWords.add("武道神尊");
        historyWords.add("逍遥医道");
        historyWords.add("都市之特种狂兵");
        historyWords.add("升官指南");
        historyWords.add("步步青云");
        historyWords.add("天龙策");
        historyWords.add("我的美女老师");
        historyWords.add("一路繁星");
        historyWords.add("武道神尊");


    }

    @Override
    protected void initView() {
        super.initView();
        // Nine of the thirteen entries, in random order.
        List tags = pickRandomTags(historyWords, 9);
        mTagGroup.setTags(tags);

        historyAdapter = new SearchRecordAdapter();
        mHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        mHistoryRv.setAdapter(historyAdapter);

        dataManager = DataRepository.getInstance();
        List<ChapterDetail> list = dataManager.getHistories();
        // A null history and an empty history both leave currentBook null.
        if (list != null && list.size() > 0) {
            currentBook = list.get(0);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        //返回
        mBackBtn.setOnClickListener(view -> finish());
        //播放
        mPlayerBtn.setOnClickListener(view -> {
            // Opens the player whenever a player instance exists, even when currentBook is null,
            // in which case the extra carries null.
            if (MusicPlayerActivity.instance != null || currentBook != null) {
                Intent intent = new Intent(SearchActivity.this, MusicPlayerActivity.class);
                intent.putExtra("BookDetail", currentBook);
                startActivity(intent);
            } else {
                Toast.makeText(SearchActivity.this, "您还没有正在播放的音频", Toast.LENGTH_SHORT).show();
            }
        });
        mChangeBtn.setOnClickListener(view -> {
            mTagGroup.setTags(pickRandomTags(historyWords, 9));
        });
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                SearchResultActivity.start(SearchActivity.this, tag);
            }
        });
         //键盘监听
        mSearchET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 输入键=66
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Only the key-down of Enter gets here, so one press searches once rather than
                    // on both down and up.
                    String keyWords = mSearchET.getText().toString();
                    if (TextUtils.isEmpty(keyWords)) {
                        Toast.makeText(SearchActivity.this, "没有输入关键字", Toast.LENGTH_SHORT).show();
                        // Returning true even for empty input consumes the Enter, so the field
                        // does not act on it.
                        return true;
                    }

                    SearchResultActivity.start(SearchActivity.this, keyWords);
                    return true;
                }
                // Every other key returns false, so the text field still handles typing.
                return false;
            }
        });
        //删除搜索记录
        mDelRecordBtn.setOnClickListener(view -> {
            // Clears the saved searches, then reads them back, so the list shown is whatever the
            // repository actually holds.
            DataRepository.getInstance().clearSearches();
            historyAdapter.refreshItems(DataRepository.getInstance().getSearches());
        });
       //历史记录
       historyAdapter.setOnItemClickListener(new SearchItemClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the list matches the repository after returning from other
        // screens.
        historyAdapter.refreshItems(DataRepository.getInstance().getSearches());

        // Without a player instance the animation is left as it is.
        if (MusicPlayerActivity.instance != null) {
            if (MusicPlayerActivity.instance.playerActive) {
                mPlayerView.start();
            } else {
                mPlayerView.stop();
            }
        }
    }

    /**
     * Picks num entries at distinct random indexes. A list shorter than num is returned as the
     * same object, not a copy, and num of zero or less gives an empty list. Indexes already used
     * are kept as strings in sums, and a repeated draw is discarded by i--, so the loop runs until
     * num distinct indexes are found. Example: 13 titles and num 9 give 9 of the indexes 0 to 12.
     * With size equal to num, every entry comes back in shuffled order. Distinct indexes do not
     * mean distinct text when the list holds duplicates.
     */
    public static List pickRandomTags(List<String> origins, int num) {
        if (origins.size() < num) {
            return origins;
        }
        Random random = new Random();
        List<String> sums = new ArrayList<>(); // 存放随机数下标和已经选择过的下标比较
        List<String> result = new ArrayList<>(); // 保存取出来下标的数
        for (int i = 0; i < num; i++) {
            int index = random.nextInt(origins.size());// 生成随机数  取值范围： 0=< index < origins.size();
            if (!sums.contains("" + index)) { // 当前下标没有参与过计算
                sums.add("" + index);
                result.add(origins.get(index));
            } else {
                i--;
            }
        }
        return result;
    }
}
