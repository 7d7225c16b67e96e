package mf.tingshu.xs.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import butterknife.BindView;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseDialog;

/**
 * Dialog with cancel and continue buttons in the CommonDialog style. listener stays null until
 * setDownloadFlowListener is called.
 */
public class DownloadFlowDialog extends BaseDialog {
    @BindView(R.id.flow_cancel) LinearLayout mCancelBtn;
    @BindView(R.id.flow_continue) LinearLayout mContinueBtn;

    DownloadFlowListener listener;

    public DownloadFlowDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download_flow;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The click handlers receive this dialog rather than listener, which may still be null at
        // this point.
        mCancelBtn.setOnClickListener(new DownloadFlowCancelClickListener(this));
        mContinueBtn.setOnClickListener(new DownloadFlowContinueClickListener(this));
    }

    public interface DownloadFlowListener {
        void onCancel();
        void onConfirm();
    }

    public void setDownloadFlowListener(DownloadFlowListener listener) {
        this.listener = listener;
    }
}
