/*
 * Shows paged lists of users and topics fetched through the presenter, in three tabs: users,
 * topics, and a third tab that only shows the empty-state layout. Selecting a tab resets page to
 * 1, restyles the tab strip, clears concernlist_ll and requests the first page. The presenter's
 * callbacks then inflate one row per item, append it and advance page. Follow and unfollow taps go
 * through the presenter, and its callbacks rewrite the row button's text. That text is the state
 * every later tap reads to choose the action. Follow actions require stored user info with a uid;
 * otherwise a dialog offers the login screen.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.jalvazo.big.rentingmachine.bean.TTopicBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.ConcernContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.ConcernPresenter;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class ConcernActivity extends BaseActivity<ConcernContract.View, ConcernContract.Presenter> implements ConcernContract.View{

    @BindView(R.id.btn_back_concern_list)
    ImageView btn_back_concern_list;
    @BindView(R.id.concern_concern_1)
    TextView concern_concern_1;
    @BindView(R.id.concern_t_concern_1)
    TextView concern_t_concern_1;
    @BindView(R.id.concern_concern_2)
    TextView concern_concern_2;
    @BindView(R.id.concern_t_concern_2)
    TextView concern_t_concern_2;
    @BindView(R.id.concern_concern_3)
    TextView concern_concern_3;
    @BindView(R.id.concern_t_concern_3)
    TextView concern_t_concern_3;
    /**
     * Next page number to request. Callbacks advance it after each response, so it is 1 only until
     * the first page of the current tab arrives.
     */
    int page=1;
    /**
     * Page size sent with every query.
     */
    int number=10;
    /**
     * Active tab: 1 users, 2 topics, 3 empty placeholder. Callbacks compare it to drop responses
     * meant for a tab no longer shown.
     */
    int tab=1;

    @Override
    protected ConcernContract.Presenter initPresenter() {
        return new ConcernPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Each click stream is throttled, so repeated taps within one second trigger a single
        // action.
        RxView.clicks(btn_back_concern_list).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused -> finish());
        RxView.clicks(concern_concern_1).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->selectUsersTab());
        RxView.clicks(concern_concern_2).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->selectTopicsTab());
        RxView.clicks(concern_concern_3).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->selectEmptyTab());




        // tab starts at 1, so this first users page passes the callback's tab check even though no
        // tab was selected.
        getPresenter().queryUsersConcerned(page,number);

    }


    /**
     * Resetting page before the query makes the callback treat the response as a first page and
     * add the empty layout when it has no rows. Clearing the list keeps the previous tab's rows
     * from mixing in.
     */
    void selectUsersTab(){
        page=1;
        tab=1;
        resetbackground();
        concern_t_concern_1.setBackgroundColor(getResources().getColor(R.color.orange));
        concern_concern_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ((LinearLayout)findViewById(R.id.concernlist_ll)).removeAllViews();
        getPresenter().queryUsersConcerned(page,number);

    }
    void selectTopicsTab(){
        page=1;
        tab=2;
        resetbackground();
        concern_t_concern_2.setBackgroundColor(getResources().getColor(R.color.orange));
        concern_concern_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ((LinearLayout)findViewById(R.id.concernlist_ll)).removeAllViews();
        getPresenter().queryTopicByConcerned(page,number);

    }
    /**
     * Makes no request. With tab set to 3, any users or topics response still in flight is
     * discarded by its callback.
     */
    void selectEmptyTab(){
        page=1;
        tab=3;
        resetbackground();
        concern_t_concern_3.setBackgroundColor(getResources().getColor(R.color.orange));
        concern_concern_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ((LinearLayout)findViewById(R.id.concernlist_ll)).removeAllViews();
        ((LinearLayout)findViewById(R.id.concernlist_ll)).addView((LinearLayout) View.inflate(this, R.layout.noinfo, null));

    }

    /**
     * Returns all three tab indicators to white and the labels to normal weight, before the caller
     * highlights one.
     */
    void resetbackground(){
        concern_t_concern_1.setBackgroundColor(getResources().getColor(R.color.white));
        concern_t_concern_2.setBackgroundColor(getResources().getColor(R.color.white));
        concern_t_concern_3.setBackgroundColor(getResources().getColor(R.color.white));
        concern_concern_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        concern_concern_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        concern_concern_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

    }
    /**
     * Requests the page already advanced by the last callback. For example, after page 1 loads,
     * page is 2, so this fetches page 2 of 10 items, and its callback moves page to 3.
     */
    public void queryMoreTopics(){
        getPresenter().queryTopicByConcerned(page,number);

    }
    public void queryMoreUsers(){
        getPresenter().queryUsersConcerned(page,number);

    }

    /**
     * Marks the row button as followed. Its text now contains 已, so the next tap on it unfollows.
     */
    @Override
    public void insertConcernrelationshipCallback(BaseBean<NullInfo> e, TextView textView) {
        textView.setText("已关注");
        textView.setBackgroundResource(R.drawable.button_edge_orange);
    }

    @Override
    public void deleteConcernrelationshipCallback(BaseBean<NullInfo> e, TextView textView) {
        textView.setText("+关注");
        textView.setBackgroundResource(R.drawable.edit_bg_white);
    }

    /**
     * Copies each field of the user row into an AuthorBean and sends it as the bean extra to
     * PersonOtherActivity.
     */
    void toOtherPerson(ReputationConcernUserBean.DataBean item){
        Intent intent=new Intent(this, PersonOtherActivity.class);
        SearchTitleBean.DataBean.AuthorBean bean=new SearchTitleBean.DataBean.AuthorBean();
        bean.setUserid(item.getUserid());
        bean.setUpdatedate(item.getUpdatedate());
        bean.setSignature(item.getSignature());
        bean.setReputation(item.getReputation());
        bean.setRemark2(item.getRemark2());
        bean.setRemark1(item.getRemark1());
        bean.setNickname(item.getNickname());
        bean.setId(item.getId());
        bean.setHeadpath(item.getHeadpath());
        bean.setFollow(item.getFollow());
        bean.setFans(item.getFans());
        bean.setDate(item.getDate());
        intent.putExtra("bean",bean);
        startActivity(intent);
    }


    /**
     * Chooses follow or unfollow from the button text at tap time, not from the row data, so a
     * button already flipped by a callback toggles the right way. Login counts only when user
     * info, its data and its uid are all non-null.
     */
    public void concernUserAction(String concerneduid,TextView textView){
        if(UserInfoUtil.getUserInfo()!=null&&UserInfoUtil.getUserInfo().data!=null&&UserInfoUtil.getUserInfo().data.uid!=null){
            if(!textView.getText().toString().contains("已")){
                //未关注
                getPresenter().insertConcernrelationship(concerneduid,textView);
            }else{
                //已关注，取消关注
                getPresenter().deleteConcernrelationship(concerneduid,textView);
            }

        }else{
            showAlertLogin("先登陆再关注吧",this);
        }
    }


    /**
     * Drops the response unless the users tab is still active. On page 1 it adds the empty layout
     * when the data is empty. Later pages build the same rows but skip that check, so an empty
     * later page adds nothing yet still advances page.
     */
    @Override
    public void queryUsersConcernedCallback(ReputationConcernUserBean e) {
        if(tab!=1){
            return;
        }
        LinearLayout searchuser=findViewById(R.id.concernlist_ll);
        if(page==1){
            page++;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            if(e.getData().size()==0){
                searchuser.addView((LinearLayout) View.inflate(this, R.layout.noinfo, null));
            }
            for (ReputationConcernUserBean.DataBean item:e.getData()) {
                RelativeLayout newlinearLayout = (RelativeLayout) View.inflate(this, R.layout.item_topic_list_concern, null);
                ImageView image=newlinearLayout.findViewById(R.id.topic_name_item_image_concern);
                // Tapping a row's avatar opens that user's profile through toOtherPerson.
                RxView.clicks(image).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->toOtherPerson(item));
                ImageLoaderUtil.loadCenterCrop(item.getHeadpath(),
                        image, R.mipmap.jinghao_orange, R.mipmap.jinghao_orange);
                TextView t1=newlinearLayout.findViewById(R.id.topic_name_item_text1_concern);
                TextView t2=newlinearLayout.findViewById(R.id.topic_name_item_text2_concern);
                t1.setText(item.getNickname());
                t2.setText("粉丝："+item.getFans());
                TextView b1=newlinearLayout.findViewById(R.id.concern_topic_search);

                // When getF() is non-null, the button starts as 已关注 with the orange edge.
                if(item.getF()!=null){
                    b1.setText("已关注");
                    b1.setBackgroundResource(R.drawable.button_edge_orange);
                }
                // Both branches subscribe the same handler. concernUserAction decides the action
                // when the button is tapped.
                if(!b1.getText().toString().contains("已")){
                    RxView.clicks(b1).throttleFirst(1, TimeUnit.SECONDS).
                            subscribe(unused -> concernUserAction(item.getUserid(),b1));

                }else{
                    RxView.clicks(b1).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->
                            concernUserAction(item.getUserid(),b1));

                }

                searchuser.addView(newlinearLayout);
            }

        }else{
            // Later pages append below the rows already shown.
            page++;
            for (ReputationConcernUserBean.DataBean item:e.getData()) {
                RelativeLayout newlinearLayout = (RelativeLayout) View.inflate(this, R.layout.item_topic_list_concern, null);
                ImageView image=newlinearLayout.findViewById(R.id.topic_name_item_image_concern);
                RxView.clicks(image).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->toOtherPerson(item));
                ImageLoaderUtil.loadCenterCrop(item.getHeadpath(),
                        image, R.mipmap.jinghao_orange, R.mipmap.jinghao_orange);
                TextView t1=newlinearLayout.findViewById(R.id.topic_name_item_text1_concern);
                TextView t2=newlinearLayout.findViewById(R.id.topic_name_item_text2_concern);
                t1.setText(item.getNickname());
                t2.setText("粉丝："+item.getFans());
                TextView b1=newlinearLayout.findViewById(R.id.concern_topic_search);

                if(item.getF()!=null){
                    b1.setText("已关注");
                    b1.setBackgroundResource(R.drawable.button_edge_orange);
                }
                if(!b1.getText().toString().contains("已")){
                    RxView.clicks(b1).throttleFirst(1, TimeUnit.SECONDS).
                            subscribe(unused -> concernUserAction(item.getUserid(),b1));

                }else{
                    RxView.clicks(b1).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->
                            concernUserAction(item.getUserid(),b1));

                }
                searchuser.addView(newlinearLayout);
            }
        }

    }

    /**
     * Uses the same tab guard and paging as the users callback, for tab 2. Each row shows the
     * topic's follower and post counts, and opens TopicViewActivity when its image is tapped.
     */
    @Override
    public void queryTopicByConcernedConcernedCallback(TTopicBean e) {
        if(tab!=2){
            return;
        }
        LinearLayout searchuser=findViewById(R.id.concernlist_ll);
        if(page==1){
            page++;
            if(e.getData().size()==0){
                searchuser.addView((LinearLayout) View.inflate(this, R.layout.noinfo, null));
            }



            for (TTopicBean.DataBean item:e.getData()) {
                RelativeLayout newlinearLayout = (RelativeLayout) View.inflate(this, R.layout.item_topic_list_concern, null);
                ImageView image=newlinearLayout.findViewById(R.id.topic_name_item_image_concern);
                ImageLoaderUtil.loadCenterCrop(item.getTopicpic(),
                    image, R.mipmap.jinghao_orange, R.mipmap.jinghao_orange);
                RxView.clicks(image).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->toTopicActivity(item.getName(),item.getConcern(),item.getArticlenumber(),item.getTopicpic(),item.getConcernid(),item.getId()));

                TextView t1=newlinearLayout.findViewById(R.id.topic_name_item_text1_concern);
                TextView t2=newlinearLayout.findViewById(R.id.topic_name_item_text2_concern);
                t1.setText(item.getName());
                t2.setText(item.getConcern()+"人关注，"+item.getArticlenumber()+"篇帖子");
                TextView b1=newlinearLayout.findViewById(R.id.concern_topic_search);

                // A non-null concernid makes the topic start as followed. That id is passed on
                // with every topic action from this row.
                if(item.getConcernid()!=null){
                    b1.setText("已关注");
                    b1.setBackgroundResource(R.drawable.button_edge_orange);
                }
                if(b1.getText().toString().contains("已")){
                    RxView.clicks(b1).throttleFirst(1, TimeUnit.SECONDS).
                            subscribe(unused -> concerntopicAction(item.getConcernid(),item.getId(),b1,"D"));

                }else{
                    RxView.clicks(b1).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->
                            concerntopicAction(item.getConcernid(),item.getId(),b1,"A"));

                }

                searchuser.addView(newlinearLayout);
            }
        }else{
            page++;
            for (TTopicBean.DataBean item:e.getData()) {
                RelativeLayout newlinearLayout = (RelativeLayout) View.inflate(this, R.layout.item_topic_list_concern, null);
                ImageView image=newlinearLayout.findViewById(R.id.topic_name_item_image_concern);
                ImageLoaderUtil.loadCenterCrop(item.getTopicpic(),
                        image, R.mipmap.jinghao_orange, R.mipmap.jinghao_orange);
                RxView.clicks(image).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->
                        toTopicActivity(item.getName(),item.getConcern(),item.getArticlenumber(),item.getTopicpic(),item.getConcernid(),item.getId()));

                TextView t1=newlinearLayout.findViewById(R.id.topic_name_item_text1_concern);
                TextView t2=newlinearLayout.findViewById(R.id.topic_name_item_text2_concern);
                t1.setText(item.getName());
                t2.setText(item.getConcern()+"人关注，"+item.getArticlenumber()+"篇帖子");
                TextView b1=newlinearLayout.findViewById(R.id.concern_topic_search);

                if(item.getConcernid()!=null){
                    b1.setText("已关注");
                    b1.setBackgroundResource(R.drawable.button_edge_orange);
                }
                if(b1.getText().toString().contains("已")){
                    RxView.clicks(b1).throttleFirst(1, TimeUnit.SECONDS).
                            subscribe(unused -> concerntopicAction(item.getConcernid(),item.getId(),b1,"D"));

                }else{
                    RxView.clicks(b1).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused ->
                            concerntopicAction(item.getConcernid(),item.getId(),b1,"A"));

                }
                searchuser.addView(newlinearLayout);
            }
        }




    }


    /**
     * Flips the button between 已关注 and +关注 based on its current text. The text before the request
     * matches the action that was sent, so one handler serves both follow and unfollow.
     */
    @Override
    public void concernTopicCallback(BaseBean<NullInfo> e, TextView b1) {
        if(b1.getText().toString().contains("已")){
            b1.setText("+关注");
            b1.setBackgroundResource(R.drawable.edit_bg_white);
        }else{
            b1.setText("已关注");
            b1.setBackgroundResource(R.drawable.button_edge_orange);
        }

    }



    /**
     * concernid is added only when non-null, so for a topic not followed the extra is absent
     * rather than null.
     */
    public void toTopicActivity(String topicname,int concern,int articlenumber,String topicpath,String concernid,String topicid){
        Intent intent=new Intent(ConcernActivity.this,TopicViewActivity.class);

        intent.putExtra("name",topicname);
        intent.putExtra("concern",concern);
        intent.putExtra("article",articlenumber);
        intent.putExtra("path",topicpath);
        intent.putExtra("id",topicid);
        if(concernid!=null){
            intent.putExtra("concernid",concernid);
        }

        startActivity(intent);
    }


    /**
     * Sends D when the button text contains 已, otherwise A, together with the concernid and topic
     * id captured when the row was built. The letter is read from the text at tap time, so it
     * reflects the latest callback.
     */
    public void concerntopicAction(String concernid,String topicid,TextView textView,String topiczoneaction){
        if(UserInfoUtil.getUserInfo()!=null&&UserInfoUtil.getUserInfo().data!=null&&UserInfoUtil.getUserInfo().data.uid!=null){

            if(textView.getText().toString().contains("已")){
                //已关注，取消关注
                getPresenter().concernTopic(concernid, topicid,textView,"D");

            }else{
                //未关注
                getPresenter().concernTopic(concernid, topicid,textView,"A");
            }

        }else{
            showAlertLogin("先登陆再关注吧",this);
        }

    }

    /**
     * Builds the dialog on the given context. Its only button opens LoginActivity.
     */
    public void showAlertLogin(String message, Context x) {


        (new AlertDialog.Builder(x)).setTitle("提示").setPositiveButton("去登陆", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogue, int j) {
                LoginActivity.startActivity(x);
            }
        }).setMessage(message).setIcon(R.drawable.alertdialog).create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_concern_list;
    }


    /**
     * Launches this screen with no extras; init reads none.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ConcernActivity.class));
    }
}
