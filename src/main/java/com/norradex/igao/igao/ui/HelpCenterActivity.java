/*
 * Shows a help page in a WebView under a top bar titled 帮助中心. open starts this screen with an id
 * extra, initData copies that id into mId, and initEvent reads it. mId must therefore be set
 * before initEvent runs, and the extra must be present, because mId.equals throws on null. The
 * same fixed URL is loaded whatever the id; the id only decides whether the title is kept. The
 * class also carries a static helper, replace, that substitutes every occurrence of one string in
 * another.
 */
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
        // getStringExtra returns null when no "id" extra was passed.
        mId = getIntent().getStringExtra("id");
    }

    @Override
    public void initEvent() {
        // Ids "10" and "11" clear the title set in initView.
        if (mId.equals("10") || mId.equals("11")){
            tvLayoutBackTopBarTitle.setText("");
        }
        showdetail();
    }

    /**
     * Starts this screen from the given activity, passing id as the "id" extra that initData
     * reads.
     */
    public static void open(Activity activity, String id) {
        Intent intent = new Intent(activity, HelpCenterActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Ignores mId, so every id loads the same page.
     */
    private void showdetail() {
        wvMain.loadUrl("https://help.example/userProtocol");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);// 绑定当前界面

    }

    /**
     * 将 text 中所有的 target 替换为 replacement，任一参数为 null 时返回 null
     */
    public static String replace(String target, String replacement, String text) {

        if (text == null || replacement == null || target == null) {

            return null;

        }
        StringBuffer sb = new StringBuffer("");
        // Each pass appends the text before the next match, followed by replacement, to sb and
        // then keeps only the text after that match; when no match remains, the rest is appended.
        // Example: replace("b", "X", "abcb") builds "aX", then "aXcX", then appends the empty
        // remainder and returns "aXcX".
        while (true) {
            int start = text.indexOf(target);
            if (start == -1) {
                sb.append(text);
                return sb.toString();
            }
            sb.append(text.substring(0, start) + replacement);
            // Searching resumes after the replaced occurrence, so text inserted from replacement is never
            // searched again: replace("a", "aa", "a") returns "aa".
            text = text.substring(start + target.length(), text.length());

            start = text.indexOf(target);
        }
    }

    @OnClick(R.id.ll_layout_back_top_bar_back)
    public void onViewClicked() {
        finish();
    }


}
