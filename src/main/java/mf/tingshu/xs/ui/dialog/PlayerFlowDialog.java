/*
 * Shows a three-button dialog and gives each button its own handler object, built with this
 * dialog. The dialog's package-access listener field is set later through setListener.
 */
package mf.tingshu.xs.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import butterknife.BindView;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseDialog;

/**
 * Three-choice dialog for allow today, always allow, or cancel, in the CommonDialog style.
 * listener is null until setListener is called.
 */
public class PlayerFlowDialog extends BaseDialog {
    /**
     * The three rows are bound by id from dialog_player_flow. flow_cancel is the same id name
     * DownloadFlowDialog uses for its cancel row.
     */
    @BindView(R.id.flow_allow_today) LinearLayout mAllowToday;
    @BindView(R.id.flow_always_allow) LinearLayout mAlwaysAllow;
    @BindView(R.id.flow_cancel) LinearLayout mCancelBtn;

    FlowDialogListener listener;

    public PlayerFlowDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_player_flow;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Each handler receives this dialog.
        mAllowToday.setOnClickListener(new PlayerFlowAllowTodayClickListener(this));
        mAlwaysAllow.setOnClickListener(new PlayerFlowAlwaysAllowClickListener(this));
        mCancelBtn.setOnClickListener(new PlayerFlowCancelClickListener(this));
    }

    /**
     * This class calls none of these methods itself; it only stores the listener so other classes
     * can read it.
     */
    public interface FlowDialogListener {
        void onFlowTimeSaved();
        void onFlowStopAfterCurrent();
        void onFlowCancelled();
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setListener(FlowDialogListener listener) {
        this.listener = listener;
    }
}
