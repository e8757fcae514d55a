/*
 * Lets the user pick a person to mention, then opens PostActivity with that person and the draft
 * text it was given. On start, and whenever the input box is emptied, it asks the presenter for a
 * page from selectConcernedPerson. Any other text triggers selectUser with the trimmed text. Both
 * results come back through the two callbacks, which inflate one tappable row per user into
 * postat_ll. The fields page, tag1 and tag2 carry the paging position and the current list mode
 * across these calls.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.ReputationConcernUserBean;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.PostAtContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.PostAtPresenter;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class PostAtActivity extends BaseActivity<PostAtContract.View, PostAtContract.Presenter> implements PostAtContract.View {
    /**
     * Page index sent to the presenter. It is reset to 1 on every text change and advanced by
     * queryMoreComments.
     */
    int page =1;
    /**
     * Page size used for both kinds of request.
     */
    int number = 10;
    /**
     * tag2 holds the current list mode, "关注" or "查询", and tag1 holds the mode before the latest
     * change. selectUserCallback clears the list only when the two differ.
     */
    private String tag1 = "关注";
    private String tag2 = "关注";
    @BindView(R.id.btn_topic_back_postat)
    TextView btn_topic_back_postat;
    @BindView(R.id.editview_postat)
    TextView editview_postat;
    @BindView(R.id.text_postat)
    TextView text_postat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postatactivity;
    }

    @Override
    protected PostAtContract.Presenter initPresenter() {
        return new PostAtPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        RxView.clicks(btn_topic_back_postat)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                });
        getPresenter().selectConcernedPerson(page,number);//查询关注的人

        /**
         * 对编辑框的输入做出实时的问询
         */
        editview_postat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("postat", "1" + s);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("postat", "2" + s);
            }
            @Override
            public void afterTextChanged(Editable s) {
                //清除线性布局中的所有数据
                LinearLayout postatll2 = findViewById(R.id.postat_ll);
                // Every edit empties the list first, so rows for the old text never mix with
                // results for the new text.
                postatll2.removeAllViews();
                if (s != null && !"".equals(s.toString().trim())) {//对输入的内容进行判断
                    // Going from an empty box to text leaves tag1 "关注" and tag2 "查询". Typing
                    // further characters leaves both at "查询".
                    tag1 = tag2;
                    tag2 = "查询";
                    page = 1;
                    getPresenter().selectUser(s.toString().trim(), page, number);
                } else {
                    tag1 = tag2;
                    tag2 = "关注";
                    page = 1;
                    text_postat.setText("关注用户");
                    getPresenter().selectConcernedPerson(page, number);//查询关注的人
                }
            }
        });
    }

    /**
     * 查询所本人的所有关注的人
     * @param result
     */
    @Override
    public void selectConcernedPersonCallback(ReputationConcernUserBean result) {
        LinearLayout postatll = findViewById(R.id.postat_ll);
        // Rows are appended, never replaced, so a later page from queryMoreComments adds below the
        // earlier ones. An empty page only shows a toast.
        if (result.getData().size() > 0) {
            for (ReputationConcernUserBean.DataBean dataBean : result.getData()) {
                //加载ayoutinflater填充器
                View view = View.inflate(this, R.layout.item_single_user_list_concern, null);
                final ImageView item_head = view.findViewById(R.id.topic_name_item_image_concern);       //头像
                final TextView item_head_back = view.findViewById(R.id.topic_name_item_text1_concern);     //昵称
                TextView item_head_time = view.findViewById(R.id.topic_name_item_text2_concern);      //粉丝数
                TextView topic_concern_count = view.findViewById(R.id.concern_topic_search);
                topic_concern_count.setVisibility(View.GONE);
                ImageUtils.drawImageHead(dataBean.getHeadpath(), item_head);
                item_head_back.setText(dataBean.getNickname());
                item_head_time.setText("粉丝:"+dataBean.getFans());
                // throttleFirst drops repeat taps within one second of a handled tap, so a quick
                // double tap opens PostActivity once.
                RxView.clicks(view)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            backtoPostActivity(dataBean.getNickname(),dataBean.getUserid());
                        });
                postatll.addView(view);
            }
        } else {
            ToastUtil.show("未查询到更多信息");
        }
    }

    /**
     * 查询@相关的人
     * @param result
     */
    @Override
    public void selectUserCallback(ReputationConcernUserBean result) {
        LinearLayout postatll = findViewById(R.id.postat_ll);
        // When the mode has just changed, the list is cleared here. When both tags match, as after
        // queryMoreComments, the new page is appended to the existing rows.
        if (!tag1.equals(tag2)) {
            postatll.removeAllViews();
        }
        text_postat.setText("查询相关用户");
        for (ReputationConcernUserBean.DataBean dataBean : result.getData()) {
            //加载ayoutinflater填充器
            View view = View.inflate(this, R.layout.item_single_user_list_concern, null);
            final ImageView item_head = view.findViewById(R.id.topic_name_item_image_concern);       //头像
            final TextView item_head_back = view.findViewById(R.id.topic_name_item_text1_concern);     //昵称
            TextView item_head_time = view.findViewById(R.id.topic_name_item_text2_concern);      //粉丝数
            TextView topic_concern_count = view.findViewById(R.id.concern_topic_search);
            topic_concern_count.setVisibility(View.GONE);
            ImageUtils.drawImageHead(dataBean.getHeadpath(), item_head);
            item_head_back.setText(dataBean.getNickname());
            item_head_time.setText("粉丝:"+dataBean.getFans());
            RxView.clicks(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        backtoPostActivity(dataBean.getNickname(),dataBean.getUserid());
                    });
            postatll.addView(view);
        }
    }

    //跳转到之前的页面
    public void backtoPostActivity(String nickname,String userid) {
        Intent intent = new Intent(PostAtActivity.this, PostActivity.class);
        // The draft title and both content fields arrive as extras of the intent that opened this
        // screen. They are passed straight back, so PostActivity receives them together with the
        // chosen user.
        Bundle bundle = getIntent().getExtras();
        String type = (String) bundle.get("r");
        String titlePost = (String) bundle.get("title_post");
        String contextPost = (String) bundle.get("context_post");
        String contextPost1 = (String) bundle.get("context_post1");
        intent.putExtra("title_post",titlePost);
        intent.putExtra("context_post",contextPost);
        intent.putExtra("context_post1",contextPost1);
        intent.putExtra("userid",userid);//相关用户的userid
        // The extra "r" chooses the key. When it is "1" the nickname goes out as "nickname"; any
        // other value, for example "2", sends it as "nickname1".
        if ("1".equals(type)) {
            intent.putExtra("nickname", nickname);//@的人的昵称
        } else {
            intent.putExtra("nickname1", nickname);//@的人的昵称
        }
        startActivity(intent);
    }

    //加载更多评论的方法
    public void queryMoreComments() {
        ToastUtil.show("查询中...");
        // The page is advanced before the mode check, so it also goes up when the search branch
        // finds the box blank and sends no request.
        page += 1;
        if (tag2.equals("关注")) {
            // Setting tag1 equal to tag2 keeps the mode unchanged, so the coming callback appends
            // the next page instead of clearing the list.
            tag1 = tag2;
            tag2 = "关注";
            getPresenter().selectConcernedPerson(page,number);//查询关注的人
        }else{
            tag1 = tag2;
            tag2 = "查询";
            if (editview_postat.getText() != null && !"".equals(editview_postat.getText().toString().trim())) {//对输入的内容进行判断
                getPresenter().selectUser(editview_postat.getText().toString().trim(), page, number);
            }
        }
    }


}
