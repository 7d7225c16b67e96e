package mf.tingshu.xs.book;

import android.os.Handler;

import java.util.Map;

import mf.tingshu.xs.AppConstants;
import mf.tingshu.xs.presenter.contract.ConfigContract;
import mf.tingshu.xs.presenter.contract.LoginContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.OkHttpUtil;

/**
 * Posts the sign-in fields as a form; LoginCallback stores the user and LoginHandler tells the
 * view.
 */
public class LoginPresenter extends BasePresenter<ConfigContract.ConfigView> implements LoginContract.Presenter {
    /**
     * The handler is created with the presenter, so messages run on the creating thread's looper.
     */
    Handler handler = new LoginHandler(this);

    @Override
    public void login(Map<String, String> params) {
        // asyncPost sends the map as a form body.
        OkHttpUtil.getInstance().asyncPost(AppConstants.LOGIN_URL, params, new LoginCallback(this));
    }
}
