/*
 * Shows a book's intro text: newInstance stores it in the arguments under key intro, initData puts
 * it into the text view, and setIntro can replace the shown text later.
 */
package mf.tingshu.xs.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseFragment;

/**
 * @Description 书籍简介Fragment
 */

public class PlayIntroFragment extends BaseFragment {
    @BindView(R.id.play_book_intro)
    TextView mIntroTv;

    private String introText;

    public static PlayIntroFragment newInstance(String intro) {
        Bundle arguments = new Bundle();
        arguments.putString("intro", intro);
        PlayIntroFragment fragment = new PlayIntroFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_intro;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        introText = getArguments().getString("intro");
        mIntroTv.setText(introText);
    }

    /**
     * Changes only the view; introText keeps the value from the arguments. Needs the view bound,
     * since mIntroTv is null before binding.
     */
    public void setIntro(String introText){
        mIntroTv.setText(introText);
    }
}
