/*
 * Shows a prompt whose title comes from the starting intent, with confirm and cancel areas. The
 * click listeners read this activity's titleText, packageName and time fields: confirm opens the
 * store page for the package, and cancel dismisses the prompt. Pause and resume are reported to a
 * static DataCallback, so setCallback must be called before the activity starts. The latest
 * instance is kept in a static field, so other code can close it through getInstance and
 * hideRegulateImmediately.
 */
package dornebex.example.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dornebex.example.mylibrary.config.DataCallback;

public class RegulateActivity extends Activity {

    private TextView titleView;
    private LinearLayout confirmLayout;
    private LinearLayout cancelLayout;
    private  Handler handler = new RegulateHandler(RegulateActivity.this);
    String titleText;
    String packageName;
    String time;
    public static DataCallback callback;

    public static RegulateActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regulate);
        // Set before the views are built, so getInstance returns this prompt as soon as it is
        // created.
        instance = this;
        // The starting intent must carry extras, namely the TitleText, package and time strings
        // that RegulateLauncher and WidgeActivity put there.
        Bundle bundle = getIntent().getExtras();
        //获取上个页面传来的匹配数据
        titleText = bundle.getString("TitleText");
        packageName = bundle.getString("package");
        time = bundle.getString("time");
        initViews();

    }
    private void initViews() {
        titleView = findViewById(R.id.title_text);
        titleView.setText(titleText);
        //绑定按钮事件


        confirmLayout = findViewById(R.id.confirm_layout);
        cancelLayout = findViewById(R.id.cancel_layout);
        confirmLayout.setOnClickListener(new ConfirmClickListener(RegulateActivity.this));
        cancelLayout.setOnClickListener(new CancelClickListener(RegulateActivity.this));
    }

    /**启动到app下载页面
     * */
    public  void openMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new  Intent(Intent.ACTION_VIEW ,uri);
        try {
            // The store page opens in its own task rather than above this prompt.
            intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when no app can handle the market URI, so the user is told that no app store
            // is installed.
            Toast.makeText(this, "您的手机没有安装应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        callback.onBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        callback.onForeground();
    }

    /**
     * Closes the dialog at once; SplashActivity calls it when the dialog goes to the background.
     */
    public void hideRegulateImmediately() {
        finish();
    }

    public static RegulateActivity getInstance() {
        return instance;
    }

    public static void setCallback(DataCallback callback) {
        RegulateActivity.callback = callback;
    }
}
