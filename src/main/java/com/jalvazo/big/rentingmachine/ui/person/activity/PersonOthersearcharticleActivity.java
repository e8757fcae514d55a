/*
 * Shows one author's articles that match a search term as a two-column staggered grid, and lets
 * the reader open or like each one. The first term and the author's uid come from the launching
 * intent. initView sends the first query, and the keyboard search action clears the grid and
 * queries again from page 1. The presenter answers through selectArticleByAuthorDetailsCallback,
 * which advances page and passes each item to addImage; addImage puts it in the shorter column and
 * records the card's vertical span as view tags. checkVisibility reads those spans to swap covers
 * above a given top for a placeholder and to reload them later.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonOthersearcharticleContract;
import com.jalvazo.big.rentingmachine.ui.person.presenter.PersonOthersearcharticlePresenter;
import com.jalvazo.big.rentingmachine.util.SoftHideKeyBoardUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class PersonOthersearcharticleActivity extends BaseActivity<PersonOthersearcharticleContract.View, PersonOthersearcharticleContract.Presenter> implements PersonOthersearcharticleContract.View {
    /**
     * Bound by the generated binding class; in init a tap on it finishes the activity.
     */
    @BindView(R.id.img_seeothersearch_textview)
    TextView img_seeothersearch_textview;
    /**
     * page is the next page to request: it starts at 1, a new search resets it to 1, and it rises
     * by one only after a successful non-empty page. number is the page size sent with every
     * request.
     */
    int page = 1;
    int number = 10;
    /**
     * Running pixel heights of the left and right columns. addImage compares them to choose a
     * column and uses them as each card's top and bottom tags, so they must be zeroed whenever the
     * columns are emptied.
     */
    int ll1height = 0, ll2height = 0;
    /**
     * Static, so it is shared by every instance; checkVisibility_f acts only when the name it is
     * given equals this value.
     */
    public static String unqiuename = "";

    @Override
    protected PersonOthersearcharticleContract.Presenter initPresenter() {
        return new PersonOthersearcharticlePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // calls finish once.
        RxView.clicks(img_seeothersearch_textview).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(a -> {
                    finish();
                });
        // Runs the first query with page 1 before the search listener is attached.
        initView();
        //右下角搜索点击
        btn_search_article.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = btn_search_article.getText().toString().trim();
                    // Stored in the field so queryMoreArticles asks for later pages with the same
                    // term.
                    searchname = name;

                    String uid = (String) getIntent().getExtras().get("uid");

                    // Both columns, both heights and page are reset so the new results replace the
                    // grid rather than append to it. If the heights were kept, new cards would get
                    // top and bottom tags offset by content that is gone.
                    LinearLayout all = (LinearLayout) findViewById(R.id.detailarticlescrollview_1);
                    LinearLayout lunpu1 = all.findViewById(R.id.detailarticlescroll_ll_1);
                    LinearLayout lunpu2 = all.findViewById(R.id.detailarticlescroll_ll_2);
                    lunpu1.removeAllViews();
                    lunpu2.removeAllViews();
                    ll1height = 0;
                    ll2height = 0;
                    page = 1;

                    // A logged-in user is identified by the account uid, anyone else by
                    // HomepageActivity.imei; initView and queryMoreArticles choose the same way.
                    if (UserInfoUtil.isLogin())
                        getPresenter().selectArticleByAuthorDetails(uid, searchname, UserInfoUtil.getNewUserInfo().data.uid, page, number);
                    else
                        getPresenter().selectArticleByAuthorDetails(uid, searchname, HomepageActivity.imei, page, number);
                    //隐藏键盘
                    SoftHideKeyBoardUtil.hideSoftInputFromWindow(PersonOthersearcharticleActivity.this);
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });
    }

    @BindView(R.id.edittext_seeotherarticlesdetailes)
    EditText btn_search_article;

    String searchname;

    /**
     * Reads the "name" and "uid" extras, so the launching intent must carry them. Puts the term in
     * the search box and requests page 1.
     */
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        searchname = (String) bundle.get("name");
        String uid = (String) bundle.get("uid");

        btn_search_article.setText(searchname);


        if (UserInfoUtil.isLogin())
            getPresenter().selectArticleByAuthorDetails(uid, searchname, UserInfoUtil.getNewUserInfo().data.uid, page, number);
        else
            getPresenter().selectArticleByAuthorDetails(uid, searchname, HomepageActivity.imei, page, number);
    }

    /**
     * Requests the page that the last successful callback advanced to, with the current term,
     * after showing a toast.
     */
    public void queryMoreArticles() {
        ToastUtil.show("查询中...");
        String uid = (String) getIntent().getExtras().get("uid");
        if (UserInfoUtil.isLogin())
            getPresenter().selectArticleByAuthorDetails(uid, searchname, UserInfoUtil.getNewUserInfo().data.uid, page, number);
        else
            getPresenter().selectArticleByAuthorDetails(uid, searchname, HomepageActivity.imei, page, number);
    }

    @Override
    public void selectArticleByAuthorDetailsCallback(articleNearbyBean articleNearbyBean) {
        if (articleNearbyBean != null && articleNearbyBean instanceof articleNearbyBean) {
            // A response is drawn only when its state is 0 and its list is non-empty; page then
            // advances so the next request asks for the following page. For example, state 0 with
            // an empty list skips this block and, because the state is not 1, ends at the
            // end-of-list toast.
            if (articleNearbyBean != null && articleNearbyBean.getState() == 0 && articleNearbyBean.getData().getData().size() > 0) {
                page++;
                //开始绘图
                LinearLayout all = (LinearLayout) findViewById(R.id.detailarticlescrollview_1);
                LinearLayout lunpu1 = all.findViewById(R.id.detailarticlescroll_ll_1);
                LinearLayout lunpu2 = all.findViewById(R.id.detailarticlescroll_ll_2);
                for (articleNearbyBean.DataBeanX.DataBean data : articleNearbyBean.getData().getData()) {
                    // Each item goes to the column that is currently shorter, with ties going
                    // left. Starting at 0 and 0, the first card goes left; if it measures 500, the
                    // left column is at 500 against 0, so the next card goes right.
                    if (ll1height <= ll2height) {
                        addImage(lunpu1, data);
                    } else {
                        addImage(lunpu2, data);
                    }
                }
            } else if (articleNearbyBean.getState() == 1) {
                ToastUtil.show("服务器繁忙，请稍后再试");
            } else if (page >= 1) {
                ToastUtil.show("已经到底部啦");
            }
        }
    }

    /**
     * Inflates one item_article_display card and fills it from the item. It wires the cover and
     * heart clicks, measures the card and appends it to the given column, adding its height to
     * that column's running total.
     */
    public void addImage(LinearLayout lunpu, articleNearbyBean.DataBeanX.DataBean data) {
        View view = View.inflate(this, R.layout.item_article_display, null);
        ImageView imageView = view.findViewById(R.id.article_img);
        ImageView ar_headpath = view.findViewById(R.id.ar_headpath);
        ImageView heart = view.findViewById(R.id.ar_heart);
        ImageView havevideoflag = view.findViewById(R.id.havevideoflag);
        // Only "Y" shows the video flag; any other value keeps the layout's visibility.
        if (data.getHavevideo().equals("Y")) {
            havevideoflag.setVisibility(View.VISIBLE);
        }
        TextView turl = view.findViewById(R.id.urlimage);
        TextView tv = view.findViewById(R.id.ar_title);
        TextView nickname = view.findViewById(R.id.ar_nickname_person);
        TextView likeamount = view.findViewById(R.id.ar_likeamount);
        TextView concern = view.findViewById(R.id.like_flag_display);
        TextView article_distance_tv = view.findViewById(R.id.distance_ar);
        //随机
        int i = new Random().nextInt(150);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.height = 300 + i;
        imageView.setLayoutParams(lp);
        imageView.setTag(R.string.image_top);
        // The image_text tag holds the cover URL until checkVisibility_f replaces it with the
        // marker "1".
        imageView.setTag(R.string.image_text, data.getCoverPic());

        // The hidden text view keeps the original URL so checkVisibility_f can reload the cover
        // after it is swapped out.
        turl.setText(data.getCoverPic());
        String url = data.getCoverPic().replace(".png", "zip.png");
        // Covers load from the URL with ".png" replaced by "zip.png", e.g. "a/b.png" becomes
        // "a/bzip.png".
        ImageUtils.drawImage(data.getCoverPic().replace(".png", "zip.png"), imageView);
        ImageUtils.drawImageHead(data.getHeadpath(), ar_headpath);
        // With a distance, the heart and like count are hidden and the distance is shown, e.g.
        // "2.5km". Without one, a non-null concerned value shows the heart image and sets the
        // concern label to "0". That label holds the like state that toarticle and likeamount
        // read.
        if (data.getDistance() != null) {
            heart.setVisibility(View.INVISIBLE);
            likeamount.setVisibility(View.INVISIBLE);
            article_distance_tv.setVisibility(View.VISIBLE);
            article_distance_tv.setText(data.getDistance() + "km");
        } else if (data.getConcerned() != null) {
            Picasso.with(this).load(R.mipmap.heart).error(R.mipmap.heart).into(heart);
            concern.setText("0");
        }
        nickname.setText(data.getNickname());
        tv.setText(data.getTitle());
        likeamount.setText("" + data.getLikeamount());
        //点击事件
        RxView.clicks(imageView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(a -> {
                    toarticle(data.getId(), concern);
                });
        RxView.clicks(heart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(a -> {
                    likeamount(data.getId(), concern, heart, likeamount);
                });


        //添加到现实列表中
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int height = view.getMeasuredHeight();
        // Example: if the left column is at 800 and the card measures 450, the tags are top 800
        // and bottom 1250, and ll1height becomes 1250.
        if (lunpu.getId() == R.id.detailarticlescroll_ll_1) {
            view.setTag(R.string.image_top, ll1height);
            view.setTag(R.string.image_bottom, ll1height + height);
            ll1height += height;
        } else {
            view.setTag(R.string.image_top, ll2height);
            view.setTag(R.string.image_bottom, ll2height + height);
            ll2height += height;
        }
        lunpu.addView(view);
    }

    //跳转详情
    void toarticle(String id, TextView concern) {
        // The current concern label goes with the id, so the detail screen receives the card's
        // like state.
        Intent to = new Intent(this, ArticleActivity.class);
        to.putExtra("id", id);
        to.putExtra("concern", concern.getText().toString());
        startActivity(to);
    }

    //点击爱心
    void likeamount(String id, TextView concern, ImageView heart, TextView likeamount) {
        //数量加这个
        if (concern.getText().toString().equals("1")) {
            // Concern "1" sends a like, shows the heart, adds one to the count label (e.g. "12"
            // becomes "13") and sets concern to "0". The count is parsed from the label text set
            // in addImage.
            getPresenter().addLikeAmount(id, HomepageActivity.imei);
            Picasso.with(this).load(R.mipmap.heart).error(R.mipmap.heart).into(heart);
            int amount = Integer.valueOf(likeamount.getText().toString()) + 1;
            likeamount.setText("" + amount);
            concern.setText("0");

        } else {
            // Otherwise it sends an unlike and shows the grey heart. The count drops by one and
            // concern becomes "1" only while the count is above zero, so at "0" both labels stay
            // as they are.
            getPresenter().minusLikeAmount(id, HomepageActivity.imei);
            Picasso.with(this).load(R.mipmap.greyheart).error(R.mipmap.greyheart).into(heart);
            String amount = likeamount.getText().toString();
            if (Integer.valueOf(amount) > 0) {
                likeamount.setText("" + (Integer.valueOf(amount) - 1));
                concern.setText("1");
            }
        }
    }

    /**
     * top and bottom are pixels in the same column-relative coordinates as the card tags. The
     * container is measured before both columns are scanned.
     */
    public void checkVisibility(int top, int bottom, String uniquename) {
        LinearLayout all = (LinearLayout) findViewById(R.id.detailarticlescrollview_1);
        all.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        LinearLayout lunpu1 = all.findViewById(R.id.detailarticlescroll_ll_1);
        LinearLayout lunpu2 = all.findViewById(R.id.detailarticlescroll_ll_2);
        checkVisibility_f(lunpu1, top, bottom, uniquename);
        checkVisibility_f(lunpu2, top, bottom, uniquename);
    }

    void checkVisibility_f(LinearLayout lunpu1, int top, int bottom, String uniquename) {
        //遍历所有图片，判断图片是否在顶部，还是底部，分别回收图片
        for (int i = 0; i < lunpu1.getChildCount(); i++) {

            if (uniquename.equals(unqiuename)) {
                View child = lunpu1.getChildAt(i);
                int childtop = (int) child.getTag(R.string.image_top);
                int childbottom = (int) child.getTag(R.string.image_bottom);
                TextView textView = child.findViewById(R.id.urlimage);
                ImageView imageView = (ImageView) child.findViewById(R.id.article_img);
                // A card whose bottom is above top gets the placeholder and the marker "1". For
                // example, with top 2000, a card tagged bottom 1250 is swapped out.
                if (childbottom < top) {
                    imageView.setTag(R.string.image_text, "1");
                    imageView.setImageResource(R.mipmap.ic_whiteimg);
                } else if (((String) imageView.getTag(R.string.image_text)).equals("1")) {
                    ImageUtils.drawImage(textView.getText().toString().replace(".png", "zip.png"), imageView);
                    imageView.setTag(R.string.image_text, textView.getText().toString());
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_other_personinfo_searcharticles;
    }
}
