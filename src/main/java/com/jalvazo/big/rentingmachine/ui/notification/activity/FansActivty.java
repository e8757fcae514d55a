/*
 * Lists the users returned by the presenter's queryFansInfo, ten per page, each with an avatar, a
 * fans count and a follow toggle button. init wires the back button and requests page 1.
 * queryFansInfoCallback inflates one row per user into fans_ll and advances the page counter that
 * queryMoreComments reuses. A tap on a row's button goes through concernUserAction, which reads
 * the button's label to choose between asking the presenter to add or to remove the follow. The
 * presenter's insert or delete callback then rewrites that same TextView, so its label is the only
 * record of the current state. Tapping an avatar opens that user's profile.
 */
package com.jalvazo.big.rentingmachine.ui.notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.ReputationConcernUserBean;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.notification.contract.FansContract;
import com.jalvazo.big.rentingmachine.ui.notification.presenter.FansPresenter;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class FansActivty extends BaseActivity<FansContract.View, FansContract.Presenter> implements FansContract.View {

    @BindView(R.id.btn_back_person_fans)
    ImageView btn_back_person_fans;
    /**
     * Next page to request, 1-based; it advances on every callback, including empty ones.
     */
    int page = 1;
    /**
     * Page size sent with every request.
     */
    int number = 10;

    @Override
    public void queryFansInfoCallback(ReputationConcernUserBean reputationConcernUserBean) {
        LinearLayout ll1 = findViewById(R.id.fans_ll);
        // Only the first page can show the noinfo placeholder; an empty later page adds nothing to
        // the list.
        if(page == 1){
            page++;
            LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(-1,-1);
            if(reputationConcernUserBean.getData().size() == 0){
                LinearLayout ll2 = (LinearLayout) View.inflate(FansActivty.this, R.layout.noinfo, null);
                ll1.addView(ll2);
            }
            // With an empty first page this loop adds no rows, so the placeholder is the only
            // child.
            for(final ReputationConcernUserBean.DataBean item : reputationConcernUserBean.getData()){
                RelativeLayout rl1 = (RelativeLayout) View.inflate(FansActivty.this,R.layout.item_single_user_list_concern,null);
                ImageView imageView = rl1.findViewById(R.id.topic_name_item_image_concern);
                // throttleFirst lets only the first tap in each second through, so a double tap
                // opens the profile once.
                RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toOtherPerson(item);
                    }
                });
                ImageLoaderUtil.loadCenterCrop(item.getHeadpath(),imageView,R.mipmap.jinghao_orange,R.mipmap.jinghao_orange);
                ((TextView)rl1.findViewById(R.id.topic_name_item_text1_concern)).setText(item.getNickname());
                ((TextView)rl1.findViewById(R.id.topic_name_item_text2_concern)).setText("粉丝："+item.getFans());
                final TextView tv = rl1.findViewById(R.id.concern_topic_search);
                // A non-null getF marks a user who is already followed: the label and orange
                // background are set here. Otherwise the layout's default label stays.
                if(item.getF() != null){
                    tv.setText("已关注");
                    tv.setBackgroundResource(R.drawable.button_edge_orange);
                }
                // Both branches attach the same handler. The add-or-remove choice is made at tap
                // time by concernUserAction, which reads the label again then, so it follows the
                // changes made later by the callbacks.
                if(tv.getText().toString().contains("已")){
                    RxView.clicks(tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            concernUserAction(item.getUserid(),tv);
                        }
                    });
                }else{
                    RxView.clicks(tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            concernUserAction(item.getUserid(),tv);
                        }
                    });
                }
                ll1.addView(rl1);
            }
        }else{
            // Later pages build rows the same way but never add the placeholder.
            page++;
            for(final ReputationConcernUserBean.DataBean item : reputationConcernUserBean.getData()){
                RelativeLayout rl1 = (RelativeLayout) View.inflate(FansActivty.this,R.layout.item_single_user_list_concern,null);
                ImageView imageView = rl1.findViewById(R.id.topic_name_item_image_concern);
                RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toOtherPerson(item);
                    }
                });
                ImageLoaderUtil.loadCenterCrop(item.getHeadpath(),imageView,R.mipmap.jinghao_orange,R.mipmap.jinghao_orange);
                ((TextView)rl1.findViewById(R.id.topic_name_item_text1_concern)).setText(item.getNickname());
                ((TextView)rl1.findViewById(R.id.topic_name_item_text2_concern)).setText("粉丝："+item.getFans());
                final TextView tv = rl1.findViewById(R.id.concern_topic_search);
                if(item.getF() != null){
                    tv.setText("已关注");
                    tv.setBackgroundResource(R.drawable.button_edge_orange);
                }
                if(tv.getText().toString().contains("已")){
                    RxView.clicks(tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            concernUserAction(item.getUserid(),tv);
                        }
                    });
                }else{
                    RxView.clicks(tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            concernUserAction(item.getUserid(),tv);
                        }
                    });
                }
                ll1.addView(rl1);
            }
        }
    }

    @Override
    public void insertConcernrelationshipCallback(BaseBean<NullInfo> baseBean,TextView tv) {
        // After this label is set, a later tap on the same button contains "已" and takes the
        // delete path.
        tv.setText("已关注");
        tv.setBackgroundResource(R.drawable.button_edge_orange);
    }

    @Override
    public void deleteConcernrelationshipCallback(BaseBean<NullInfo> baseBean,TextView tv) {
        // This label has no "已", so the next tap on the button goes to the insert path.
        tv.setText("+关注");
        tv.setBackgroundResource(R.drawable.edit_bg_white);
    }

    // toggles the follow state based on the button's current label
    public void concernUserAction(String userid, TextView tv){
        // When the user is not logged in, the tap does nothing: no request is sent and no message
        // is shown.
        if(UserInfoUtil.isLogin()){
            // contains matches "已" anywhere in the label. "已关注" leads to a delete and "+关注" leads
            // to an insert.
            if(tv.getText().toString().contains("已")){
                getPresenter().deleteConcernrelationship(userid,tv);
            }else{
                getPresenter().insertConcernrelationship(userid,tv);
            }
        }
    }

    /**
     * Copies every profile field of the row's item into an AuthorBean and opens
     * PersonOtherActivity with it as the "bean" extra.
     */
    void toOtherPerson(ReputationConcernUserBean.DataBean item){
        Intent intent = new Intent(FansActivty.this, PersonOtherActivity.class);
        SearchTitleBean.DataBean.AuthorBean author = new SearchTitleBean.DataBean.AuthorBean();
        author.setUserid(item.getUserid());
        author.setUpdatedate(item.getUpdatedate());
        author.setSignature(item.getSignature());
        author.setReputation(item.getReputation());
        author.setRemark2(item.getRemark2());
        author.setRemark1(item.getRemark1());
        author.setNickname(item.getNickname());
        author.setId(item.getId());
        author.setHeadpath(item.getHeadpath());
        author.setFollow(item.getFollow());
        author.setFans(item.getFans());
        author.setDate(item.getDate());
        intent.putExtra("bean",author);
        startActivity(intent);
    }

    @Override
    protected FansContract.Presenter initPresenter() {
        return new FansPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        RxView.clicks(btn_back_person_fans)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        // The first request always uses page 1; its result arrives in queryFansInfoCallback.
        getPresenter().queryFansInfo(page,number);
    }

    /**
     * Requests the page held in page with no upper limit. Since page advances only in the
     * callback, a second call made before a response repeats the same page.
     */
    public void queryMoreComments(){
        ToastUtil.show("查询中...");
        getPresenter().queryFansInfo(page,number);
    }
}
