/*
 * Decides in the background whether to show the RegulateActivity prompt for an app channel. start
 * stores the context and channel, creates a fresh CommentWindowData, and runs LaunchTask on a new
 * thread, which fills the config and then calls checkAndLaunch. checkAndLaunch reads the count and
 * saved time from shared preferences. On a first run (count 0 or no saved time), it records count
 * 1 and the config time. Otherwise it shows the prompt only when the config time is later than the
 * saved one. Either way, the channel must be listed and the detail text must not be empty.
 */
package dornebex.example.mylibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dornebex.example.mylibrary.config.CommentWindowData;
import dornebex.example.mylibrary.config.SharedPrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RegulateLauncher {
    CommentWindowData config;
    private Context context;
    String channel;
    private String timeValue;//当前的时间
    private String savedTime; //预存的时间

    public void start(Context context, String channel) {
        this.context = context;
        this.channel = channel;
        // A new config object is made on each start, so data fetched by an earlier start is not
        // reused.
        config =new CommentWindowData();
        new Thread(new LaunchTask(this)).start();
    }

    final void checkAndLaunch() {
        // The config's creation time, read statically; on a first run it becomes the saved time
        // that later runs compare against.
        timeValue = CommentWindowData.getCreateTime();

        //读取当前数据状态
        int count = SharedPrefsHelper.getInt(context, "CountSet", 0);
        savedTime = SharedPrefsHelper.getStringFrom(context, "TimeSet", "CurrentTime");
        //数据项如果完整，执行以下逻辑
        if (config.isDataValid()) {
            //如果存储的状态是第一次
            if ((config.isDataValid() && count == 0) || savedTime == null) {
                //存入当前信息，跳转，更改状态
                SharedPrefsHelper.putInt(context, "CountSet", 1);
                // The count and time are saved before the channel and detail checks, so a first
                // run marks itself done even when it shows no prompt.
                SharedPrefsHelper.putStringTo(context, "TimeSet", "CurrentTime", timeValue);
                if (config.isCurrentChannelListed()) {//如果当前渠道在跳转名单里
                    if (!"".equals(CommentWindowData.getDetail())) { //并且titleText不为空
                        Intent intent = new Intent(context, RegulateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("TitleText", config.getDetail());
                        bundle.putString("package", config.getPackageName());
                        bundle.putString("time", config.getCreateTime());
                        intent.putExtras(bundle);
                        // NEW_TASK is needed because the context passed to start need not be an
                        // Activity; NO_USER_ACTION keeps this launch from triggering
                        // onUserLeaveHint in the current activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        context.startActivity(intent);
                    }
                }
            } else {
                //非第一次执行，判断时间是否比当前设置时间大
                String currentSavedTime = SharedPrefsHelper.getStringFrom(context, "TimeSet", "CurrentTime");
                // Reached only with a nonzero count and a saved time; an empty saved time shows
                // nothing.
                if (currentSavedTime != null && !"".equals(currentSavedTime)) {

                    // Both strings must follow the yyyy-MM-dd HH:mm:ss pattern, because parseDate
                    // yields null for text it cannot parse.
                    Date date = parseDate(config.getCreateTime());
                    Date dateLocal = parseDate(SharedPrefsHelper.getStringFrom(context, "TimeSet", "CurrentTime"));
                    //如果当前时间大于存储的时间
                    if (date.getTime() > dateLocal.getTime()) {
                        // Here the prompt shows only for a config time strictly later than the
                        // saved one; an equal time shows nothing again.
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
        // SimpleDateFormat is not thread-safe, so a new formatter per call keeps calls from
        // different threads apart.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns null when the text does not start with a date in the pattern; the ParseException
        // is only printed, and trailing text after a valid date is ignored.
        return d;
    }
}
