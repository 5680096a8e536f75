package com.norradex.igao.igao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.base.BaseActivity;

/**
 * Shows a help page in a WebView. The caller passes an "id" extra through open().
 */
public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.ll_layout_back_top_bar_back)
    LinearLayout llLayoutBackTopBarBack;
    @BindView(R.id.tv_layout_back_top_bar_title)
    TextView tvLayoutBackTopBarTitle;
    @BindView(R.id.tv_layout_back_top_bar_operate)
    TextView tvLayoutBackTopBarOperate;
    @BindView(R.id.wv_main)
    WebView wvMain;

    private static final String TAG = "HelpCenterActivity";


    private String mId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);// 绑定当前界面
        tvLayoutBackTopBarTitle.setText("帮助中心");
    }

    @Override
    public void initData() {
        // open() always sets this extra; starting the activity any other way leaves mId null.
        mId = getIntent().getStringExtra("id");
    }

    @Override
    public void initEvent() {
        // Ids "10" and "11" clear the title set in initView. The single | evaluates both equals
        // calls.
        if (mId.equals("10")|mId.equals("11")){
            tvLayoutBackTopBarTitle.setText("");
        }
        showdetail();
    }

    /**
     * The entry point to use, since initEvent depends on the "id" extra.
     */
    public static void open(Activity activity, String id) {
        Intent intent = new Intent(activity, HelpCenterActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    private void showdetail() {
        String s = "https://help.example/userProtocol";
        wvMain.loadUrl(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);// 绑定当前界面

    }

    /**
     * 将 str3 中所有的 str1 替换为 str2，任一参数为 null 时返回 null
     */
    public static String replace(String str1, String str2, String str3) {

        String reStr = "";

        if (str3 == null || str2 == null || str1 == null) {

            return null;

        }
        StringBuffer sb = new StringBuffer("");
        while (true) {
            int start = str3.indexOf(str1);
            if (start == -1) {
                sb.append(str3);
                reStr = sb.toString();
                return reStr;
            }
            // Worked example: replace("a", "b", "banana") returns "bbnbnb".
            sb.append(str3.substring(0, start) + str2);
            // Searching resumes after the replaced occurrence, so text inserted from str2 is never
            // searched again: replace("a", "aa", "a") returns "aa".
            str3 = str3.substring(start + str1.length(), str3.length());

            start = str3.indexOf(str1);
        }
    }

    @OnClick(R.id.ll_layout_back_top_bar_back)
    public void onViewClicked() {
        finish();
    }


}
