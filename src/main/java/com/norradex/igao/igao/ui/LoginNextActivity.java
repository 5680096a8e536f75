/*
 * Lets the user enter a phone number and ask the server to send a code to it. ButterKnife binds
 * the views and click handlers in initView. The next button sends the number through
 * RetrofitRequestInterface and reports the outcome in a toast.
 */
package com.norradex.igao.igao.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.base.BaseActivity;
import com.norradex.igao.igao.manager.RequestManager;
import com.norradex.igao.igao.net.RetrofitCallBack;
import com.norradex.igao.igao.net.RetrofitRequestInterface;
import com.norradex.igao.igao.util.NetworkUtil;
import com.norradex.igao.igao.util.ToastUtil;

/**
 * Des：输入手机号获取验证码
 */
public class LoginNextActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.im_clear)
    ImageView mImClear;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_next;
    }

    @Override
    public void initView() {
        // Because binding happens here, the annotated fields stay null until initView runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @OnClick(R.id.iv_close)
    public void onMIvCloseClicked() {
        finish();
    }

    @OnClick(R.id.im_clear)
    public void onMImClearClicked() {
        mEtPhone.setText("");
    }

    @OnClick(R.id.tv_next)
    public void onMTvNextClicked() {
        String phone = mEtPhone.getText().toString();
        // Only a fully empty field is skipped, silently; a number made only of spaces is still
        // sent.
        if (phone.equals("")) {
            return;
        }
        RequestManager.mRetrofitManager.createRequest(RetrofitRequestInterface.class)
                .getCodeTest(phone)
                .enqueue(new RetrofitCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtil.showShort(mContext, "发送成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast reflects connectivity at the moment the error arrives, so a
                        // server error while online shows the generic message.
                        ToastUtil.showShort(mContext, NetworkUtil.isConnected() ? "请求出错" : "网络未连接");
                    }
                });
    }
}
