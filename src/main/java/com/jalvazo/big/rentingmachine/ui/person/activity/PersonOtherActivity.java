/*
 * Shows another user's profile: header counters, follow, chat, reward and report actions, and
 * three switchable tabs for second-hand devices, articles and received order comments. The
 * presenter returns results through the Callback methods. The author record comes from the
 * launching Intent's "bean" extra, and most handlers read it again from there. A tab switch sets
 * pagetype, resets page to 1, clears both columns and the comment list, zeroes the column heights
 * and requests page 1; callbacks advance page only on a non-empty result, so queryMoreArticles
 * fetches the next page of the current tab. Device and article cards go into two columns balanced
 * by their accumulated measured heights, and checkVisibility blanks images above a given top and
 * reloads them later.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.ConcernUserBean;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanTwohands;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderComment;
import com.jalvazo.big.rentingmachine.bean.PersonPostCount;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.CouponActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PinglunInfoActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.RewardActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDeviceShowActivity;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonOtherContract;
import com.jalvazo.big.rentingmachine.ui.person.presenter.PersonOtherPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.SoftHideKeyBoardUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Implements PersonOtherContract.View so the PersonOtherPresenter returned by initPresenter can
 * hand each query result to the matching Callback method below.
 */
public class PersonOtherActivity extends BaseActivity<PersonOtherContract.View, PersonOtherContract.Presenter> implements PersonOtherContract.View{

    @BindView(R.id.btn_back_other_person_detailinfo)
    ImageView btn_back_other_person_detailinfo;
    @BindView(R.id.headpath_otherperson)
    ImageView headpath_otherperson;
    @BindView(R.id.btn_concern_other)
    Button btn_concern_other;
    @BindView(R.id.img_three_dot)
    ImageView img_three_dot;
    @BindView(R.id.btn_other_reward)
    TextView btn_other_reward;
    @BindView(R.id.see_other_nickname)
    TextView see_other_nickname;
    @BindView(R.id.see_other_signature)
    TextView see_other_signature;
    /**
     * The author-scoped search box; pressing the IME search key with non-blank text opens
     * PersonOthersearcharticleActivity for this author (see initView).
     */
    @BindView(R.id.tv_edit_other_person_detailinfo)
    EditText btn_search_article;
    @BindView(R.id.btn_other_chat)
    Button btn_other_chat;
    @BindView(R.id.tv_other_person_like)
    TextView tv_other_person_like;
    @BindView(R.id.tv_other_person_concern1)
    TextView tv_other_person_concern;
    @BindView(R.id.tv_other_person_fans)
    TextView tv_other_person_fans;
    @BindView(R.id.mytwohands)
    TextView mytwohands;
    @BindView(R.id.myarticletext)
    TextView myarticletext;
    @BindView(R.id.mycomment)
    TextView mycomment;
    /**
     * Holds the rows of the received order comment tab only; every tab switch clears it together
     * with both columns.
     */
    @BindView(R.id.ordercommentList)
    LinearLayout ordercommentList;

    /**
     * Next page number to request; reset to 1 on each tab switch and incremented by a callback
     * only when a non-empty page arrives, so after an empty page a retry asks for the same page
     * again.
     */
    int page = 1;
    /**
     * Page size sent with every paged request.
     */
    int number = 10;
    /**
     * Running pixel heights of the left and right columns. addImage and addTwohands add each
     * card's measured height to one of them, and the callbacks put the next card left while its
     * height is less than or equal to the right's. Example: both 0, card A (400) goes left giving
     * 400/0; card B (350) goes right giving 400/350; card C goes right because 400 > 350.
     */
    int ll1height = 0;
    int ll2height = 0;
    /**
     * Static, so shared by every instance; checkVisibility_f only changes images when the name it
     * receives equals this value.
     */
    public static String unqiuename = "";
    /**
     * Filled from the Intent bean in initView; rewardAuthor refuses to open RewardActivity while
     * headpath, nickname or authorid is still null.
     */
    private String headpath;
    private String nickname;
    private String authorid;
    /**
     * Selected tab: 0 second-hand devices (the tab shown on open), 1 articles, 2 received order
     * comments; queryMoreArticles dispatches on it.
     */
    private int pagetype = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_other_personinfo;
    }

    @Override
    protected PersonOtherContract.Presenter initPresenter() {
        return new PersonOtherPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Each click stream is throttled to its first event per second, so a double tap navigates
        // or requests only once.
        RxView.clicks(btn_back_other_person_detailinfo).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->finish());
        RxView.clicks(btn_other_reward).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->rewardAuthor());
        RxView.clicks(mytwohands).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->toTwohands());
        RxView.clicks(myarticletext).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->toArticle());
        RxView.clicks(mycomment).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->toOrderComments());
        initView();
        // The launching Intent must carry an AuthorBean under "bean", because it is read here and
        // in most handlers. The screen opens on the device tab (pagetype 0, page 1), so the tab
        // counts and the first device page are requested right away.
        SearchTitleBean.DataBean.AuthorBean mainbean = (SearchTitleBean.DataBean.AuthorBean)getIntent().getExtras().get("bean");

        getPresenter().selectOrderCommentCount(mainbean.getUserid());

        getPresenter().querytwohandsDevicesbyOther(mainbean.getUserid(), page, number);

    }
    /**
     * Switches to the device tab. It bolds this label in black and greys the other two, then
     * empties both columns and the comment list and zeroes the column heights. That happens before
     * page 1 is requested, so cards from the previous tab never mix with the new results and the
     * balancing starts from zero.
     */
    private void toTwohands(){
        pagetype = 0;
        page = 1;
        SearchTitleBean.DataBean.AuthorBean mainbean = (SearchTitleBean.DataBean.AuthorBean)getIntent().getExtras().get("bean");
        mytwohands.setTextColor(getResources().getColor(R.color.black));
        mytwohands.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        myarticletext.setTextColor(getResources().getColor(R.color.grey));
        myarticletext.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mycomment.setTextColor(getResources().getColor(R.color.grey));
        mycomment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        LinearLayout scrollLayout = (LinearLayout) findViewById(R.id.otherPersonarticlescrollview_1);
        LinearLayout linearLayout1 = (LinearLayout) scrollLayout.findViewById(R.id.otherPersonarticlescroll_ll_1);
        LinearLayout linearLayout2 = (LinearLayout) scrollLayout.findViewById(R.id.otherPersonarticlescroll_ll_2);
        linearLayout1.removeAllViews();
        linearLayout2.removeAllViews();
        ordercommentList.removeAllViews();
        ll1height = 0;
        ll2height = 0;
        getPresenter().querytwohandsDevicesbyOther(mainbean.getUserid(), page, number);
    }
    /**
     * Same reset as toTwohands for the article tab; the viewer's uid is passed when logged in,
     * otherwise null is passed in its place.
     */
    private void toArticle(){
        pagetype = 1;
        page = 1;
        SearchTitleBean.DataBean.AuthorBean mainbean = (SearchTitleBean.DataBean.AuthorBean)getIntent().getExtras().get("bean");
        mytwohands.setTextColor(getResources().getColor(R.color.grey));
        mytwohands.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        myarticletext.setTextColor(getResources().getColor(R.color.black));
        myarticletext.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mycomment.setTextColor(getResources().getColor(R.color.grey));
        mycomment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        LinearLayout scrollLayout = (LinearLayout) findViewById(R.id.otherPersonarticlescrollview_1);
        LinearLayout linearLayout1 = (LinearLayout) scrollLayout.findViewById(R.id.otherPersonarticlescroll_ll_1);
        LinearLayout linearLayout2 = (LinearLayout) scrollLayout.findViewById(R.id.otherPersonarticlescroll_ll_2);
        linearLayout1.removeAllViews();
        linearLayout2.removeAllViews();
        ll1height = 0;
        ll2height = 0;
        ordercommentList.removeAllViews();
        if(UserInfoUtil.isLogin()){
            getPresenter().selectArticleByAuthor(mainbean.getUserid(), UserInfoUtil.getNewUserInfo().data.uid,page,number);
        }else{
            getPresenter().selectArticleByAuthor(mainbean.getUserid(), null,page,number);
        }
    }
    /**
     * Same reset for the received order comment tab, whose rows go into ordercommentList rather
     * than the two columns.
     */
    private void toOrderComments(){
        pagetype = 2;
        page = 1;
        SearchTitleBean.DataBean.AuthorBean mainbean = (SearchTitleBean.DataBean.AuthorBean)getIntent().getExtras().get("bean");
        mytwohands.setTextColor(getResources().getColor(R.color.grey));
        mytwohands.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        myarticletext.setTextColor(getResources().getColor(R.color.grey));
        myarticletext.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mycomment.setTextColor(getResources().getColor(R.color.black));
        mycomment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout scrollLayout = (LinearLayout) findViewById(R.id.otherPersonarticlescrollview_1);
        LinearLayout linearLayout1 = (LinearLayout) scrollLayout.findViewById(R.id.otherPersonarticlescroll_ll_1);
        LinearLayout linearLayout2 = (LinearLayout) scrollLayout.findViewById(R.id.otherPersonarticlescroll_ll_2);
        linearLayout1.removeAllViews();
        linearLayout2.removeAllViews();
        ll1height = 0;
        ll2height = 0;
        ordercommentList.removeAllViews();
        getPresenter().selectOrderComment(mainbean.getUserid(), page, number);
    }
    /**
     * Relies on the author fields captured in initView; if any of them is null a toast reports
     * that the author was not found and nothing is started.
     */
    void rewardAuthor(){
        if(headpath == null || authorid == null || nickname == null){
            ToastUtil.show("未找到作者信息，暂时无法打赏！");
            return;
        }
        Intent intent = new Intent(this, RewardActivity.class);
        intent.putExtra("headpath",headpath);
        intent.putExtra("authorid",authorid);
        intent.putExtra("nickname",nickname);
        startActivity(intent);
    }
    /**
     * Requests the next page for the tab pagetype selects, using the page value the last non-empty
     * callback advanced. Columns and heights are not reset, so new cards are appended and balanced
     * against those already shown.
     */
    public void queryMoreArticles(){
        ToastUtil.show("查询中...");
        SearchTitleBean.DataBean.AuthorBean mainbean = (SearchTitleBean.DataBean.AuthorBean)getIntent().getExtras().get("bean");
        UserInfoUtil.getUserInfo();
        if(pagetype == 0) {
            getPresenter().querytwohandsDevicesbyOther(mainbean.getUserid(), page, number);
        }else if(pagetype == 1){
            if(UserInfoUtil.isLogin()){
                getPresenter().selectArticleByAuthor(mainbean.getUserid(), UserInfoUtil.getNewUserInfo().data.uid,page,number);
            }else{
                getPresenter().selectArticleByAuthor(mainbean.getUserid(), null,page,number);
            }
        }else if(pagetype == 2){
            getPresenter().selectOrderComment(mainbean.getUserid(), page, number);
        }
    }
    /**
     * Passes the query under "name" and the author's id under "uid".
     */
    public  void topersonothersearchactivity(String searcharticle,String userid){
        Intent intent = new Intent(PersonOtherActivity.this,PersonOthersearcharticleActivity.class);
        intent.putExtra("name",searcharticle);
        intent.putExtra("uid",userid);
        startActivity(intent);
    }

    public void initView(){
        // Wires the search box, chat, follow and menu actions and fills the header from the Intent
        // bean.
        SearchTitleBean.DataBean.AuthorBean mainbean = (SearchTitleBean.DataBean.AuthorBean)getIntent().getExtras().get("bean");

        // Reacts only to the IME search action. Input that is blank after trimming consumes the
        // event without navigating; other actions return false so the default handling still runs.
        btn_search_article.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String searcharticle = btn_search_article.getText().toString().trim();
                    if(TextUtils.isEmpty(searcharticle)){
                        return true;
                    }
                    topersonothersearchactivity(searcharticle, mainbean.getUserid());
                    //隐藏软键盘
                    SoftHideKeyBoardUtil.hideSoftInputFromWindow(PersonOtherActivity.this);
                    return true;
                }
                return false;
            }
        });
        RxView.clicks(btn_other_chat).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->chat(mainbean));

        if(mainbean != null){
            String concern, fans, like;
            // Counts up to and including 10000 are shown as digits. Larger ones are divided by
            // 10000 with integer division and given the 万+ suffix, so 25999 shows "2万+" while
            // 10000 itself stays "10000".
            if(mainbean.getFollow() <= 10000){
                concern = mainbean.getFollow()+"";
            }else{
                concern = mainbean.getFollow()/10000 + "万+";
            }
            if(mainbean.getFans() <= 10000){
                fans = mainbean.getFans()+"";
            }else{
                fans = mainbean.getFans()/10000 + "万+";
            }

            // remark1 carries the like count as text and must parse as an int, or Integer.valueOf
            // throws NumberFormatException; null shows 0. It uses the same 10000 threshold as
            // above.
            if(mainbean.getRemark1() != null){
                int like_temp = Integer.valueOf(mainbean.getRemark1());
                if(like_temp <= 10000){
                    like = like_temp+"";
                }else{
                    like = like_temp/10000 + "万+";
                }
            }else{
                like = "0";
            }
            tv_other_person_concern.setText(concern+"");
            tv_other_person_fans.setText(fans+"");
            tv_other_person_like.setText(like+"");
            see_other_nickname.setText(mainbean.getNickname());
            see_other_signature.setText("签名："+mainbean.getSignature());

            // The avatar is cropped to a circle by CircleTransform, with mipmap head shown if
            // loading fails.
            Picasso.with(this).load(mainbean.getHeadpath()).error(R.mipmap.head).transform(new CircleTransform()).into(headpath_otherperson);

            headpath = mainbean.getHeadpath();
            nickname = mainbean.getNickname();
            authorid = mainbean.getUserid();
            // On one's own profile the button is fixed at the followed look and no click handler
            // is bound. Otherwise clicks go to concernAction, throttled to 5 seconds, and a
            // logged-in viewer also triggers queryConcern so queryConcernCallback can show the
            // current follow state.
            if(UserInfoUtil.isLogin()){
                if(UserInfoUtil.getUserInfo().data.uid.equals(mainbean.getUserid())){
                    btn_concern_other.setText("已关注");
                    btn_concern_other.setBackgroundResource(R.drawable.button_edge);
                }else{
                    RxView.clicks(btn_concern_other).throttleFirst(5, TimeUnit.SECONDS).subscribe(o -> concernAction(mainbean));
                    getPresenter().queryConcern(mainbean.getUserid());
                }
            }else{
                RxView.clicks(btn_concern_other).throttleFirst(5, TimeUnit.SECONDS).subscribe(o -> concernAction(mainbean));
            }

        }
        RxView.clicks(img_three_dot).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->setDialog());

    }
    /**
     * Needs a logged-in user with a uid, and messaging oneself is refused with a toast; otherwise
     * PersonChatActivity receives the whole author bean.
     */
    private void chat(SearchTitleBean.DataBean.AuthorBean mainbean){
        if(UserInfoUtil.getUserInfo() == null || UserInfoUtil.getUserInfo().data == null || UserInfoUtil.getUserInfo().data.uid == null){
            showAlert("请先登陆再留言吧", this);
        }else if(UserInfoUtil.getUserInfo().data.uid.equals(mainbean.getUserid())){
            ToastUtil.show("自己给自己留言干嘛...");
        }else{
            Intent mIntent = new Intent(this, PersonChatActivity.class);
            mIntent.putExtra("bean", mainbean);
            startActivity(mIntent);
        }
    }
    /**
     * Builds a bottom sheet from item_bottom_dialog whose three buttons report the author, mark
     * them not interested, or dismiss. The dialog object goes to the presenter and comes back in
     * insertReportCallback or insertUnlikeCallback, which dismiss it.
     */
    private void setDialog(){
        Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.item_bottom_dialog, null);
        SearchTitleBean.DataBean.AuthorBean mainbean = (SearchTitleBean.DataBean.AuthorBean)getIntent().getExtras().get("bean");
        //举报
        RxView.clicks(root.findViewById(R.id.btn_choose_img)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o ->insertReport(mainbean.getUserid(), mCameraDialog));

        //不感兴趣
        RxView.clicks(root.findViewById(R.id.btn_open_camera)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> insertUnlike(mainbean.getUserid(), mCameraDialog));

        //取消
        RxView.clicks(root.findViewById(R.id.btn_cancel)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o ->mCameraDialog. dismiss());

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Full screen width. The height comes from measuring the inflated root with 0 specs, which
        // equal MeasureSpec UNSPECIFIED with size 0, so the root reports its natural height.
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }
    /**
     * Alert whose positive button opens login through LoginActivity.startActivity; showAlert below
     * builds the same alert with no button.
     */
    public void showAlertLogin(String message, Context context){
        Dialog dialog = new AlertDialog.Builder(context).setTitle("提示").setPositiveButton("去登陆", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginActivity.startActivity(context);
            }
        }).setMessage(message).setIcon(R.drawable.alertdialog).create();
        dialog.show();
    }
    public void showAlert(String message, Context context){
        Dialog dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setIcon(R.drawable.alertdialog).create();
        dialog.show();
    }

    /**
     * Shows the followed look only when the response carries a userid exactly 36 characters long;
     * any other response leaves the button unchanged.
     */
    @Override
    public void queryConcernCallback(ConcernUserBean bean) {
        if((bean != null) && (bean.getData() != null) && (bean.getData().getUserid() != null) && bean.getData().getUserid().length() == 36){
            btn_concern_other.setText("已关注");
            btn_concern_other.setBackgroundResource(R.drawable.button_edge);
        }
    }

    /**
     * The button label is the follow state that concernAction reads, so the texts set by this
     * callback and deleteConcernrelationshipCallback decide what the next click sends.
     */
    @Override
    public void insertConcernrelationshipCallback(BaseBean<NullInfo> info) {
        btn_concern_other.setText("已关注");
        btn_concern_other.setBackgroundResource(R.drawable.button_edge);
    }

    @Override
    public void deleteConcernrelationshipCallback(BaseBean<NullInfo> info) {
        btn_concern_other.setText("+关注");
        btn_concern_other.setBackgroundResource(R.drawable.button_edge_orange);
    }

    /**
     * Both feedback callbacks close the bottom sheet the request came from and then confirm the
     * feedback in an alert.
     */
    @Override
    public void insertUnlikeCallback(Dialog mCameraDialog) {
        mCameraDialog.dismiss();
        showAlert("感谢您的反馈，我们会减少相应信息的推送", this);
    }

    @Override
    public void insertReportCallback(Dialog mCameraDialog) {
        mCameraDialog.dismiss();
        showAlert("感谢您的反馈，我们会及时对其信息进行审查", this);
    }

    @Override
    public void selectArticleByAuthorCallback(articleNearbyBean bean) {

        LinearLayout scrollLayout;
        LinearLayout linearLayout1;
        LinearLayout linearLayout2;
        if (bean == null || !(bean instanceof articleNearbyBean) ) {
            return;
        }
        // With state 0 and items, page advances first and then each article goes to the column
        // whose running height is lower, the left one on ties. State 1 shows a server-busy toast.
        // Anything else, including state 0 with an empty list, shows the reached-the-bottom toast
        // when page is at least 1 and leaves page as it is.
        if (bean.getState() == 0 && bean.getData().getData().size() > 0) {
            page++;
            scrollLayout = (LinearLayout) findViewById(R.id.otherPersonarticlescrollview_1);
            linearLayout1 = (LinearLayout) scrollLayout.findViewById(R.id.otherPersonarticlescroll_ll_1);
            linearLayout2 = (LinearLayout) scrollLayout.findViewById(R.id.otherPersonarticlescroll_ll_2);
            List<articleNearbyBean.DataBeanX.DataBean> data = bean.getData().getData();
            for (articleNearbyBean.DataBeanX.DataBean s : data) {
                if (ll1height <= ll2height) { // 添加条目图片
                    addImage(linearLayout1, s);
                } else {
                    addImage(linearLayout2, s);
                }
            }
        }else if (bean.getState() == 1) {
            ToastUtil.show("服务器繁忙，请稍后再试");
        }  else {
            if (page >= 1) {
                ToastUtil.show("已经到底部啦");
            }

        }
    }

    /**
     * Fills the three tab labels with their counts when state is 0. Any exception, such as a null
     * count or data, is caught and ignored, and the labels keep their current text.
     */
    @Override
    public void selectOrderCommentCountCallback(PersonPostCount count) {
        try{
            if(count.getState() == 0){
                mycomment.setText("收到评价("+ count.getData().getCount()+")");
                mytwohands.setText("闲置商品("+count.getData().getTwohandcount()+")");
                myarticletext.setText("发布文章("+count.getData().getArticlecount()+")");
            }

        }catch(Exception e){

        }
    }
    @Override
    public void querytwohandsDevicesbyOtherCallback(DeviceBeanTwohands devicebean) {
        LinearLayout scrollLayout;
        LinearLayout linearLayout1;
        LinearLayout linearLayout2;
        // Same column placement and state handling as the article callback, except that page
        // advances after the cards are added.
        if (devicebean.getState() == 0 && devicebean.getData().size() > 0) {
            scrollLayout = (LinearLayout) findViewById(R.id.otherPersonarticlescrollview_1);
            linearLayout1 = (LinearLayout) scrollLayout.findViewById(R.id.otherPersonarticlescroll_ll_1);
            linearLayout2 = (LinearLayout) scrollLayout.findViewById(R.id.otherPersonarticlescroll_ll_2);
            List<DeviceBeanTwohands.DataBean> data = devicebean.getData();
            for (DeviceBeanTwohands.DataBean s : data) {
                if (ll1height <= ll2height) { // 添加条目图片
                    addTwohands(linearLayout1, s);
                } else {
                    addTwohands(linearLayout2, s);
                }

            }
            page++;
        }else if (devicebean.getState() == 1) {
            ToastUtil.show("服务器繁忙，请稍后再试");
        }  else {
            if (page >= 1) {
                ToastUtil.show("已经到底部啦");
            }

        }
    }
    @Override
    public void selectOrderCommentCallback(OrderComment bean) {
        // Empty data shows a no-data toast and leaves page unchanged; otherwise page advances and
        // every comment is inflated and appended to ordercommentList.
        if(bean.getData().size() == 0){
            ToastUtil.show("暂无数据");
        }else{
            page++;
        }
        for(OrderComment.DataBean s :bean.getData()){
            View item ;
            item = View.inflate(this, R.layout.item_order_comment, null);
            ImageView iv_commentat1 = (ImageView)item.findViewById(R.id.iv_commentat1);
            TextView commentatperson = (TextView)item.findViewById(R.id.commentatperson);
            LinearLayout ll_info = (LinearLayout)item.findViewById(R.id.ll_info);
            TextView commentatperson3 = (TextView)item.findViewById(R.id.commentatperson3);
            TextView ordercomment_devicename = (TextView)item.findViewById(R.id.ordercomment_devicename);
            // Avatar and nickname are filled only when showpeople is "Y"; otherwise the row keeps
            // the defaults from its layout.
            if(s.getShowpeople().equals("Y")){
                ImageLoaderUtil.loadCenterCrop(s.getHeadpath(), iv_commentat1, R.mipmap.head_another,R.mipmap.head_another);
                commentatperson.setText(s.getNickname());
            }

            // A row click passes the comment id, device name, device picture and showpeople flag
            // to PinglunInfoActivity through toOrderCommentAllInfo.
            RxView.clicks(item).throttleFirst(2, TimeUnit.SECONDS).subscribe(o->toOrderCommentAllInfo(s.getId(),s.getDevicename(),s.getDevicepic(), s.getShowpeople()));
            ImageView hasicon = (ImageView)item.findViewById(R.id.hasicon);
            if("Y".equals(s.getRemark1())){
                hasicon.setVisibility(View.VISIBLE);
            }else{
                hasicon.setVisibility(View.GONE);
            }
            // Adds one 20×20 fabiaoxingxinghongse image per level point, so level 4 adds four to
            // ll_info and a level of 0 or less adds none.
            for(int i = 0;i<s.getLevel();i++){
                ImageView iv = new ImageView(this);
                iv.setLayoutParams(new RelativeLayout.LayoutParams(20,20));
                iv.setImageResource(R.mipmap.fabiaoxingxinghongse);
                ll_info.addView(iv);
            }
            commentatperson3.setText(s.getContext());
            ordercomment_devicename.setText("设备名称："+s.getDevicename());
            ordercommentList.addView(item);
        }
    }
    void toOrderCommentAllInfo(String ordercommentid, String devicename,String devicepath,String show){
        Intent intent = new Intent(PersonOtherActivity.this, PinglunInfoActivity.class);
        intent.putExtra("ordercommentid", ordercommentid);
        intent.putExtra("devicename", devicename);
        intent.putExtra("devicepath", devicepath);
        intent.putExtra("show", show);
        startActivity(intent);

    }

    /**
     * Opens a new instance of this activity for the user in the reputation data, converted into
     * the AuthorBean shape this screen reads from "bean".
     */
    @Override
    public void getUserInfobyUidCallback(Reputation reputation) {
        SearchTitleBean.DataBean.AuthorBean bean = convert(reputation.getData());
        Intent intent = new Intent(this, PersonOtherActivity.class);
        intent.putExtra("bean",bean);
        startActivity(intent);
    }
    /**
     * Copies the profile fields one to one, except date, which is set to the current time
     * formatted with Constant.dateFormat_1 rather than taken from the source.
     */
    SearchTitleBean.DataBean.AuthorBean convert(Reputation.DataBean bean){
        SearchTitleBean.DataBean.AuthorBean author = new SearchTitleBean.DataBean.AuthorBean();
        author.setDate(Constant.dateFormat_1.format(new Date()));
        author.setFans(bean.getFans());
        author.setFollow(bean.getFollow());
        author.setHeadpath(bean.getHeadpath());
        author.setId(bean.getId());
        author.setNickname(bean.getNickname());
        author.setRemark1(bean.getRemark1());
        author.setRemark2(bean.getRemark2());
        author.setReputation(bean.getReputation());
        author.setSignature(bean.getSignature());
        author.setUpdatedate(bean.getUpdatedate());
        author.setUserid(bean.getUserid());

        return author;
    }
    /**
     * Inflates one device card, appends it to the given column and adds its measured height to
     * that column's running total.
     */
    public void addTwohands(LinearLayout linearLayout, DeviceBeanTwohands.DataBean bean){
        View item ;
        item = View.inflate(this, R.layout.item_twohands_display, null);
        ImageView article_img = (ImageView)item.findViewById(R.id.article_img);
        ImageView ar_headpath = (ImageView) item.findViewById(R.id.ar_headpath);
        ImageView ar_heart = (ImageView) item.findViewById(R.id.ar_heart);
        ImageView havevideoflag = (ImageView) item.findViewById(R.id.havevideoflag);
        ImageView shangjiaqingkuang = (ImageView) item.findViewById(R.id.shangjiaqingkuang);
        // resolution "V" shows the video badge; colour "A" selects mipmap shangjiazhong and any
        // other value yixiajia.
        if(bean.getResolution().equals("V")){
            havevideoflag.setVisibility(View.VISIBLE);
        }
        if(bean.getColour().equals("A")){
            shangjiaqingkuang.setImageResource(R.mipmap.shangjiazhong);
        }else{
            shangjiaqingkuang.setImageResource(R.mipmap.yixiajia);
        }
        TextView url = (TextView) item.findViewById(R.id.urlimage);
        TextView ar_title = (TextView)item.findViewById(R.id.ar_title);
        TextView ar_nickname = (TextView)item.findViewById(R.id.ar_nickname_person);
        TextView ar_likeamount = (TextView)item.findViewById(R.id.ar_likeamount);
        TextView like_flag = (TextView)item.findViewById(R.id.like_flag_display);
        TextView distance_ar = (TextView)item.findViewById(R.id.distance_ar);
        // The cover height is 300 plus a random 0 to 149, so it lies between 300 and 449 pixels.
        int random = new Random().nextInt(150);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) article_img.getLayoutParams();
        layoutParams.height = 300+random;
        article_img.setLayoutParams(layoutParams);
        article_img.setTag(R.string.image_top);
        // The image_text tag holds the picture URL and the urlimage text keeps a copy.
        // checkVisibility_f replaces the tag with "1" when it blanks the image and later redraws
        // it from the text.
        article_img.setTag(R.string.image_text,bean.getDevicePicture());
        url.setText(bean.getDevicePicture());
        ImageUtils.drawImage(bean.getDevicePicture(),article_img);

        // Every device card shows the profile owner's avatar and nickname from the Intent bean,
        // not values taken from the device item.
        SearchTitleBean.DataBean.AuthorBean mainbean = (SearchTitleBean.DataBean.AuthorBean)getIntent().getExtras().get("bean");
        UserInfoUtil.getUserInfo();
        ImageLoaderUtil.loadCircle(mainbean.getHeadpath(), ar_headpath, R.mipmap.head_another,R.mipmap.head_another);

        ar_nickname.setText(mainbean.getNickname());
        ar_title.setText(bean.getDeviceName());
        distance_ar.setText("￥"+bean.getDevicePrice());

        RxView.clicks(article_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->toDevice(bean.getDeviceId()));

        // Measuring with UNSPECIFIED specs gives the card's natural height before it is attached.
        // The top and bottom tags then record its span in the column: a 420 px card added to a
        // left column at 800 gets top 800 and bottom 1220.
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = item.getMeasuredHeight();
        // 临时记录top和bottom
        if (linearLayout.getId() == R.id.otherPersonarticlescroll_ll_1) {
            // The column is chosen by view id: only otherPersonarticlescroll_ll_1 updates
            // ll1height, and any other layout counts toward ll2height.
            item.setTag(R.string.image_top, ll1height);
            item.setTag(R.string.image_bottom, ll1height + height);
            ll1height += height;
        } else {
            item.setTag(R.string.image_top, ll2height);
            item.setTag(R.string.image_bottom, ll2height + height);
            ll2height += height;
        }
        linearLayout.addView(item);
    }
    void toDevice(String deviceid){
        Intent intent = new Intent(PersonOtherActivity.this, TwoHandsDeviceShowActivity.class);
        intent.putExtra("deviceid", deviceid);
        startActivity(intent);
    }
    /**
     * Article counterpart of addTwohands, with the same random cover height, URL tags and column
     * bookkeeping. It adds a video badge when havevideo is "Y", uses the article's own avatar and
     * nickname, and shows either likes or distance.
     */
    public void addImage(LinearLayout linearLayout, articleNearbyBean.DataBeanX.DataBean s) {
        View item ;
        item = View.inflate(this, R.layout.item_article_display, null);
        ImageView article_img = (ImageView)item.findViewById(R.id.article_img);
        ImageView ar_headpath = (ImageView) item.findViewById(R.id.ar_headpath);
        ImageView ar_heart = (ImageView) item.findViewById(R.id.ar_heart);
        ImageView havevideoflag = (ImageView) item.findViewById(R.id.havevideoflag);
        if(s.getHavevideo().equals("Y")){
            havevideoflag.setVisibility(View.VISIBLE);
        }
        TextView url = (TextView) item.findViewById(R.id.urlimage);
        TextView ar_title = (TextView)item.findViewById(R.id.ar_title);
        TextView ar_nickname = (TextView)item.findViewById(R.id.ar_nickname_person);
        TextView ar_likeamount = (TextView)item.findViewById(R.id.ar_likeamount);
        TextView like_flag = (TextView)item.findViewById(R.id.like_flag_display);
        TextView distance_ar = (TextView)item.findViewById(R.id.distance_ar);
        int random = new Random().nextInt(150);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) article_img.getLayoutParams();
        layoutParams.height = 300+random;
        article_img.setLayoutParams(layoutParams);
        article_img.setTag(R.string.image_top);
        article_img.setTag(R.string.image_text,s.getCoverPic());
        url.setText(s.getCoverPic());
        ImageUtils.drawImage(s.getCoverPic(),article_img);

        ImageUtils.drawImageHead(s.getHeadpath(),ar_headpath);

        // A non-null distance replaces the heart and like count with the distance in km. Otherwise
        // a non-null concerned marks the article as liked, giving a red heart and like_flag "0",
        // which likeamount reads as already liked.
        if (s.getDistance() != null) {
            ar_heart.setVisibility(View.INVISIBLE);
            ar_likeamount.setVisibility(View.INVISIBLE);
            distance_ar.setVisibility(View.VISIBLE);
            distance_ar.setText(s.getDistance()+"km");
        }else if(s.getConcerned() != null){
            Picasso.with(this).load(R.mipmap.heart).error(R.mipmap.heart).into(ar_heart);
            like_flag.setText("0");
        }

        ar_nickname.setText(s.getNickname());
        ar_title.setText(s.getTitle());

        // Likes below 10000 show as digits, otherwise as integer ten-thousands plus 万+, so 10000
        // shows "1万+" here while the header counters show it as "10000".
        if(s.getLikeamount() < 10000) {
            ar_likeamount.setText(s.getLikeamount() + "");
        }else{
            ar_likeamount.setText(s.getLikeamount()/10000 + "万+");
        }

        // A cover click opens the article; a heart click toggles the like, using the hidden
        // like_flag text as its state.
        RxView.clicks(article_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->toarticle(s.getId(), like_flag));
        RxView.clicks(ar_heart).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->likeamount(s.getId(), like_flag, ar_heart, ar_likeamount));


        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = item.getMeasuredHeight();
        // 临时记录top和bottom
        if (linearLayout.getId() == R.id.otherPersonarticlescroll_ll_1) {
            item.setTag(R.string.image_top, ll1height);
            item.setTag(R.string.image_bottom, ll1height + height);
            ll1height += height;
        } else {
            item.setTag(R.string.image_top, ll2height);
            item.setTag(R.string.image_bottom, ll2height + height);
            ll2height += height;
        }
        linearLayout.addView(item);
    }
    void toarticle(String id, TextView like_flag){
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("id", id);
        if(id.contains(".")){
            Intent intent_url = new Intent(this, CouponActivity.class);//打开优惠券
            intent_url.putExtra("url","http://"+id);
            startActivity(intent_url);
        }else{
            startActivity(intent);
        }

    }
    /**
     * like_flag "1" means not yet liked. Then it sends addLikeAmount with HomepageActivity.imei,
     * shows the red heart, adds one to the shown count and sets the flag to "0". Otherwise it
     * sends minusLikeAmount, shows the grey heart, and subtracts one and sets the flag to "1" only
     * when the shown count parses to a positive int. A count shown as "2万+" fails to parse; the
     * exception is printed and the text stays. When unliking, the flag then also stays "0".
     */
    void likeamount(String id, TextView like_flag, ImageView ar_heart, TextView ar_likeamount){//like_flag为0表示已点赞
        if(like_flag.getText().toString().equals("1")){
            getPresenter().addLikeAmount(id, HomepageActivity.imei);
            Picasso.with(this).load(R.mipmap.heart).error(R.mipmap.heart).into(ar_heart);
            String ar_likeamount_temp= "";
            try {
                ar_likeamount_temp = ar_likeamount.getText().toString();
                ar_likeamount.setText((Integer.valueOf(ar_likeamount_temp)+1)+"");
            } catch (Exception e) {
                e.printStackTrace();
            }
            like_flag.setText("0");
        }else{
            getPresenter().minusLikeAmount(id, HomepageActivity.imei);
            Picasso.with(this).load(R.mipmap.greyheart).error(R.mipmap.greyheart).into(ar_heart);
            String ar_likeamount_temp= "";
            try {
                ar_likeamount_temp = ar_likeamount.getText().toString();
                if(Integer.valueOf(ar_likeamount_temp)>0){
                    ar_likeamount.setText((Integer.valueOf(ar_likeamount_temp)-1)+"");
                    like_flag.setText("1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Follow state is read from the button label: text containing 已关注 sends
     * deleteConcernrelationship, anything else sends insertConcernrelationship, and the label only
     * changes when the matching callback arrives. A logged-out viewer gets the login prompt
     * instead.
     */
    public void concernAction(SearchTitleBean.DataBean.AuthorBean mainbean){
        if(UserInfoUtil.isLogin()){
            if(btn_concern_other.getText().toString().contains("已关注")){
                getPresenter().deleteConcernrelationship(mainbean.getUserid());
            }else{
                getPresenter().insertConcernrelationship(mainbean.getUserid());
            }
        }else{
            showAlertLogin("先登录再关注吧！", this);
        }
    }
    /**
     * Counts as logged in only if getUserInfo(), its data and its uid are all non-null, and a user
     * cannot report themselves. The dialog is passed along so insertReportCallback can dismiss it.
     */
    public void insertReport(String targetuid, Dialog mCameraDialog){
        if(UserInfoUtil.getUserInfo() == null || UserInfoUtil.getUserInfo().data == null || UserInfoUtil.getUserInfo().data.uid == null){
            showAlertLogin("先登录再举报吧！", this);
        }else if(!UserInfoUtil.getUserInfo().data.uid.equals(targetuid)){
            getPresenter().insertReport(targetuid, mCameraDialog);
        }else{
            ToastUtil.show("你确定要举报你自己么...");
        }
    }
    /**
     * Applies the same login and self checks as insertReport before sending the not-interested
     * request.
     */
    public void insertUnlike(String authorid, Dialog mCameraDialog){
        if(UserInfoUtil.getUserInfo() == null || UserInfoUtil.getUserInfo().data == null || UserInfoUtil.getUserInfo().data.uid == null){
            showAlertLogin("先登录再操作吧！", this);
        }else if(!UserInfoUtil.getUserInfo().data.uid.equals(authorid)){
            getPresenter().insertUnlike(authorid, mCameraDialog);
        }else{
            ToastUtil.show("你确定你不喜欢自己么...");
        }
    }
    /**
     * Measures the container with UNSPECIFIED specs and then runs checkVisibility_f over both
     * columns with the same top, bottom and name.
     */
    public void checkVisibility(int top, int bottom, String name) {
        LinearLayout scrollLayout;
        LinearLayout linearLayout1;
        LinearLayout linearLayout2;
        scrollLayout = (LinearLayout) findViewById(R.id.otherPersonarticlescrollview_1);
        scrollLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        linearLayout1 = (LinearLayout) scrollLayout
                .findViewById(R.id.otherPersonarticlescroll_ll_1);
        linearLayout2 = (LinearLayout) scrollLayout
                .findViewById(R.id.otherPersonarticlescroll_ll_2);
        checkVisibility_f(linearLayout1,top,bottom, name);
        checkVisibility_f(linearLayout2,top,bottom, name);
    }
    /**
     * Every child must carry the Integer image_top and image_bottom tags set by addImage or
     * addTwohands. When name equals unqiuename, a child whose bottom lies above top gets the
     * ic_whiteimg placeholder and the tag "1", and any other child tagged "1" is redrawn from its
     * urlimage text with its URL tag restored. bottom is not used. Example: with top 2000, a child
     * spanning 800 to 1220 is blanked and one spanning 1900 to 2300 is kept or reloaded.
     */
    void checkVisibility_f(LinearLayout ll, int top, int bottom, String name){
        for(int i=0; i<ll.getChildCount();i++) { //当前未显示的设置底色
            if(name.equals(unqiuename)){
                View child = ll.getChildAt(i);
                int childTop = (int) child.getTag(R.string.image_top);
                int childBottom = (int) child.getTag(R.string.image_bottom);
                TextView url = (TextView) child.findViewById(R.id.urlimage);
                ImageView article_img = (ImageView) child.findViewById(R.id.article_img);
                if(childBottom<top){
                    article_img.setTag(R.string.image_text,"1");
                    article_img.setImageResource(R.mipmap.ic_whiteimg);
                }else{
                    if(((String)article_img.getTag(R.string.image_text)).equals("1")){
                        ImageUtils.drawImage(url.getText().toString(),article_img);
                        article_img.setTag(R.string.image_text,url.getText().toString());
                    }
                }
            }
        }
    }
}
