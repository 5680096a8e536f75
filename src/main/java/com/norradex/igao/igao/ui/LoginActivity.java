/*
 * Runs a phone-and-code login screen. Tapping the code button starts a 60-second countdown on that
 * button and requests a code for the typed phone number. Tapping next sends phone and code as
 * JSON, then chains three asynchronous requests: login, getCurrentInfo and getCurrentChildInfo,
 * each started from the previous one's success callback. They share the static
 * AccountManager.sUserBean: login replaces it and stores the token, the later calls read that
 * token and fill in profile and child fields, and each step writes the bean to SPUtil under "user"
 * as Base64. Only the last step's success finishes this screen and opens MainActivity; failures in
 * the first two steps, or an unparseable final reply, leave the user here with a toast.
 */
package com.norradex.igao.igao.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.base.BaseActivity;
import com.norradex.igao.igao.bean.UserBean;
import com.norradex.igao.igao.manager.AccountManager;
import com.norradex.igao.igao.manager.RequestManager;
import com.norradex.igao.igao.net.RetrofitCallBack;
import com.norradex.igao.igao.net.RetrofitRequestInterface;
import com.norradex.igao.igao.util.CommonUtil;
import com.norradex.igao.igao.util.DialogUtil;
import com.norradex.igao.igao.util.LogUtil;
import com.norradex.igao.igao.util.NetworkUtil;
import com.norradex.igao.igao.util.SPUtil;
import com.norradex.igao.igao.util.ToastUtil;


import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * These fields are package-private because LoginActivity_ViewBinding assigns them directly
     * when ButterKnife.bind runs in initView, and its unbind sets them back to null.
     */
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @BindView(R.id.user_xieyi)
    TextView userXieyi;//用户协议
    @BindView(R.id.secret_xieyi)
    TextView secretXieyi;//隐私协议
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * This view is both the code button and the countdown display, so its text and clickability
     * are rewritten by the timer below.
     */
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    //倒计时类
    private CountDownTimer mTimer;

    @Override
    protected int getContentViewId() {
        // The layout must contain every id bound below, or binding fails as soon as it runs.
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Fills the @BindView fields and wires the @OnClick methods through
        // LoginActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        Log.e(TAG, "dateTest:" + "19900102".substring(0, 4) + "," + "19900102".substring(4, 6) + "，" + "19900102".substring(6, 8));
        // Counts 60000 ms in 1000 ms steps; the timer is built once here and started again by each
        // accepted code request.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //防止计时过程中重复点击
                tvGetcode.setClickable(false);
                // Whole seconds come from integer division, e.g. 45300 ms left shows "45S".
                tvGetcode.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // The button comes back after the full countdown; leaving the screen cancels it.
                tvGetcode.setClickable(true);
                tvGetcode.setText("获取验证码");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish do not run against the views after the
        // activity is gone.
        mTimer.cancel();
    }

    @OnClick(R.id.iv_close)
    public void onMIvCloseClicked() {
        // Opens MainActivity without calling finish, so this screen stays beneath it.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
    }

    @OnClick(R.id.tv_next)
    public void onMTvNextClicked() {
        // Only the code field is checked; the phone text is sent as typed, and an empty code does
        // nothing.
        if (!etCode.getText().toString().equals("")) {
            login(mEtPhone.getText().toString(), etCode.getText().toString());
        }
    }

    @OnClick(R.id.user_xieyi)
    public void onUserXieyiClicked() {
        // Hands the agreement page to whatever app handles a VIEW intent for this URI; if none
        // can, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://app.example/userProtocol");
        intent.setData(content_url);
        startActivity(intent);
    }

    @OnClick(R.id.secret_xieyi)
    public void onSecretXieyiClicked() {
        // Same VIEW-intent pattern as onUserXieyiClicked, for the privacy agreement.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://app.example/userProtocol");
        intent.setData(content_url);
        startActivity(intent);
    }

    @OnClick(R.id.tv_getcode)
    public void onViewClicked() {
        // An empty phone does nothing: no countdown and no request. The countdown starts before
        // any reply, so the button stays locked for the full 60 s even if the request fails.
        if (!mEtPhone.getText().toString().equals("")) {
            mTimer.start();
            getCode(mEtPhone.getText().toString());
        }
    }

    private void getCode(String phone) {
        // The call is asynchronous; the reply is only logged and toasted, and nothing here stores
        // it.
        RequestManager.mRetrofitManager.createRequest(RetrofitRequestInterface.class)
                .getCodeTest(phone)
                .enqueue(new RetrofitCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        DialogUtil.hideProgress();
                        LogUtil.e(TAG, response);
                        ToastUtil.showShort(mContext, "发送成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.hideProgress();
                        LogUtil.e(TAG, e.getMessage());
                        // Connectivity decides the toast: offline gives a no-network message,
                        // otherwise a generic request error.
                        if (!NetworkUtil.isConnected()) {
                            ToastUtil.showShort(mActivity, "网络未连接");
                        } else
                            ToastUtil.showShort(mActivity, "请求出错");
                    }
                });
    }

    private void login(String phone, String code) {
        // JSONObject.put throws only for a null name or a non-finite number, so with literal names
        // and string values the catch is not expected to run.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone",phone);
            jsonObject.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text, e.g. {"phone":"...","code":"..."}, sent with the
        // application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        Log.e(TAG,"login request sent");
        RequestManager.mRetrofitManager.createRequest(RetrofitRequestInterface.class)
                .login(body)
                .enqueue(new RetrofitCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        DialogUtil.hideProgress();
                        Log.e(TAG, "login response received");
                        try {
                            // The reply must carry "accessToken". If it is missing, getString
                            // throws and the chain stops here with a request-error message.
                            JSONObject jsonObject = new JSONObject(response);
                            // A fresh bean replaces any earlier one, so profile fields from a
                            // previous login do not carry over; the password is stored as empty.
                            AccountManager. sUserBean = new UserBean();
                            AccountManager.sUserBean.setAccessToken(jsonObject.getString("accessToken"));
                            AccountManager.sUserBean.setTelNumber(phone);
                            AccountManager.sUserBean.setPassWord("");
                            // Saved at once, so the token is persisted even if the later profile
                            // requests fail.
                            SPUtil.put("user", CommonUtil.objectToBase64(AccountManager.sUserBean));
                            // Next link of the chain; it reads the token from sUserBean, so the
                            // bean must be filled first.
                            getCurrentInfo();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mActivity, "请求出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!NetworkUtil.isConnected()) {
                            ToastUtil.showShort(mContext, "网络未连接");
                        } else{
                            Log.e(TAG,"onError"+e.getMessage().toString());
                            try {
                                // The error message is tried as a JSON body with a "msg" field,
                                // e.g. {"msg":"..."}; if it is not JSON or lacks "msg", the
                                // network_error string is shown instead.
                                JSONObject jsonObject=new JSONObject(e.getMessage().toString());
                                ToastUtil.showShort(mContext, jsonObject.getString("msg"));
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                ToastUtil.showShort(mContext, getString(R.string.network_error));
                            }
                        }
                    }
                });
    }
    private void getCurrentInfo(){
        // Logs only whether a token exists, not its value.
        LogUtil.e(TAG,"token present:"+ (AccountManager.sUserBean.getAccessToken() != null));
        RequestManager.mRetrofitManager
                .createRequest(RetrofitRequestInterface.class)
                .getCurrentInfo(AccountManager.sUserBean.getAccessToken())
                .enqueue(new RetrofitCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        DialogUtil.hideProgress();
                        LogUtil.e(TAG, response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // All four keys are required: getString throws on the first missing
                            // one, leaving earlier setters applied in memory but skipping the save
                            // and the next request.
                            AccountManager.sUserBean.setId(jsonObject.getString("id"));
                            AccountManager.sUserBean.setHeadPortrait(jsonObject.getString("avatarUrl"));
                            AccountManager.sUserBean.setNickName(jsonObject.getString("nickName"));
                            AccountManager.sUserBean.setGender(jsonObject.getString("gender"));

                            //存入本地
                            SPUtil.put("user", CommonUtil.objectToBase64(AccountManager.sUserBean));
                            // Reached only when all four profile fields parsed; this is the last
                            // link of the chain.
                            getCurrentChildInfo();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mActivity, "请求出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.hideProgress();
                        LogUtil.e(TAG, e.getMessage());
                        if (!NetworkUtil.isConnected())
                            ToastUtil.showShort(mActivity, "网络未连接");
                        else
                            ToastUtil.showShort(mActivity, "请求出错");
                    }
                });

    }
    private void getCurrentChildInfo(){
        LogUtil.e(TAG,"token present:"+ (AccountManager.sUserBean.getAccessToken() != null));
        RequestManager.mRetrofitManager
                .createRequest(RetrofitRequestInterface.class)
                .getCurrentChildInfo(AccountManager.sUserBean.getAccessToken())
                .enqueue(new RetrofitCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        DialogUtil.hideProgress();
                        LogUtil.e(TAG, "child:"+response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            try {
                                // A missing key here shows a data-incomplete toast, but login
                                // still completes with whatever fields were set before it.
                                AccountManager.sUserBean.setBirthday(jsonObject.getString("birthday"));
                                AccountManager.sUserBean.setAge(jsonObject.getString("age"));
                                AccountManager.sUserBean.setNowWeight(jsonObject.getString("nowWeight"));
                                AccountManager.sUserBean.setNowHeight(jsonObject.getString("nowHeight"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showShort(mActivity, "用户数据不全");
                            }

                            //存入本地
                            SPUtil.put("user", CommonUtil.objectToBase64(AccountManager.sUserBean));
                            ToastUtil.showShort(mActivity,"登录成功");
                            // Calling finish before startActivity still launches MainActivity, and
                            // this screen leaves the back stack.
                            mActivity.finish();
                            startActivity(new Intent(mActivity,MainActivity.class));

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mActivity, "请求出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.hideProgress();
                        LogUtil.e(TAG, e.getMessage());
                        if (!NetworkUtil.isConnected())
                            ToastUtil.showShort(mActivity, "网络未连接");
                        else
                            ToastUtil.showShort(mActivity, "请求出错");
                    }
                });

    }
}
