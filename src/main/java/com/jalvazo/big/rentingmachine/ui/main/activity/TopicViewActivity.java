/*
 * Shows a topic's header (cover image, name, follower and post counts) and a two-column staggered
 * feed of its articles, with a follow/unfollow button and two sort tabs. initial() reads the
 * launching intent's extras, wires throttled click handlers and requests page 1 sorted by creation
 * date. The presenter answers through queryArticlesByTopicCallback and concernTopicCallback.
 * Results pass to processResultArticle, which places each card via addImage in whichever column is
 * currently shorter; page, type, ll1height and ll2height hold the paging, sort and column-height
 * state these methods share. checkVisibility, called with scroll bounds, swaps the images of cards
 * scrolled above the top for a placeholder and reloads them when they return.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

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
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.ScrollViewExtArticle;
import com.jalvazo.big.rentingmachine.ui.main.contract.TopicViewContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.TopicViewPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class TopicViewActivity extends BaseActivity<TopicViewContract.View, TopicViewContract.Presenter> implements TopicViewContract.View{

    @BindView(R.id.topic_mainpic)
    ImageView topic_mainpic;

    @BindView(R.id.topci_back)
    ImageView topci_back;

    @BindView(R.id.topic_show_nameinfo)
    TextView topic_show_nameinfo;
    @BindView(R.id.topic_show_detailinfo)
    TextView topic_show_detailinfo;
    @BindView(R.id.topic_topic_1)
    TextView topic_topic_1;
    @BindView(R.id.topic_topic_2)
    TextView topic_topic_2;
    @BindView(R.id.topic_t_topic_1)
    TextView topic_t_topic_1;
    @BindView(R.id.topic_t_topic_2)
    TextView topic_t_topic_2;
    @BindView(R.id.topic_concern_info)
    TextView topic_concern_info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected TopicViewContract.Presenter initPresenter() {
        return new TopicViewPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initial();
    }

    //变量
    public static String unqiuename="";
    /**
     * Next page to request: starts at 1, is reset to 1 on a tab switch, and is increased only
     * after a successful non-empty page.
     */
    int page=1;
    int number=10;
    public String name="";
    /**
     * Running heights in pixels of the left and right columns; each card's measured height is
     * added to one of them, and together they pick the column for the next card.
     */
    int ll1height=0;
    int ll2height=0;
    /**
     * Sort key sent with each query: "createdate" for the newest tab, "likeamount" for the popular
     * tab.
     */
    public String type="createdate";
    void initial(){
        // Each of these extras must be present; a missing concern or article value fails when it
        // is unboxed to int.
        Bundle data = getIntent().getExtras();
        String path = (String)data.get("path");
          name = (String)data.get("name");
        int concern = (int)data.get("concern");
        int article =(int) data.get("article");
        String concernid =(String) data.get("concernid");
        String id =(String) data.get("id");
        ImageLoaderUtil.loadCenterCrop(path,topic_mainpic,R.mipmap.jinghao_orange,R.mipmap.jinghao_orange);
        topic_show_nameinfo.setText("#"+name);
        topic_show_detailinfo.setText(concern+ "人关注，"+ article + "篇帖子");
        // A non-null concernid means the topic is already followed, so the button starts as "已关注"
        // (followed); otherwise it keeps the layout's default label.
        if(data.get("concernid")!=null){
            topic_concern_info.setText("已关注");
            topic_concern_info.setBackgroundResource(R.drawable.button_edge_orange);
        }

        // throttleFirst passes the first click and drops further clicks within one second, so a
        // double tap does not send duplicate requests.
        RxView.clicks(topci_back).throttleFirst(1,TimeUnit.SECONDS).subscribe(
                o -> {
                    finish();
                }
        );
        RxView.clicks(topic_concern_info).throttleFirst(1,TimeUnit.SECONDS).subscribe(
                o -> {
                    changeConcernid(concernid,id);
                }
        );


        // This first request trims the name inline. The field itself is trimmed just after, and
        // the tab handlers read the field when clicked, so they also get the trimmed name.
        getPresenter().queryArticlesByTopic(null,name.trim(),"createdate",page,number);

        name = name.trim();
        RxView.clicks(topic_topic_1).throttleFirst(1,TimeUnit.SECONDS).subscribe(
                o -> {
                    searchArticlesNew(name);
                }
        );
        RxView.clicks(topic_topic_2).throttleFirst(1,TimeUnit.SECONDS).subscribe(
                o -> {
                    searchArticlesHot(name);
                }
        );

    }
    //查询该主题的文章更多
    public void queryMoreArticles(){
        // Requests the next page for the current sort, since page already points past the last
        // page that was loaded.
        ToastUtil.show("查询中...");
        getPresenter().queryArticlesByTopic(null,name.trim(),type,page,number);
    }
    //搜索最新
    void searchArticlesNew(String name){
        // Highlights the newest tab and bolds its label, then resets paging and column heights so
        // the page-1 callback rebuilds both columns from the top.
        topic_t_topic_2.setBackgroundColor(getResources().getColor(R.color.white));
        topic_topic_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        topic_t_topic_1.setBackgroundColor(getResources().getColor(R.color.orange));
        topic_topic_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        page=1;
        ll1height=0;
        ll2height=0;
        type="createdate";
        getPresenter().queryArticlesByTopic(null,name.trim(),type,page,number);
    }
    //搜索热门
    void searchArticlesHot(String name){
        // Mirror of searchArticlesNew for the popular tab, sorting by like count.
        topic_t_topic_1.setBackgroundColor(getResources().getColor(R.color.white));
        topic_topic_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        topic_t_topic_2.setBackgroundColor(getResources().getColor(R.color.orange));
        topic_topic_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        page=1;
        ll1height=0;
        ll2height=0;
        type="likeamount";
        getPresenter().queryArticlesByTopic(null,name.trim(),type,page,number);
    }
    //关注、取消关注
    void changeConcernid(String concernid, String topicid){
        // The label contains "已" only in the followed state, so a followed topic sends "D" and an
        // unfollowed one sends "A".
        if(topic_concern_info.getText().toString().contains("已")){
            getPresenter().concernTopic(concernid,topicid,"D");
        }else{
            getPresenter().concernTopic(concernid,topicid,"A");
        }
    }
    @Override
    public void concernTopicCallback(BaseBean<NullInfo> o) {
        // Flips the button between followed and "+关注" based on its current text, without reading
        // the response object.
        if(topic_concern_info.getText().toString().contains("已")){
            topic_concern_info.setText("+关注");
            topic_concern_info.setBackgroundResource(R.drawable.edit_bg_no);
        }else{
            topic_concern_info.setText("已关注");
            topic_concern_info.setBackgroundResource(R.drawable.button_edge_orange);
        }

    }

    @Override
    public void queryArticlesByTopicCallback(articleNearbyBean bean) {
        // State 0 is success; any other state only shows the server message and leaves the feed as
        // it is.
        if(bean.getState()==0){
            // A first page replaces the feed, so both columns are emptied before cards are added;
            // later pages append.
            if(page==1){
                LinearLayout  scllv=(LinearLayout) findViewById(R.id.tscrollview_1);
                LinearLayout  ll1 = (LinearLayout) scllv.findViewById(R.id.tscroll_ll_1);
                LinearLayout  ll2 = (LinearLayout) scllv.findViewById(R.id.tscroll_ll_2);
                ll1.removeAllViews();
                ll2.removeAllViews();
                processResultArticle(bean);
            }else{
                processResultArticle(bean);
            }
        }else{
            ToastUtil.show(bean.getMsg());
        }
    }
    void processResultArticle(Object o){
        if(o!=null && o instanceof articleNearbyBean){
            articleNearbyBean bean = (articleNearbyBean)o;
            // An empty page does not advance page, and the end-of-list toast appears only past
            // page 1, so an empty topic shows no message.
            if(bean.getState()==0 && bean.getData().getData().size()>0){
                // Advanced before the cards are added, so the next queryMoreArticles asks for the
                // following page.
                page++;
                LinearLayout  scllv=(LinearLayout) findViewById(R.id.tscrollview_1);
                LinearLayout  ll1 = (LinearLayout) scllv.findViewById(R.id.tscroll_ll_1);
                LinearLayout  ll2 = (LinearLayout) scllv.findViewById(R.id.tscroll_ll_2);
                for (articleNearbyBean.DataBeanX.DataBean b:bean.getData().getData()){
                    // Each card goes to the shorter column, the left one on a tie. For example,
                    // with ll1height 500 and ll2height 420 the card goes right, and the right
                    // total then grows by that card's height.
                    if(ll1height<=ll2height){
                        addImage(ll1,b);
                    }else {
                        addImage(ll2,b);
                    }
                }
            }else{
                if(page>1){
                    ToastUtil.show("已经到底部啦");
                }
            }
        }
    }
    public void addImage(LinearLayout layout, articleNearbyBean.DataBeanX.DataBean bean) {
        ScrollViewExtArticle ll = (ScrollViewExtArticle) findViewById(R.id.ghyj);
        View view = View.inflate(this, R.layout.item_article_display, null);
        ImageView img = view.findViewById(R.id.article_img);
        ImageView img2 = view.findViewById(R.id.ar_headpath);
        ImageView img3 = view.findViewById(R.id.ar_heart);
        ImageView video = view.findViewById(R.id.havevideoflag);
        // "Y" shows the video badge; any other value leaves the badge's default visibility.
        if(bean.getHavevideo().equals("Y")){
            video.setVisibility(View.VISIBLE);
        }

        TextView url = view.findViewById(R.id.urlimage);
        TextView ar_title = view.findViewById(R.id.ar_title);
        TextView nickname= view.findViewById(R.id.ar_nickname_person);
        TextView likeamount= view.findViewById(R.id.ar_likeamount);
        TextView like_flag=view.findViewById(R.id.like_flag_display);
        TextView tv_distance = view.findViewById(R.id.distance_ar);
        //图片高度随机
        Random random = new Random();
        // nextInt(300) gives 0 to 299, so the cover is 300 to 599 px tall, which staggers the two
        // columns.
        int extralen = random.nextInt(300);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
        params.height = 300 + extralen;
        img.setLayoutParams(params);
        img.setTag(R.string.image_top);
        // The image_text tag holds the cover URL while the image is shown. checkVisibility_f sets
        // it to "1" when it unloads the image and reloads only images tagged "1", using the URL
        // kept in the urlimage text.
        img.setTag(R.string.image_text, bean.getCoverPic());
        url.setText(bean.getCoverPic());

        bean.getCoverPic().replace(".png", "zip.png");
        // Loads the "zip.png" variant of the cover path rather than the original file.
        ImageUtils.drawImage(bean.getCoverPic().replace(".png", "zip.png"), img);
        ImageUtils.drawImageHead(bean.getHeadpath(),img2);

        // A distance hides the heart and like count and shows "N km" instead. Otherwise a non-null
        // concerned value starts the card as liked, with a filled heart and like_flag "0".
        if(bean.getDistance()!=null){
            img3.setVisibility(View.INVISIBLE);
            likeamount.setVisibility(View.INVISIBLE);
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(bean.getDistance()+"km");
        }else if(bean.getConcerned()!=null){
            Picasso.with(this).load(R.mipmap.heart).error(R.mipmap.heart).into(img3);
            like_flag.setText("0");
        }

        nickname.setText(bean.getNickname());
        ar_title.setText(bean.getTitle());
        likeamount.setText(""+bean.getLikeamount());

        RxView.clicks(img).throttleFirst(1,TimeUnit.SECONDS).subscribe(
                o -> {
                    toarticle(bean.getId(),like_flag);
                }
        );
        RxView.clicks(img3).throttleFirst(1,TimeUnit.SECONDS).subscribe(
                o -> {
                    likeamount(bean.getId(),like_flag,img3,likeamount);
                }
        );
        // Measuring with UNSPECIFIED specs gives the card's natural height before it is attached,
        // so that height can be added to the column total now.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        // The top and bottom tags record the card's span in its column's coordinates. For example,
        // a 450 px card added at ll1height 900 gets top 900 and bottom 1350.
        if(layout.getId()==R.id.tscroll_ll_1){
            view.setTag(R.string.image_top, ll1height);
            view.setTag(R.string.image_bottom, ll1height + height);
            ll1height = ll1height + height;
        }else{
            view.setTag(R.string.image_top, ll2height);
            view.setTag(R.string.image_bottom, ll2height + height);
            ll2height = ll2height + height;
        }
        layout.addView(view);
    }
    void toarticle(String id, TextView like_flag){
        Intent intent = new Intent(TopicViewActivity.this,ArticleActivity.class);
        intent.putExtra("id",id);

        if(id.contains(".")){
            Intent intent2 = new Intent(TopicViewActivity.this,CouponActivity.class);
            intent2.putExtra("url","http://"+id);
            startActivity(intent2);
        }else{
            startActivity(intent);
        }
    }
    void likeamount(String id, TextView like_flag, ImageView heartimg, TextView amount){
        // like_flag "1" means not yet liked: the like is sent, the heart filled, the count raised
        // by one, and the flag set to "0".
        if(like_flag.getText().toString().equals("1")){//点赞
            getPresenter().addLikeAmount(id,HomepageActivity.imei);
            Picasso.with(this).load(R.mipmap.heart).error(R.mipmap.heart).into(heartimg);
            amount.setText(""+(Integer.valueOf(amount.getText().toString())+1));
            like_flag.setText("0");
        }else{//取消点赞
            // Unliking always sends the request and greys the heart. The count drops and the flag
            // returns to "1" only when the count is above 0; at 0 both stay as they were.
            getPresenter().minusLikeAmount(id,HomepageActivity.imei);
            Picasso.with(this).load(R.mipmap.greyheart).error(R.mipmap.greyheart).into(heartimg);
            String str=amount.getText().toString();
            if(Integer.valueOf(str)>0){
                amount.setText(""+(Integer.valueOf(str)-1));
                like_flag.setText("1");
            }
        }
    }
    //滚动监听的相关处理
    public void checkVisibility(int svtop, int svbottom,String name) {
        // Measures the container, looks up both columns, and runs the same check on each.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.tscrollview_1);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(w, h);
        LinearLayout layout1 = ((LinearLayout)linearLayout.findViewById(R.id.tscroll_ll_1));
        LinearLayout layout2 = ((LinearLayout)linearLayout.findViewById(R.id.tscroll_ll_2));

        checkVisibility_f(layout1,svtop,svbottom,name);
        checkVisibility_f(layout2,svtop,svbottom,name);
    }
    void checkVisibility_f(LinearLayout layout,int svtop, int svbottom,String name){
        // The name check runs for each child, so when name differs from unqiuename the loop does
        // nothing.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if(name.equals(unqiuename)){
                View childview = layout.getChildAt(i);
                // These tags are set in addImage, so every child here must have been added through
                // it or the unboxing fails.
                int childtop = (Integer) (childview.getTag(R.string.image_top));
                int childbottom = (Integer) (childview.getTag(R.string.image_bottom));
                TextView url = childview.findViewById(R.id.urlimage);
                ImageView imageview = childview.findViewById(R.id.article_img);
                // A card whose bottom is above svtop has scrolled past the top: its image becomes
                // a placeholder and is tagged "1". Cards below the viewport are left loaded.
                if (childbottom < svtop) {
                    imageview.setTag(R.string.image_text, "1");
                    imageview.setImageResource(R.mipmap.ic_whiteimg);
                } else {
                    // Only images tagged "1" are reloaded, from the zip variant of the URL kept in
                    // urlimage. The tag gets the URL back so each reload happens once.
                    if (((String)(imageview.getTag(R.string.image_text))).equals("1")) {
                        ImageUtils.drawImage(url.getText().toString().replace(".png", "zip.png"), imageview);
                        imageview.setTag(R.string.image_text, url.getText().toString());
                    }
                }
            }
        }
    }
}
