/*
 * Shows search results for one keyword across five tabs: an overview of topics, authors and
 * articles; a two-column article list; a topic list; a user list; and a placeholder tab. init
 * reads the "name" and "title" extras and asks the presenter for the overview. Each presenter
 * callback builds rows or cards and adds them to containers found by id. Switching tabs clears
 * those containers in resetbackground, resets the paging counters and sends a new query. The
 * fields fregmentFlag, page, articlepage, ll1height and ll2height carry the state between the tab
 * switches, the queryMore* calls and the callbacks, and follow buttons go through a login check
 * before the presenter is called.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.jalvazo.big.rentingmachine.bean.allTypeInfo;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.common.view.ScrollViewExt;
import com.jalvazo.big.rentingmachine.ui.common.view.ScrollViewExtArticle;
import com.jalvazo.big.rentingmachine.ui.common.view.ScrollViewExtUser;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.CouponActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TopicViewActivity;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonSearchAllInfoPageContract;
import com.jalvazo.big.rentingmachine.ui.person.presenter.PersonSearchAllInfoPagePresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.SoftHideKeyBoardUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Implements the contract's View callbacks and holds the state of whichever tab is active. Every
 * callback appends views, so each tab switch must clear the containers before it queries again.
 */
public class PersonSearchAllInfoPageActivity extends BaseActivity<PersonSearchAllInfoPageContract.View, PersonSearchAllInfoPageContract.Presenter> implements PersonSearchAllInfoPageContract.View {

    /**
     * Back label; a click finishes the activity.
     */
    @BindView(R.id.textview_back_searchpage_page)
    TextView textview_back_searchpage;

    /**
     * Search box that shows the current title. Pressing the keyboard's search action replaces the
     * keyword and reloads the overview.
     */
    @BindView(R.id.edittext_seeoallinformation_page)
    EditText edittext_seeoallinformation_page;

    /**
     * tv1 to tv5 are the five tab labels. The active one is drawn bold.
     */
    @BindView(R.id.topic_searchuser_1)
    TextView tv1;

    @BindView(R.id.topic_searchuser_2)
    TextView tv2;

    @BindView(R.id.topic_searchuser_3)
    TextView tv3;

    @BindView(R.id.topic_searchuser_4)
    TextView tv4;

    @BindView(R.id.topic_searchuser_5)
    TextView tv5;

    /**
     * tvt1 to tvt5 are the strips under the tab labels. The active tab's strip turns orange and
     * the others are reset to white.
     */
    @BindView(R.id.topic_t_searchuser_1)
    TextView tvt1;

    @BindView(R.id.topic_t_searchuser_2)
    TextView tvt2;

    @BindView(R.id.topic_t_searchuser_3)
    TextView tvt3;

    @BindView(R.id.topic_t_searchuser_4)
    TextView tvt4;

    @BindView(R.id.topic_t_searchuser_5)
    TextView tvt5;

    /**
     * Sent together with titleM as the search terms of every presenter query. Both start from the
     * intent extras, and toRefresh sets both to the same typed keyword.
     */
    private String nameM = "";
    private String titleM = "";

    /**
     * Active tab: 1 overview, 2 articles, 3 topics, 4 users, 5 placeholder. toRefresh sets it to 0
     * so that showOverviewTab, which ignores the tab that is already active, still runs.
     */
    int fregmentFlag = 1;


    /**
     * Next article page to request. It is raised only when an article response has state 0 and a
     * non-empty list, so an empty or failed response makes the next call ask for the same page
     * again.
     */
    int articlepage =1;

    /**
     * Running heights, in pixels, of the two article columns. addImage adds each card's measured
     * height, queryArticleInfoCallback uses them to pick the shorter column, and resetbackground
     * sets both back to 0 when it empties the columns.
     */
    int ll1height = 0;
    int ll2height = 0;

    /**
     * Static, so every instance of this activity shares it. checkVisibility_f does its work only
     * when the name it is given equals this value.
     */
    public static String unqiuename = "";


    /**
     * Creates the presenter that receives this view's queries and follow or unfollow requests.
     */
    @Override
    protected PersonSearchAllInfoPageContract.Presenter initPresenter() {
        return new PersonSearchAllInfoPagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_otherinfo;
    }

    /**
     * The launching intent must carry an extras bundle. With none, bundle1 is null and reading
     * "name" throws. The overview query starts before the tab clicks are wired, while fregmentFlag
     * is still 1.
     */
    @Override
    protected void init(Bundle bundle) {
        // throttleFirst passes the first click and drops any others within one second, so a double
        // tap runs finish only once. Every clickable view in this class uses the same one-second
        // throttle.
        RxView.clicks(textview_back_searchpage).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> finish());

        //初始化数据
        Bundle bundle1 = getIntent().getExtras();
        // Both extras are cast to String, so an extra of another type throws ClassCastException,
        // and a missing one leaves the field null.
        nameM = (String) bundle1.get("name");
        titleM = (String) bundle1.get("title");

        // The title is put in the search box so the user can edit it and search again.
        edittext_seeoallinformation_page.setText(titleM);

        // queryInfoCallback builds the overview and then asks for the first article page itself.
        getPresenter().queryInfo(nameM, titleM);


        initView();

    }


    /**
     * Rebuilds the overview unless it is already the active tab. After a clear it queries again,
     * and queryInfoCallback then chains the article request.
     */
    void showOverviewTab() {
        if (fregmentFlag != 1) {
            resetbackground(tv1, tvt1, tv2, tvt2, tv3, tvt3, tv4, tvt4, tv5, tvt5);
            tvt1.setBackgroundColor(getResources().getColor(R.color.orange));
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fregmentFlag = 1;
            // Both counters go back to 1 because the containers were just emptied, and the list
            // callbacks build a fresh list only when page is 1.
            page = 1;
            articlepage = 1;
            getPresenter().queryInfo(nameM, titleM);
        }
    }

    /**
     * Article tab. Results arrive in queryArticleInfoCallback, which fills the two column layouts.
     * Clicking the already active tab does nothing.
     */
    void showArticleTab() {
        if (fregmentFlag != 2) {
            resetbackground(tv1, tvt1, tv2, tvt2, tv3, tvt3, tv4, tvt4, tv5, tvt5);
            tvt2.setBackgroundColor(getResources().getColor(R.color.orange));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            page = 1;
            articlepage = 1;
            // The flag is set before the query is sent, so queryMoreInfo sends later article
            // requests with articlepage.
            fregmentFlag = 2;
            //展示文章界面
            getPresenter().queryArticleInfo(null, nameM, titleM, articlepage, number);
        }
    }

    /**
     * Topic tab. searchTopic asks for page 1, and queryTopicListInfoCallback builds a new
     * scrolling list because page is 1.
     */
    void showTopicTab() {
        if (fregmentFlag != 3) {
            resetbackground(tv1, tvt1, tv2, tvt2, tv3, tvt3, tv4, tvt4, tv5, tvt5);
            tvt3.setBackgroundColor(getResources().getColor(R.color.orange));
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fregmentFlag = 3;
            page = 1;
            articlepage = 1;
            searchTopic();
        }
    }


    /**
     * User tab. Like the topic tab, it resets page so that the user callback builds a new list
     * instead of appending to an old one.
     */
    void showUserTab() {
        if (fregmentFlag != 4) {
            resetbackground(tv1, tvt1, tv2, tvt2, tv3, tvt3, tv4, tvt4, tv5, tvt5);
            tvt4.setBackgroundColor(getResources().getColor(R.color.orange));
            tv4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fregmentFlag = 4;
            page = 1;
            articlepage = 1;
            searchUsersInfo();
        }
    }

    /**
     * Fifth tab: sends no query and only shows the "noinfo" placeholder.
     */
    void showEmptyTab() {
        if (fregmentFlag != 5) {
            resetbackground(tv1, tvt1, tv2, tvt2, tv3, tvt3, tv4, tvt4, tv5, tvt5);
            tvt5.setBackgroundColor(getResources().getColor(R.color.orange));
            tv5.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fregmentFlag = 5;
            page = 1;
            articlepage = 1;
            // The container was just cleared by resetbackground, so exactly one placeholder is
            // shown after the switch.
            LinearLayout ll_below = (LinearLayout) findViewById(R.id.fregment_default);
            LinearLayout ll = (LinearLayout) View.inflate(PersonSearchAllInfoPageActivity.this, R.layout.noinfo, null);
            ll_below.addView(ll);
        }
    }


    //恢复背景
    void resetbackground(TextView tv0, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7, TextView tv8, TextView tv9) {

        // Callers pass label and strip pairs (tv1, tvt1, tv2, tvt2, …). Here even positions are
        // labels, set to a normal typeface, and odd positions are strips, set to white. The column
        // heights are zeroed with the columns so that the shorter-column choice starts again from
        // empty columns.
        ll1height = 0;
            ll2height = 0;

        tv1.setBackgroundColor(getResources().getColor(R.color.white));
        tv3.setBackgroundColor(getResources().getColor(R.color.white));
        tv5.setBackgroundColor(getResources().getColor(R.color.white));
        tv7.setBackgroundColor(getResources().getColor(R.color.white));
        tv9.setBackgroundColor(getResources().getColor(R.color.white));
        tv0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv8.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // The two article columns and the shared container are all emptied, whatever the tab. Any
        // callback that arrives later adds its views to empty containers.
        LinearLayout ll_1 = (LinearLayout) findViewById(R.id.ascroll_ll_1);
        LinearLayout ll_2 = (LinearLayout) findViewById(R.id.ascroll_ll_2);

        LinearLayout ll_below = (LinearLayout) findViewById(R.id.fregment_default);
        ll_1.removeAllViews();
        ll_2.removeAllViews();
        ll_below.removeAllViews();
    }

    /**
     * Asks for page 1 even though callers have already reset page. queryTopicListInfoCallback then
     * sees page 1, builds the list and moves page to 2.
     */
    void searchTopic() {
        page = 1;
        getPresenter().queryTopicListInfo(nameM,titleM,1,number);
    }

    /**
     * Same as searchTopic for the user list. The response goes to queryUserListInfoCallback.
     */
    void searchUsersInfo() {
        page = 1;
        getPresenter().queryUserListInfo(nameM,titleM,1,number);

    }

    /**
     * Copies the same twelve fields that convert copies into the AuthorBean type, so
     * PersonOtherActivity gets the same "bean" extra whether it is opened from a user row or from
     * an overview avatar.
     */
    void toOtherPerson(ReputationConcernUserBean.DataBean bean) {
        Intent intent = new Intent(PersonSearchAllInfoPageActivity.this, PersonOtherActivity.class);
        SearchTitleBean.DataBean.AuthorBean bean2 = new SearchTitleBean.DataBean.AuthorBean();
        bean2.setUserid(bean.getUserid());
        bean2.setUpdatedate(bean.getUpdatedate());
        bean2.setSignature(bean.getSignature());
        bean2.setReputation(bean.getReputation());
        bean2.setRemark2(bean.getRemark2());
        bean2.setRemark1(bean.getRemark1());
        bean2.setNickname(bean.getNickname());
        bean2.setId(bean.getId());
        bean2.setHeadpath(bean.getHeadpath());
        bean2.setFollow(bean.getFollow());
        bean2.setFans(bean.getFans());
        bean2.setDate(bean.getDate());
        intent.putExtra("bean", bean2);
        startActivity(intent);

    }

    /**
     * With page 1, builds a new ScrollViewExtUser holding a vertical list and adds it to
     * fregment_default. Otherwise it appends rows to the list already there. For example, a tab
     * switch sets page to 1, this callback builds the list and sets page to 2, queryMoreUsers asks
     * for page 2, and the next call appends and sets page to 3.
     */
    @Override
    public void queryUserListInfoCallback(ReputationConcernUserBean response) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fregment_default);
        // page is raised before the rows are built, so the next queryMoreUsers asks for the
        // following page.
        if (page == 1) {
            page += 1;
            // Both the scroll view and its inner list fill the container.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ScrollViewExtUser scrollViewExt = new ScrollViewExtUser(PersonSearchAllInfoPageActivity.this);

            LinearLayout linearLayout_x = new LinearLayout(PersonSearchAllInfoPageActivity.this);
            linearLayout_x.setOrientation(LinearLayout.VERTICAL);
            linearLayout_x.setLayoutParams(layoutParams1);
            scrollViewExt.setLayoutParams(layoutParams1);

            // An empty first page shows the placeholder inside the scroll list. The loop below
            // then adds nothing.
            if (response.getData().size() == 0) {
                LinearLayout ll = (LinearLayout) View.inflate(PersonSearchAllInfoPageActivity.this, R.layout.noinfo, null);
                linearLayout_x.addView(ll);
            }

            for (ReputationConcernUserBean.DataBean dataBean : response.getData()) {
                RelativeLayout relativeLayout1 = (RelativeLayout) View.inflate(PersonSearchAllInfoPageActivity.this, R.layout.item_topic_list_concern, null);
                ImageView imageView = (ImageView) relativeLayout1.findViewById(R.id.topic_name_item_image_concern);
                // Clicking an avatar opens that user's profile through toOtherPerson.
                RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                    toOtherPerson(dataBean);
                });
                ImageLoaderUtil.loadCenterCrop(dataBean.getHeadpath(), imageView, R.mipmap.jinghao_orange, R.mipmap.jinghao_orange);
                TextView textView1 = (TextView) relativeLayout1.findViewById(R.id.topic_name_item_text1_concern);
                textView1.setText(dataBean.getNickname());
                TextView textView2 = (TextView) relativeLayout1.findViewById(R.id.topic_name_item_text2_concern);
                textView2.setText("粉丝：" + dataBean.getFans());
                TextView textView3 = (TextView) relativeLayout1.findViewById(R.id.concern_topic_search);
                // A non-null getF marks a user who is already followed. The button then starts
                // with the "已关注" label and the orange background.
                if (dataBean.getF() != null) {
                    textView3.setText("已关注");
                    textView3.setBackgroundResource(R.drawable.button_edge_orange);
                }

                // The handler reads the label when it is clicked, not when it is bound. After a
                // callback changes the label, the next click does the opposite action.
                if (textView3.getText().toString().contains("已")) {
                    RxView.clicks(textView3).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                        // The target's getUserid is passed as concernid to the follow and unfollow
                        // calls.
                        concernUserAction(dataBean.getUserid(), textView3);
                    });
                } else {
                    RxView.clicks(textView3).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                        concernUserAction(dataBean.getUserid(), textView3);
                    });
                }

                linearLayout_x.addView(relativeLayout1);
            }

            scrollViewExt.addView(linearLayout_x);
            linearLayout.addView(scrollViewExt);

        } else {
            // A later page with no rows adds nothing but still raises page.
            page += 1;
            // Depends on the first-page branch having put the ScrollViewExtUser as the container's
            // first child. Any other first child makes this cast throw.
            ScrollViewExtUser scrollViewExt = (ScrollViewExtUser) linearLayout.getChildAt(0);
            LinearLayout linearLayout_x = (LinearLayout) scrollViewExt.getChildAt(0);
            for (ReputationConcernUserBean.DataBean dataBean : response.getData()) {
                RelativeLayout relativeLayout1 = (RelativeLayout) View.inflate(PersonSearchAllInfoPageActivity.this, R.layout.item_topic_list_concern, null);
                ImageView imageView = (ImageView) relativeLayout1.findViewById(R.id.topic_name_item_image_concern);
                RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                    toOtherPerson(dataBean);
                });

                ImageLoaderUtil.loadCenterCrop(dataBean.getHeadpath(), imageView, R.mipmap.jinghao_orange, R.mipmap.jinghao_orange);

                TextView textView1 = (TextView) relativeLayout1.findViewById(R.id.topic_name_item_text1_concern);
                textView1.setText(dataBean.getNickname());
                TextView textView2 = (TextView) relativeLayout1.findViewById(R.id.topic_name_item_text2_concern);
                textView2.setText("粉丝：" + dataBean.getFans());
                TextView textView3 = (TextView) relativeLayout1.findViewById(R.id.concern_topic_search);
                if (dataBean.getF() != null) {
                    textView3.setText("已关注");
                    textView3.setBackgroundResource(R.drawable.button_edge_orange);
                }
                // Same label-driven wiring as on the first page, so appended rows behave like the
                // first ones.
                if (textView3.getText().toString().contains("已")) {
                    RxView.clicks(textView3).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                        concernUserAction(dataBean.getUserid(), textView3);
                    });
                } else {
                    RxView.clicks(textView3).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                        concernUserAction(dataBean.getUserid(), textView3);
                    });
                }

                linearLayout_x.addView(relativeLayout1);
            }
        }
    }

    /**
     * Sets the followed label and orange background directly; the response's contents are not
     * read.
     */
    @Override
    public void insertConcernrelationshipCallback(BaseBean<NullInfo> response, TextView textView) {
        textView.setText("已关注");
        textView.setBackgroundResource(R.drawable.button_edge_orange);
    }

    /**
     * Restores the "+关注" label and white background after an unfollow succeeds.
     */
    @Override
    public void deleteConcernrelationshipCallback(BaseBean<NullInfo> response, TextView textView) {
        textView.setText("+关注");
        textView.setBackgroundResource(R.drawable.edit_bg_white);
    }

    /**
     * State 0 with items raises articlepage and adds each card to a column. State 1 shows a "busy"
     * toast. Any other outcome, including state 0 with an empty list, shows the end-of-list toast.
     */
    @Override
    public void queryArticleInfoCallback(articleNearbyBean articleNearbyBean) {
        if (articleNearbyBean != null && (articleNearbyBean instanceof articleNearbyBean)) {
            if (articleNearbyBean.getState() == 0 && articleNearbyBean.getData().getData().size() > 0){
                articlepage++;
                // The article columns sit inside fregment_default_1, which is separate from the
                // fregment_default container used by the other tabs.
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fregment_default_1);
                LinearLayout ll_1 = (LinearLayout) linearLayout.findViewById(R.id.ascroll_ll_1);
                LinearLayout ll_2 = (LinearLayout) linearLayout.findViewById(R.id.ascroll_ll_2);
                // addImage updates the column heights, so each card's choice sees the cards placed
                // before it. For example, with both heights at 0 card A (500) goes to column 1,
                // card B (420) goes to column 2, and card C goes to column 2 because 500 > 420.
                // Ties go to column 1.
                for (articleNearbyBean.DataBeanX.DataBean bean : articleNearbyBean.getData().getData()) {
                    if (ll1height <= ll2height) {
                        addImage(ll_1, bean);
                    } else {
                        addImage(ll_2, bean);
                    }
                }

            }else if (articleNearbyBean.getState() == 1){
                ToastUtil.show("服务器繁忙，请稍后再试");
            }else if(page >= 1){
                ToastUtil.show("已经到底部啦");
            }
        }
    }


    /**
     * Builds one article card, gives its image a random height, and records the card's top and
     * bottom offsets within the target column for checkVisibility_f.
     */
    public void addImage(LinearLayout linearLayout, final articleNearbyBean.DataBeanX.DataBean bean) {
        ScrollViewExtArticle scrollViewExtArticle = (ScrollViewExtArticle)findViewById(R.id.ghyj);
        View view = View.inflate(PersonSearchAllInfoPageActivity.this, R.layout.item_article_display, null);
        ImageView article_img = (ImageView) view.findViewById(R.id.article_img);
        ImageView ar_headpath = (ImageView) view.findViewById(R.id.ar_headpath);
        ImageView ar_heart = (ImageView) view.findViewById(R.id.ar_heart);
        ImageView ar_havevideo = (ImageView) view.findViewById(R.id.havevideoflag);
        // getHavevideo must not be null, because equals is called on it. Only "Y" shows the video
        // badge.
        if (bean.getHavevideo().equals("Y")) {
            ar_havevideo.setVisibility(View.VISIBLE);
        }
        TextView ar_title = (TextView) view.findViewById(R.id.ar_title);
        TextView ar_nickname_person = (TextView) view.findViewById(R.id.ar_nickname_person);
        TextView ar_likeamount = (TextView) view.findViewById(R.id.ar_likeamount);
        TextView ar_like_flag = (TextView) view.findViewById(R.id.like_flag_display);
        TextView ar_distance = (TextView) view.findViewById(R.id.distance_ar);
        TextView urlimage = (TextView) view.findViewById(R.id.urlimage);

        // nextInt(150) returns 0 to 149, so the image height is 300 to 449 px. For example, 87
        // gives 387. The random heights make the two columns uneven.
        Random rand = new Random();
        int randOne = rand.nextInt(150);
        RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) article_img.getLayoutParams();
        params0.height = randOne + 300;
        article_img.setLayoutParams(params0);

        // The plain tag holds the image_top resource id. The keyed image_text tag holds the cover
        // URL, and checkVisibility_f later replaces it with "1" while the image is blanked.
        article_img.setTag(R.string.image_top);
        article_img.setTag(R.string.image_text, bean.getCoverPic());
        // The urlimage text keeps the cover URL so that checkVisibility_f can reload the image
        // after blanking it.
        urlimage.setText(bean.getCoverPic());
        ImageUtils.drawImage(bean.getCoverPic(), article_img);
        ImageUtils.drawImageHead(bean.getHeadpath(), ar_headpath);

        //有距离时只显示距离，否则已关注时显示爱心
        if (bean.getDistance() != null) {
            ar_heart.setVisibility(View.INVISIBLE);
            ar_likeamount.setVisibility(View.INVISIBLE);
            ar_distance.setVisibility(View.VISIBLE);
            ar_distance.setText(bean.getDistance() + "km");
        }else {
            if (bean.getConcerned() != null){
                Picasso.with(PersonSearchAllInfoPageActivity.this).load(R.mipmap.heart).error(R.mipmap.heart).into(ar_heart);
                ar_like_flag.setText("0");
            }
        }

        ar_nickname_person.setText(bean.getNickname());
        ar_title.setText(bean.getTitle());

        // Counts under 10000 are shown as they are. Larger counts are divided by 10000 and given
        // the "万+" suffix; for example, with an integer amount, 25300 shows "2万+".
        if (bean.getLikeamount() < 10000) {
            ar_likeamount.setText("" + bean.getLikeamount());
        } else {
            ar_likeamount.setText(bean.getLikeamount() / 10000 + "万+");
        }

        //点击事件
        RxView.clicks(article_img).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
            toarticle(bean.getId(), ar_like_flag);
        });

        // Measuring with UNSPECIFIED specs gives the card's natural height, including the random
        // image height, before it is attached. That height is what the column totals add up.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = view.getMeasuredHeight();

        // Offsets are measured within the chosen column. For example, with ll1height 800 and h
        // 420, the tags are 800 and 1220, and ll1height becomes 1220.
        if (linearLayout.getId() == R.id.ascroll_ll_1) {
            view.setTag(R.string.image_top, ll1height);
            view.setTag(R.string.image_bottom, ll1height + h);
            ll1height += h;

        } else {
            view.setTag(R.string.image_top, ll2height);
            view.setTag(R.string.image_bottom, ll2height + h);
            ll2height += h;
        }
        linearLayout.addView(view);
    }

    void toarticle(String id, TextView textView) {

        Intent intent = new Intent(PersonSearchAllInfoPageActivity.this, ArticleActivity.class);
        intent.putExtra("id", id);
        if (id.contains(".")) {
            Intent intenta = new Intent(this, CouponActivity.class);
            intenta.putExtra("url", "http://" + id);
            startActivity(intenta);
        } else {
            startActivity(intent);
        }

    }

    /**
     * Asks for the current topic page, which the callback has already moved past the last page
     * loaded.
     */
    public void queryMoreTopics() {
        ToastUtil.show("查询中...");
        getPresenter().queryTopicListInfo(nameM,titleM,page,number);
    }

    /**
     * Asks for articlepage, which advances only when a non-empty article page arrives.
     */
    public void queryMoreArticles() {
        ToastUtil.show("查询中...");
        getPresenter().queryArticleInfo(null, nameM, titleM, articlepage, number);
    }


    /**
     * Asks for the current user page. queryUserListInfoCallback appends the rows because page is
     * already above 1.
     */
    public void queryMoreUsers() {
        ToastUtil.show("查询中...");
        getPresenter().queryUserListInfo(nameM,titleM,page,number);
    }

    /**
     * page is the next page for the topic and user lists, and the value 1 tells their callbacks to
     * build a new list. number is the page size sent with every list query.
     */
    int page = 1;
    int number = 10;

    /**
     * The overview and article tabs both load more articles, because the overview also ends with
     * the article columns. Flag 3 loads topics, and any other value, including 4, 5 and 0, loads
     * users.
     */
    public void queryMoreInfo() {
        ToastUtil.show("查询中...");
        if (fregmentFlag == 1 || fregmentFlag == 2) {
            getPresenter().queryArticleInfo(null, nameM, titleM, articlepage, number);
        } else if (fregmentFlag == 3) {
            getPresenter().queryTopicListInfo(nameM,titleM,page,number);
        } else {
            getPresenter().queryUserListInfo(nameM,titleM,page,number);
        }


    }

    /**
     * The "concernid" extra is added only when it is not null. The other extras are always put,
     * even if null.
     */
    public void toTopicActivity(String name, int concern, int article, String path, String concernid, String id) {
        Intent intent = new Intent(this, TopicViewActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("concern", concern);
        intent.putExtra("article", article);
        intent.putExtra("path", path);
        intent.putExtra("id", id);
        if (concernid != null) {
            intent.putExtra("concernid", concernid);
        }
        startActivity(intent);
    }

    /**
     * Same build-or-append pattern as the user callback. Here an empty later page shows the
     * end-of-list toast and leaves page unchanged, so the next request asks for that page again.
     */
    @Override
    public void queryTopicListInfoCallback(TTopicBean response) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fregment_default);
        if (page == 1) {
            page += 1;
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ScrollViewExt scrollViewExt = new ScrollViewExt(PersonSearchAllInfoPageActivity.this);

            LinearLayout linearLayout_x = new LinearLayout(PersonSearchAllInfoPageActivity.this);
            linearLayout_x.setOrientation(LinearLayout.VERTICAL);
            linearLayout_x.setLayoutParams(layoutParams1);
            scrollViewExt.setLayoutParams(layoutParams1);
            // An empty first page shows the placeholder inside the new scroll list.
            if (response.getData().size() == 0) {
                LinearLayout ll = (LinearLayout) View.inflate(PersonSearchAllInfoPageActivity.this, R.layout.noinfo, null);
                linearLayout_x.addView(ll);
            }
            for (TTopicBean.DataBean dataBean : response.getData()) {
                RelativeLayout relativeLayout1 = (RelativeLayout) View.inflate(PersonSearchAllInfoPageActivity.this, R.layout.item_topic_list_concern, null);

                ImageView imageView = (ImageView) relativeLayout1.findViewById(R.id.topic_name_item_image_concern);

                ImageLoaderUtil.loadCenterCrop(dataBean.getTopicpic(), imageView, R.mipmap.jinghao_orange, R.mipmap.jinghao_orange);


                // On the first page the whole row opens the topic. On appended pages only the
                // image does.
                RxView.clicks(relativeLayout1).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe((e) -> toTopicActivity(dataBean.getName(), dataBean.getConcern(), dataBean.getArticlenumber(), dataBean.getTopicpic(), dataBean.getConcernid(), dataBean.getId()));

                TextView textView1 = (TextView) relativeLayout1.findViewById(R.id.topic_name_item_text1_concern);
                textView1.setText(dataBean.getName());
                TextView textView2 = (TextView) relativeLayout1.findViewById(R.id.topic_name_item_text2_concern);
                textView2.setText(dataBean.getConcern() + "人关注，" + dataBean.getArticlenumber() + "篇帖子");
                TextView textView3 = (TextView) relativeLayout1.findViewById(R.id.concern_topic_search);

                if (dataBean.getConcernid() != null) {
                    textView3.setText("已关注");
                    textView3.setBackgroundResource(R.drawable.button_edge_orange);
                }
                // The "D" or "A" chosen here is captured when the row is built, but
                // concerntopicAction decides from the label at click time.
                if (textView3.getText().toString().contains("已")) {
                    RxView.clicks(textView3).throttleFirst(1, TimeUnit.SECONDS).
                            subscribe((e) -> concerntopicAction(dataBean.getConcernid(), dataBean.getId(),textView3,"D"));
                } else {
                    RxView.clicks(textView3).throttleFirst(1, TimeUnit.SECONDS).
                            subscribe((e) -> concerntopicAction(dataBean.getConcernid(), dataBean.getId(),textView3,"A"));
                }
                linearLayout_x.addView(relativeLayout1);
            }
            scrollViewExt.addView(linearLayout_x);
            linearLayout.addView(scrollViewExt);

        } else if (response.getData().size() > 0) {
            page += 1;
            ScrollViewExt scrollViewExt = (ScrollViewExt) linearLayout.getChildAt(0);
            LinearLayout linearLayout_x = (LinearLayout) scrollViewExt.getChildAt(0);
            for (TTopicBean.DataBean dataBean : response.getData()) {
                RelativeLayout relativeLayout1 = (RelativeLayout) View.inflate(PersonSearchAllInfoPageActivity.this, R.layout.item_topic_list_concern, null);
                ImageView imageView = (ImageView) relativeLayout1.findViewById(R.id.topic_name_item_image_concern);

                ImageLoaderUtil.loadCenterCrop(dataBean.getTopicpic(), imageView, R.mipmap.jinghao_orange, R.mipmap.jinghao_orange);


                RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe((e) -> toTopicActivity(dataBean.getName(), dataBean.getConcern(), dataBean.getArticlenumber(), dataBean.getTopicpic(), dataBean.getConcernid(), dataBean.getId()));


                TextView textView1 = (TextView) relativeLayout1.findViewById(R.id.topic_name_item_text1_concern);
                textView1.setText(dataBean.getName());
                TextView textView2 = (TextView) relativeLayout1.findViewById(R.id.topic_name_item_text2_concern);
                textView2.setText(dataBean.getConcern() + "人关注，" + dataBean.getArticlenumber() + "篇帖子");
                TextView textView3 = (TextView) relativeLayout1.findViewById(R.id.concern_topic_search);
                if (dataBean.getConcernid() != null) {
                    textView3.setText("已关注");
                    textView3.setBackgroundResource(R.drawable.button_edge_orange);
                }
                if (textView3.getText().toString().contains("已")) {
                    RxView.clicks(textView3).throttleFirst(1, TimeUnit.SECONDS).
                            subscribe((e) -> concerntopicAction(dataBean.getConcernid(),dataBean.getId(),textView3,"D"));
                } else {
                    RxView.clicks(textView3).throttleFirst(1, TimeUnit.SECONDS).
                            subscribe((e) -> concerntopicAction(dataBean.getConcernid(),dataBean.getId(),textView3,"A"));
                }
                linearLayout_x.addView(relativeLayout1);
            }

        } else {
            ToastUtil.show("已经到底部啦");
        }
    }


    /**
     * Wires the five tab labels and the keyboard search action. It runs after the first query has
     * been sent.
     */
    private void initView() {
        RxView.clicks(tv1).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> showOverviewTab());
        RxView.clicks(tv2).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> showArticleTab());

        RxView.clicks(tv3).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> showTopicTab());
        RxView.clicks(tv4).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> showUserTab());
        RxView.clicks(tv5).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> showEmptyTab());
        //设置软键盘的搜索监听
        edittext_seeoallinformation_page.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled. Returning true consumes it, even for blank
                // input, and other actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //刷新
                    String k = edittext_seeoallinformation_page.getText().toString().trim();

                    // A blank or whitespace-only keyword is ignored, and the keyboard stays open.
                    if (TextUtils.isEmpty(k)) {
                        return true;
                    }
                    toRefresh(k);

                    //隐藏软键盘
                    SoftHideKeyBoardUtil.hideSoftInputFromWindow(PersonSearchAllInfoPageActivity.this);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Setting fregmentFlag to 0 gets past showOverviewTab's same-tab check, so a search from the
     * overview still clears and reloads it. Name and title both become the typed keyword.
     */
    void toRefresh(String keyword) {
        fregmentFlag = 0;
        nameM = keyword;
        titleM = keyword;
        showOverviewTab();

    }

    /**
     * Shows the login prompt if the user info, its data or its uid is null. Otherwise the current
     * label decides the request: "D" when it contains "已", else "A". The flag argument is not used
     * in this choice.
     */
    public void concerntopicAction(String concernid, String id, TextView textView3,String flag) {

        if (UserInfoUtil.getUserInfo() == null || UserInfoUtil.getUserInfo().data == null || UserInfoUtil.getUserInfo().data.uid == null) {
            showAlertLogin("先登陆再关注吧", PersonSearchAllInfoPageActivity.this);

        } else {

            if (textView3.getText().toString().contains("已")) {

                getPresenter().concernTopic(concernid,id,textView3,"D");
            } else {
                getPresenter().concernTopic(concernid,id,textView3,"A");
            }

        }


    }

    /**
     * Uses the same login check as concerntopicAction. A label containing "已" sends an unfollow
     * and any other label a follow; concernid is the target's user id.
     */
    public void concernUserAction(String concernid, TextView textView3) {

        if (UserInfoUtil.getUserInfo() == null || UserInfoUtil.getUserInfo().data == null || UserInfoUtil.getUserInfo().data.uid == null) {
            showAlertLogin("先登陆再关注吧", PersonSearchAllInfoPageActivity.this);

        } else {

            if (textView3.getText().toString().contains("已")) {

                getPresenter().deleteConcernrelationship(concernid,textView3);
            } else {
                getPresenter().insertConcernrelationship(concernid,textView3);
            }

        }


    }


    /**
     * Adds views straight into fregment_default with no scroll wrapper. It adds topic rows and a
     * "view all topics" button, then a strip of up to four authors, and then asks for the first
     * article page using the current articlepage.
     */
    @Override
    public void queryInfoCallback(allTypeInfo response) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fregment_default);

        // A null topic list skips both the rows and the button. An empty, non-null list still adds
        // the button.
        if (response.getData().getTopic() != null) {
            for (allTypeInfo.DataBean.TopicBean dataBean : response.getData().getTopic()) {
                RelativeLayout relativeLayout1 = (RelativeLayout) View.inflate(PersonSearchAllInfoPageActivity.this, R.layout.item_topic_list_concern, null);
                ImageView imageView = (ImageView) relativeLayout1.findViewById(R.id.topic_name_item_image_concern);
                ImageLoaderUtil.loadCenterCrop(dataBean.getTopicpic(), imageView, R.mipmap.jinghao_orange, R.mipmap.jinghao_orange);
                RxView.clicks(relativeLayout1).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe((e) -> toTopicActivity(dataBean.getName(), dataBean.getConcern(), dataBean.getArticlenumber(), dataBean.getTopicpic(), dataBean.getConcernid(), dataBean.getId()));


                TextView textView1 = (TextView) relativeLayout1.findViewById(R.id.topic_name_item_text1_concern);
                textView1.setText(dataBean.getName());
                TextView textView2 = (TextView) relativeLayout1.findViewById(R.id.topic_name_item_text2_concern);
                textView2.setText(dataBean.getConcern() + "人关注，" + dataBean.getArticlenumber() + "篇帖子");
                TextView textView3 = (TextView) relativeLayout1.findViewById(R.id.concern_topic_search);
                if (dataBean.getConcernid() != null) {
                    textView3.setText("已关注");
                    textView3.setBackgroundResource(R.drawable.button_edge_orange);
                }
                // Same label-driven follow wiring as the topic list.
                if (textView3.getText().toString().contains("已")) {
                    RxView.clicks(textView3).throttleFirst(1, TimeUnit.SECONDS).
                            subscribe((e) -> concerntopicAction(dataBean.getConcernid(), dataBean.getId(),textView3,"D"));
                } else {
                    RxView.clicks(textView3).throttleFirst(1, TimeUnit.SECONDS).
                            subscribe((e) -> concerntopicAction(dataBean.getConcernid(), dataBean.getId(),textView3,"A"));
                }
                linearLayout.addView(relativeLayout1);
            }
            TextView tv = new TextView(PersonSearchAllInfoPageActivity.this);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(0, 20, 0, 20);
            tv.setLayoutParams(layoutParams1);
            tv.setText("查看全部话题");
            // setTextSize with a single float uses sp units.
            tv.setTextSize(20);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(getResources().getColor(R.color.white));
            tv.setTextColor(getResources().getColor(R.color.orange));
            // The button switches to the topic tab, which clears this overview and loads the full
            // topic list.
            RxView.clicks(tv).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                showTopicTab();
            });
            linearLayout.addView(tv);

        }

        // A null author list skips the strip. The layout has four fixed avatar slots, and the
        // "more users" label switches to the user tab.
        if (response.getData().getAuthor() != null) {
            LinearLayout userll = (LinearLayout) View.inflate(PersonSearchAllInfoPageActivity.this, R.layout.item_user_list, null);
            TextView tvmu = (TextView) userll.findViewById(R.id.tv_more_user_search);

            ImageView imageViewuser1 = (ImageView) userll.findViewById(R.id.iv_searchuser_1);
            ImageView imageViewuser2 = (ImageView) userll.findViewById(R.id.iv_searchuser_2);
            ImageView imageViewuser3 = (ImageView) userll.findViewById(R.id.iv_searchuser_3);
            ImageView imageViewuser4 = (ImageView) userll.findViewById(R.id.iv_searchuser_4);

            TextView textViewuser1 = (TextView) userll.findViewById(R.id.tv_searchuser_1);
            TextView textViewuser2 = (TextView) userll.findViewById(R.id.tv_searchuser_2);
            TextView textViewuser3 = (TextView) userll.findViewById(R.id.tv_searchuser_3);
            TextView textViewuser4 = (TextView) userll.findViewById(R.id.tv_searchuser_4);

            RxView.clicks(tvmu).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                showUserTab();
            });


            for (int i = 0; i < response.getData().getAuthor().size(); i++) {
                // Each author is held in a final local so that its click lambda keeps that author
                // and not the loop index.
                final allTypeInfo.DataBean.AuthorBean authorBean = (allTypeInfo.DataBean.AuthorBean) response.getData().getAuthor().get(i);
                // Only indexes 0 to 3 fill a slot, so authors after the fourth are ignored. With
                // fewer authors, the slots left over keep their layout defaults and get no click
                // handler.
                if (i == 0) {
                    RxView.clicks(imageViewuser1).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                        toPersonActivity(convert(authorBean));
                    });
                    // Picasso loads the head image cropped to a circle and shows head_another if
                    // loading fails.
                    Picasso.with(PersonSearchAllInfoPageActivity.this).load(((allTypeInfo.DataBean.AuthorBean) response.getData().getAuthor().get(i)).getHeadpath()).error(R.mipmap.head_another).transform(new CircleTransform()).into(imageViewuser1);
                    textViewuser1.setText(((allTypeInfo.DataBean.AuthorBean) response.getData().getAuthor().get(i)).getNickname());
                }
                if (i == 1) {
                    RxView.clicks(imageViewuser2).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                        toPersonActivity(convert(authorBean));
                    });
                    Picasso.with(PersonSearchAllInfoPageActivity.this).load(((allTypeInfo.DataBean.AuthorBean) response.getData().getAuthor().get(i)).getHeadpath()).error(R.mipmap.head_another).transform(new CircleTransform()).into(imageViewuser2);
                    textViewuser2.setText(((allTypeInfo.DataBean.AuthorBean) response.getData().getAuthor().get(i)).getNickname());
                }
                if (i == 2) {
                    RxView.clicks(imageViewuser3).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                        toPersonActivity(convert(authorBean));
                    });

                    Picasso.with(PersonSearchAllInfoPageActivity.this).load(((allTypeInfo.DataBean.AuthorBean) response.getData().getAuthor().get(i)).getHeadpath()).error(R.mipmap.head_another).transform(new CircleTransform()).into(imageViewuser3);
                    textViewuser3.setText(((allTypeInfo.DataBean.AuthorBean) response.getData().getAuthor().get(i)).getNickname());
                }
                if (i == 3) {
                    RxView.clicks(imageViewuser4).throttleFirst(1, TimeUnit.SECONDS).subscribe((e) -> {
                        toPersonActivity(convert(authorBean));
                    });
                    Picasso.with(PersonSearchAllInfoPageActivity.this).load(((allTypeInfo.DataBean.AuthorBean) response.getData().getAuthor().get(i)).getHeadpath()).error(R.mipmap.head_another).transform(new CircleTransform()).into(imageViewuser4);
                    textViewuser4.setText(((allTypeInfo.DataBean.AuthorBean) response.getData().getAuthor().get(i)).getNickname());
                }
            }
            linearLayout.addView(userll);

        }

        //加载文章
        getPresenter().queryArticleInfo(null, nameM, titleM, articlepage, number);

    }


    /**
     * Opens PersonOtherActivity with the converted author under the "bean" extra.
     */
    void toPersonActivity(SearchTitleBean.DataBean.AuthorBean bean) {
        Intent intent = new Intent(PersonSearchAllInfoPageActivity.this, PersonOtherActivity.class);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }


    /**
     * Copies twelve fields, field by field, between the two AuthorBean types, so the overview's
     * author type can be sent as the profile extra.
     */
    SearchTitleBean.DataBean.AuthorBean convert(allTypeInfo.DataBean.AuthorBean authorBean) {
        SearchTitleBean.DataBean.AuthorBean bean = new SearchTitleBean.DataBean.AuthorBean();
        bean.setDate(authorBean.getDate());
        bean.setFans(authorBean.getFans());
        bean.setFollow(authorBean.getFollow());
        bean.setHeadpath(authorBean.getHeadpath());
        bean.setId(authorBean.getId());
        bean.setNickname(authorBean.getNickname());
        bean.setRemark1(authorBean.getRemark1());
        bean.setRemark2(authorBean.getRemark2());
        bean.setReputation(authorBean.getReputation());
        bean.setSignature(authorBean.getSignature());
        bean.setUpdatedate(authorBean.getUpdatedate());
        bean.setUserid(authorBean.getUserid());

        return bean;
    }

    /**
     * Flips the label instead of setting it. It reads the current text, so each successful
     * callback toggles the button once between followed and "+关注".
     */
    @Override
    public void concernTopicCallback(BaseBean<NullInfo> response, TextView textView) {
        if (textView.getText().toString().contains("已")) {
            textView.setText("+关注");
            textView.setBackgroundResource(R.drawable.edit_bg_white);
        }else {
            textView.setText("已关注");
            textView.setBackgroundResource(R.drawable.button_edge_orange);
        }
    }

    /**
     * The dialog's only button opens the login screen. With the builder's default cancelable
     * setting, back or an outside touch closes it without logging in.
     */
    public void showAlertLogin(String message, final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setPositiveButton("去登陆", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginActivity.startActivity(context);
                    }
                })
                .setMessage(message)
                .setIcon(R.drawable.alertdialog)
                .create()
                .show();
    }

    /**
     * top and bottom are compared with the per-card offsets that addImage stored, so they must be
     * in the same coordinates as the column contents. Both columns are checked.
     */
    public void checkVisibility(int top,int bottom,String name) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fregment_default_1);
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int highHeight = linearLayout.getMeasuredHeight();
        LinearLayout ll_1 = (LinearLayout) linearLayout.findViewById(R.id.ascroll_ll_1);
        LinearLayout ll_2 = (LinearLayout) linearLayout.findViewById(R.id.ascroll_ll_2);
        checkVisibility_f(ll_1,top,bottom,name);
        checkVisibility_f(ll_2,top,bottom,name);
    }

    /**
     * Blanks each card whose bottom is above top and reloads blanked cards that come back into
     * range. Only the top edge is tested. Nothing happens unless name equals unqiuename.
     */
    void checkVisibility_f(LinearLayout linearLayout,int top,int bottom, String name) {

        for (int k = 0; k < linearLayout.getChildCount(); k++) {
            if (name.equals(PersonSearchAllInfoPageActivity.unqiuename)) {
                View view = linearLayout.getChildAt(k);


                // Each child must be a card built by addImage. A child without these tags makes
                // the int unboxing throw.
                int etop = (int) view.getTag(R.string.image_top);
                int ebottom = (int) view.getTag(R.string.image_bottom);
                TextView ar_url = (TextView) view.findViewById(R.id.urlimage);

                ImageView imageView = (ImageView) view.findViewById(R.id.article_img);

                // For example, a card spanning 0 to 380 with top 500 is blanked and marked "1".
                // When top later drops to 200, 380 is not below 200, so the card is reloaded.
                if (ebottom < top) {

                    imageView.setTag(R.string.image_text, "1");
                    imageView.setImageResource(R.mipmap.ic_whiteimg);
                } else {
                    // The image_text tag holds either the cover URL or "1". Only blanked cards are
                    // reloaded, so an image that is already showing is not drawn again.
                    if (((String) imageView.getTag(R.string.image_text)).equals("1")) {

                        // replace changes every ".png" in the stored URL to "zip.png" before
                        // drawing. For example, "a/b.png" becomes "a/bzip.png".
                        ImageUtils.drawImage(ar_url.getText().toString().replace(".png","zip.png"), imageView);


                        // Putting the URL back in the tag clears the "1" mark, so the card is not
                        // reloaded again until it is blanked.
                        imageView.setTag(R.string.image_text, ar_url.getText().toString());
                    }
                }
            }
        }
    }

}
