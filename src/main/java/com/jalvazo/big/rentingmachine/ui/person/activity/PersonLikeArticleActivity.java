/*
 * Shows one of two article lists, chosen by the intent's "name" extra, as a two-column staggered
 * grid loaded a page at a time through the presenter. init picks the list and requests page 1. The
 * presenter answers through the two callbacks, and each non-empty page goes to
 * processResultArticle, which advances the page and puts each article into the shorter column via
 * addImage. addImage builds a card, wires its open and like taps, and stores its top and bottom
 * pixel offsets as view tags. checkVisibility reads those tags to blank cards scrolled past and
 * redraw them later, and queryMoreArticles asks for the next page, up to page 10.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.jalvazo.big.rentingmachine.ui.main.activity.CouponActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonLikeArticleContract;
import com.jalvazo.big.rentingmachine.ui.person.presenter.PersonLikeArticlePresenter;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class PersonLikeArticleActivity extends BaseActivity<PersonLikeArticleContract.View, PersonLikeArticleContract.Presenter> implements PersonLikeArticleContract.View {

    @BindView(R.id.btn_back_person_likearticle)
    ImageView btn_back_person_likearticle;
    @BindView(R.id.nameofactivity_like)
    TextView nameofactivity_like;
    /**
     * Next page to request. It starts at 1 and is advanced only in processResultArticle after a
     * page with state 0 and items, so an empty or failed reply leads to the same page being asked
     * for again.
     */
    int page = 1;
    /**
     * Page size sent with every request.
     */
    int number = 10;
    /**
     * Running pixel heights of the left and right columns, summed from each card's measured height
     * in addImage. They choose the column for the next card and give each card its top and bottom
     * tags.
     */
    int ll1height = 0;
    int ll2height = 0;
    /**
     * Static, so one value is shared by every instance; checkVisibility_f acts only when its
     * string argument equals it.
     */
    public static String unqiuename = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personlikearticle;
    }

    @Override
    protected PersonLikeArticleContract.Presenter initPresenter() {
        return new PersonLikeArticlePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        RxView.clicks(btn_back_person_likearticle)
                .subscribe(o -> {
                    finish();
                });

        // Resetting here makes each init start from page 1 with empty column totals.
        page = 1;
        ll1height = 0;
        ll2height = 0;
        // The intent must carry a string extra "name". "1" selects the liked-articles list and any
        // other value the browsing history; queryMoreArticles repeats the same check.
        Bundle bundle = this.getIntent().getExtras();
        String a = (String) bundle.get("name");
        if(a.equals("1")){
            nameofactivity_like.setText("喜 欢 的 文 章");
            getPresenter().selectLikeArticle(page, number);
        }else{
            nameofactivity_like.setText("游 览 记 录");
            getPresenter().selectscanArticle(page, number);
        }
    }

    @Override
    public void selectLikeArticleCallback(articleNearbyBean articleNearbyBean) {
        // An empty page only shows a toast and leaves page unchanged.
        if(articleNearbyBean.getData().getData().size() > 0)
        {
            processResultArticle(articleNearbyBean);
        }else{
            ToastUtil.show("没有更多信息啦");
        }
    }

    @Override
    public void selectscanArticleCallback(articleNearbyBean articleNearbyBean) {
        // Same handling as the liked-list callback, for the history list.
        if(articleNearbyBean.getData().getData().size() > 0)
        {
            processResultArticle(articleNearbyBean);
        }else{
            ToastUtil.show("没有更多信息啦");
        }
    }

    void processResultArticle(Object o) {
        if (o != null) {
            if (o instanceof articleNearbyBean) {
                articleNearbyBean mtemp = (articleNearbyBean) o;
                // Needs both state 0 and at least one item. Otherwise page stays put, and the
                // bottom-reached toast appears only once a page has already loaded.
                if (mtemp.getState() == 0 && mtemp.getData().getData().size() > 0) {
                    articleNearbyBean.DataBeanX mdataBeanX = mtemp.getData();
                    page++;
                    LinearLayout ll = (LinearLayout) findViewById(R.id.likeuserscrollview_1);
                    LinearLayout ll1 = (LinearLayout) ll.findViewById(R.id.likeuserscrollview_12);
                    LinearLayout ll2 = (LinearLayout) ll.findViewById(R.id.likeuserscrollview_13);

                    // put each article into the shorter of the two columns
                    for (articleNearbyBean.DataBeanX.DataBean dataBean : mdataBeanX.getData()) {
                        // Ties go left. For example, with both totals at 0 the first card goes
                        // left and measures 500. The second goes right and measures 450, so the
                        // third also goes right because 500 > 450.
                        if (ll1height <= ll2height) {
                            addImage(ll1, dataBean);
                        } else {
                            addImage(ll2, dataBean);
                        }
                    }
                } else {
                    if (page > 1) {
                        ToastUtil.show("已经到底部啦");
                    }
                }
            }
        }
    }

    public void addImage(LinearLayout ll, articleNearbyBean.DataBeanX.DataBean dataBean) {

        // Inflated with no parent; it is attached only at the end, after measuring.
        View child = View.inflate(PersonLikeArticleActivity.this, R.layout.item_article_display, null);
        final ImageView imageView = (ImageView) child.findViewById(R.id.article_img);
        final ImageView heartView = child.findViewById(R.id.ar_heart);
        final ImageView imageViewmini = child.findViewById(R.id.ar_headpath);
        final ImageView havevideo = child.findViewById(R.id.havevideoflag);
        // Only the exact value "Y" shows the video flag, and getHavevideo must not return null.
        if (dataBean.getHavevideo().equals("Y")) {
            havevideo.setVisibility(View.VISIBLE);
        }
        final TextView tv_url = child.findViewById(R.id.urlimage);
        final TextView tv_title = child.findViewById(R.id.ar_title);
        final TextView tv_like = child.findViewById(R.id.ar_likeamount);
        final TextView tv_likeState = child.findViewById(R.id.like_flag_display);
        final TextView tv_distance = child.findViewById(R.id.distance_ar);
        final TextView tv_nickname = child.findViewById(R.id.ar_nickname_person);

        // The image gets a random height from 300 to 599 pixels, since nextInt(300) gives 0 to
        // 299. This makes cards uneven, which is why column heights are tracked card by card.
        Random rand = new Random();
        int rand_int1 = rand.nextInt(300);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = 300 + rand_int1;
        imageView.setLayoutParams(layoutParams);

        imageView.setTag(R.string.image_top);
        // The cover URL is kept both as the image_text tag and as the text of tv_url.
        // checkVisibility_f uses the tag value "1" as its placeholder marker and reloads the image
        // from the text.
        imageView.setTag(R.string.image_text, dataBean.getCoverPic());
        tv_url.setText(dataBean.getCoverPic());
        ImageUtils.drawImage(dataBean.getCoverPic(), imageView);
        ImageUtils.drawImageHead(dataBean.getHeadpath(), imageViewmini);

        // A card with a distance hides the heart and like count and shows the distance in km
        // instead. Otherwise a non-null concerned value draws the red heart and sets the state
        // text to "0", which likeamount treats as already liked.
        if (dataBean.getDistance() != null) {
            heartView.setVisibility(View.INVISIBLE);
            tv_like.setVisibility(View.INVISIBLE);
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(dataBean.getDistance() + "km");
        } else {
            if (dataBean.getConcerned() != null) {
                Picasso.with(this)
                        .load(R.mipmap.heart)
                        .error(R.mipmap.heart)
                        .into(heartView);
                tv_likeState.setText("0");
            }
        }

        tv_nickname.setText(dataBean.getNickname());
        tv_title.setText(dataBean.getTitle());
        tv_like.setText(dataBean.getLikeamount() + "");

        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens one screen or toggles only once.
        RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            toarticle(dataBean.getId(), tv_likeState);
        });

        RxView.clicks(heartView).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            likeamount(dataBean.getId(), tv_likeState, heartView, tv_like);
        });

        int h = 0;
        int w = 0;
        // measure with unspecified size to get the natural height of the item
        int widthpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.UNSPECIFIED);
        int heightpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.UNSPECIFIED);
        child.measure(widthpec, heightpec);
        int measuredHeight = child.getMeasuredHeight();

        // The column is recognised by id, so only likeuserscrollview_12 updates the left total and
        // any other layout counts as the right column. Top and bottom are stored as Integer tags
        // that checkVisibility_f casts back, so every child of these columns must come through
        // here.
        if (ll.getId() == R.id.likeuserscrollview_12) {
            child.setTag(R.string.image_top, ll1height);
            child.setTag(R.string.image_bottom, ll1height + measuredHeight);
            ll1height += measuredHeight;
        } else {
            child.setTag(R.string.image_top, ll2height);
            child.setTag(R.string.image_bottom, ll2height + measuredHeight);
            ll2height += measuredHeight;
        }
        ll.addView(child);
    }

    void toarticle(String id, TextView tv_likeState) {
        Intent intent = new Intent(PersonLikeArticleActivity.this, ArticleActivity.class);
        intent.putExtra("id", id);
        if (id.contains(".")) {
            Intent intent_new = new Intent(PersonLikeArticleActivity.this, CouponActivity.class);
            intent_new.putExtra("url", "http://" + id);
            startActivity(intent_new);
        } else {
            startActivity(intent);
        }
    }

    void likeamount(String id, TextView tv_likeState, ImageView heartView, TextView tv_like) {
        // State text "1" means not liked: the tap sends an add request, turns the heart red, adds
        // one to the shown count and sets the state to "0". Otherwise it sends a minus request and
        // greys the heart, but the count drops and the state returns to "1" only when the shown
        // count is above zero.
        if (tv_likeState.getText().toString().equals("1")) {
            getPresenter().addLikeAmount(id, null, HomepageActivity.imei);
            //change icon to red
            Picasso.with(this)
                    .load(R.mipmap.heart)
                    .error(R.mipmap.heart)
                    .into(heartView);

            // The count text must parse as an integer; addImage sets it from getLikeamount.
            int t = Integer.valueOf(tv_like.getText().toString()) + 1;
            tv_like.setText(t + "");
            tv_likeState.setText("0");
        } else {
            getPresenter().minusLikeAmount(id, null, HomepageActivity.imei);
            //change icon to grey
            Picasso.with(this)
                    .load(R.mipmap.greyheart)
                    .error(R.mipmap.greyheart)
                    .into(heartView);
            if (Integer.valueOf(tv_like.getText().toString()) > 0) {
                int t = Integer.valueOf(tv_like.getText().toString()) - 1;
                tv_like.setText(t + "");
                tv_likeState.setText("1");
            }
        }
    }

    public void queryMoreArticles() {
        // Allows requests for pages 1 to 10. After ten pages have loaded, page is 11 and only the
        // limit toast shows.
        if (page < 11) {
            ToastUtil.show("查询中");
            Bundle bundle = this.getIntent().getExtras();
            String a = (String) bundle.get("name");
            if(a.equals("1")){
                getPresenter().selectLikeArticle(page, number);
            }else{
                getPresenter().selectscanArticle(page, number);
            }
        } else {
            ToastUtil.show("最多显示10页信息");
        }
    }

    /**
     * Runs the placeholder check over both columns with the current scroll offset.
     */
    public void checkVisibility(int scrollY, int h, String s) {
        LinearLayout ll = (LinearLayout) findViewById(R.id.likeuserscrollview_1);
        ll.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = ll.getMeasuredHeight();
        LinearLayout ll1 = (LinearLayout) ll.findViewById(R.id.likeuserscrollview_12);
        LinearLayout ll2 = (LinearLayout) ll.findViewById(R.id.likeuserscrollview_13);
        checkVisibility_f(ll1, scrollY, h, s);
        checkVisibility_f(ll2, scrollY, h, s);
    }

    void checkVisibility_f(LinearLayout ll1, int scrollY, int h, String s) {
        for (int i = 0; i < ll1.getChildCount(); i++) {
            // The whole check is skipped unless s equals the static unqiuename.
            if (s.equals(unqiuename)) {
                View childView = ll1.getChildAt(i);
                final int ivtop = (Integer) childView.getTag(R.string.image_top);
                final int ivbottom = (Integer) childView.getTag(R.string.image_bottom);
                final TextView tv_url = childView.findViewById(R.id.urlimage);
                final ImageView imageView = (ImageView) childView.findViewById(R.id.article_img);
                // A card whose stored bottom is above the scroll offset has been fully scrolled
                // past, so it gets the white placeholder and its text tag becomes "1". For
                // example, with scrollY 1200 a card spanning 500 to 950 is blanked, while one
                // spanning 950 to 1400 is kept.
                if (ivbottom < scrollY) {
                    //change the view to the white before showing actual image.
                    imageView.setTag(R.string.image_text, "1");
                    imageView.setImageResource(R.mipmap.ic_whiteimg);
                } else {
                    // Only a blanked card is redrawn, from its stored URL with ".png" replaced by
                    // "zip.png". The tag then gets the URL back, so the next scroll does not
                    // reload it.
                    if (((String) imageView.getTag(R.string.image_text)).equals("1")) {
                        //change to the real image
                        ImageUtils.drawImage(tv_url.getText().toString().replace(".png",
                                "zip.png"), imageView);
                        imageView.setTag(R.string.image_text, tv_url.getText().toString());
                    }
                }
            }
        }
    }
}
