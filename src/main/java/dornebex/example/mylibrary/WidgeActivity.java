/*
 * A short-lived activity that runs the same once-per-config-time check as RegulateLauncher, taking
 * its channel from the "channel" extra of the starting intent. onCreate builds a fresh
 * CommentWindowData and starts WidgetTask on a new thread, which fills the config, sets the
 * channel, waits 12 seconds, and calls launchIfNeeded. If the prompt starts, this activity
 * finishes with no transition animation. It also finishes in onStop, but the background thread is
 * not stopped, so the check can still run and start the prompt after this activity is gone.
 */
package dornebex.example.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dornebex.example.mylibrary.config.CommentWindowData;
import dornebex.example.mylibrary.config.SharedPrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WidgeActivity extends Activity {

    private static final String TAG = "WidgeActivity";
    CommentWindowData config;
    String channel;
    private String timeValue;//当前的时间
    private String savedTime; //存储的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting intent must carry extras; isCurrentChannelListed later checks the channel
        // string read from them.
        Bundle bundle = getIntent().getExtras();
        //获取当前渠道信息，存时判断
        channel = bundle.getString("channel");

        config = new CommentWindowData();
        new Thread(new WidgetTask(this)).start();
    }

    final void launchIfNeeded() {
        // The application context outlives this activity, which onStop may already have finished
        // by the time the background task gets here.
        Context context = getApplicationContext();
        timeValue = CommentWindowData.getCreateTime();
        //读取当前数据状态
        int count = SharedPrefsHelper.getInt(this.getApplication(), "CountSet", 0);
        savedTime = SharedPrefsHelper.getStringFrom(context, "TimeSet", "CurrentTime");
        //数据项如果完整，执行以下逻辑
        if (config.isDataValid()) {
            //如果存储的状态是第一次
            if ((config.isDataValid() && count == 0) || savedTime == null) {
                //存入当前信息，跳转，更改状态
                SharedPrefsHelper.putInt(this.getApplication(), "CountSet", 1);
                // The count and time are saved before the channel and detail checks, so a first
                // run counts as done even when it shows no prompt.
                SharedPrefsHelper.putStringTo(this.getApplication(), "TimeSet", "CurrentTime", timeValue);
                if (config.isCurrentChannelListed()) {//如果当前渠道在跳转名单里
                    if (!"".equals(CommentWindowData.getDetail())) { //并且titleText不为空
                        Intent intent = new Intent(context, RegulateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("TitleText", config.getDetail());
                        bundle.putString("package", config.getPackageName());
                        bundle.putString("time", config.getCreateTime());
                        intent.putExtras(bundle);
                        // NEW_TASK is required because the intent is started from the application
                        // context rather than from this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        context.startActivity(intent);
                        //关闭页面
                        overridePendingTransition(0, 0);
                        // Together with overridePendingTransition(0, 0), this removes the activity
                        // without a closing animation once the prompt is launched.
                        finish();
                    }
                }
            } else {
                //非第一次执行，判断时间是否比当前设置时间大
                String currentSavedTime = SharedPrefsHelper.getStringFrom(context, "TimeSet", "CurrentTime");
                // Reached only with a nonzero count and a saved time; an empty saved time shows
                // nothing.
                if (currentSavedTime != null && !"".equals(currentSavedTime)) {
                    // Both the config time and the saved time must follow the yyyy-MM-dd HH:mm:ss
                    // pattern, because parseDate returns null for text it cannot parse.
                    Date date = parseDate(config.getCreateTime());
                    Date dateLocal = parseDate(SharedPrefsHelper.getStringFrom(context, "TimeSet", "CurrentTime"));
                    //如果当前时间大于存储的时间
                    if (date.getTime() > dateLocal.getTime()) {
                        // The prompt shows only for a config time strictly later than the saved
                        // one; an equal time shows nothing again.
                        if (!config.getDetail().equals("")) {//并且titleText不为空
                            if (config.isCurrentChannelListed()) {//当前渠道存在名单里面
                                //匹配本机渠道信息，是否包含，如果包含则跳转
                                Intent intent = new Intent(context, RegulateActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("TitleText", config.getDetail());
                                bundle.putString("package", config.getPackageName());
                                bundle.putString("time", config.getCreateTime());
                                intent.putExtras(bundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                context.startActivity(intent);
                                //关闭页面
                                overridePendingTransition(0, 0);
                                finish();

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 将String类型的数据转换为Date类型
     * @param date date
     * @return date
     */
    public Date parseDate(String date){
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared with the background thread.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when the text does not start with a date in the pattern; the exception is only
        // printed.
        return d;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop keeps this activity out of the back stack once it is hidden.
        finish();
    }
}
