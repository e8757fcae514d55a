/*
 * Runs a search screen that shows recent search terms and highlighted topics, and fetches live
 * suggestions from a remote endpoint as the user types. Each text edit calls selectInfoAsyn on a
 * worker thread, whose reply goes through mHandler to the main thread; that hides the history and
 * highlight views listed in mapView and fills ll_tmp_list, and clearing the box shows them again.
 * Every selection ends in toAllInfo, which records the term in the static searchnameList and opens
 * either an author page or the all-results page. addSearchHistory builds the history block, then
 * asks the presenter for highlight topics, whose callback appends them below.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.HightlightTopic;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.main.contract.SearchArticleContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.SearchArticlePresenter;
import com.jalvazo.big.rentingmachine.ui.main.view.WordWrapView;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonSearchAllInfoPageActivity;
import com.jalvazo.big.rentingmachine.util.SoftHideKeyBoardUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SearchArticleActivity extends BaseActivity<SearchArticleContract.View, SearchArticleContract.Presenter> implements SearchArticleContract.View{
    @BindView(R.id.tv_back_search_article)
    TextView tv_back_search_article;
    @BindView(R.id.btn_search_article)
    EditText btn_search_article;
    @BindView(R.id.tv_search_article)
    TextView tv_search_article;
    /**
     * Recent search terms, shared by every instance of this screen for the life of the process
     * because the map is static. Keys and values are the same string, and insertion order makes
     * the first key the oldest. Callers evict the first key before adding once more than five are
     * stored, so with six stored the oldest goes and the new term makes six again.
     */
    public static Map<String,String> searchnameList=new LinkedHashMap<String,String>();
    /**
     * Views of the history block and the highlight section, with each view as both key and value.
     * They are hidden while suggestions show and made visible again when the box is emptied.
     */
    public Map<View,Object> mapView=new LinkedHashMap<View,Object>();

    @Override
    protected SearchArticleContract.Presenter initPresenter() {
        return new SearchArticlePresenter();
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * handleMessage runs on the UI thread and may touch views for results posted from the worker
     * in selectInfoAsyn.
     */
    private Handler mHandler=new Handler(){
        private Gson gson=new Gson();
        @Override
        public void handleMessage(Message msg) {
            Map<String,String> m=(Map<String,String>) msg.obj;
            // Responses for a query other than the current box text are ignored.
            if (!btn_search_article.getText().toString().trim().equals(m.get("name"))) {
                return;
            }
            // The reply body is parsed as SearchTitleBean, and only a state of "0" is rendered.
            // Sections are hidden rather than removed, so emptying the box can bring them back.
            SearchTitleBean searchTitleBean=gson.fromJson(m.get("result"),SearchTitleBean.class);
            if(searchTitleBean != null && "0".equals(searchTitleBean.getState())) {
                // The panel is filled only while mapView holds at least one view. A reply that
                // arrives before any history or highlight view is registered draws nothing.
                if (mapView != null && mapView.size() > 0) {
                    for (View vt : mapView.keySet()) {
                        vt.setVisibility(View.INVISIBLE);
                    }
                    addInfoToTmpsearchPanel(searchTitleBean);
                }

            }
        }
    };
    /**
     * Handles the search button. A blank box does nothing. Otherwise the term goes into history,
     * evicting the oldest when more than five are stored, and the all-results page opens with the
     * term as both name and title. toAllInfo records the term again, but because it is already a
     * key, that second put neither evicts nor reorders.
     */
    void search() {
        String name = btn_search_article.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            if (searchnameList.size() > 5) {
                // drop the oldest history entry
                searchnameList.remove(searchnameList.keySet().iterator().next());
            }
            searchnameList.put(name.trim(), name.trim());

        } else {
            return;
        }
        toAllInfo(name.trim(), name.trim(),"2",null);
    }
    /**
     * Wires the back and search buttons, then the text box listeners, then builds the history
     * block, which in turn asks the presenter for highlight topics.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        RxView.clicks(tv_back_search_article)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒内只执行一次点击事件
                .subscribe(o -> {
                    finish();
                });
        RxView.clicks(tv_search_article)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒内只执行一次点击事件
                .subscribe(o -> {
                    search();
                });
        initEditText();
        addSearchHistory();
    }

    /**
     * Registers two listeners on the box. The keyboard search action works like the search button
     * and also hides the soft keyboard. Every text edit resets the suggestion panel and then
     * either queries suggestions or restores the hidden sections.
     */
    void initEditText() {
        btn_search_article.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action, even when the box is blank. Other
                // actions return false so their default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = btn_search_article.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        if (searchnameList.size() > 5) {
                            // drop the oldest history entry
                            searchnameList.remove(searchnameList.keySet().iterator().next());
                        }
                        searchnameList.put(name.trim(), name.trim());
                    } else {
                        return true;
                    }
                    toAllInfo(name.trim(), name.trim(),"2",null);
                    SoftHideKeyBoardUtil.hideSoftInputFromWindow(SearchArticleActivity.this);
                    return true;
                }
                return false;
            }
        });

        btn_search_article.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit first wipes the previous suggestions, so leftovers from older text
                // never stay on screen.
                LinearLayout tmpll = (LinearLayout) findViewById(R.id.ll_tmp_list);
                tmpll.removeAllViews();
                // Keeps focus and the soft keyboard on the box while the list below it changes.
                btn_search_article.setFocusable(true);
                btn_search_article.setFocusableInTouchMode(true);
                btn_search_article.requestFocus();
                InputMethodManager imm = (InputMethodManager) btn_search_article.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(btn_search_article, 0);
                if (s != null && s != null && s.toString().trim() != null && !s.toString().trim().equals("")) {
                    String name = s.toString().trim();
                    // Sends one background request per edit. Typing "abc" fires requests for "a",
                    // "ab" and "abc", and only a reply whose name still matches the box when it
                    // arrives is drawn.
                    selectInfoAsyn(name);

                } else {
                    // An empty or blank box brings back the history and highlight sections that
                    // the handler hid.
                    if (mapView.size() != 0) {
                        for (View vt : mapView.keySet()) {
                            vt.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        });
    }
    /**
     * Builds the history block only when searchnameList has entries. Each term becomes a gray chip
     * in the WordWrapView at child index 1, and the control at child index 2 of the header at
     * child index 0 clears the history. Registering the block in mapView lets suggestions hide it.
     * The highlight query runs either way, so highlights land after any history block.
     */
    public void addSearchHistory() {
        LinearLayout ll = (LinearLayout) View.inflate(SearchArticleActivity.this, R.layout.item_search_article_history, null);
        LinearLayout hlmain = (LinearLayout) View.inflate(SearchArticleActivity.this, R.layout.item_search_article_highlight, null);
        LinearLayout main = (LinearLayout) this.findViewById(R.id.search_article_llmain);
        if (searchnameList.size() != 0) {
            WordWrapView wwv = (WordWrapView) ll.getChildAt(1);
            for (String searchname : searchnameList.keySet()) {
                LinearLayout.LayoutParams chars = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textviewName = new TextView(SearchArticleActivity.this);
                textviewName.setText(searchname);
                textviewName.setTextSize(15.0f);
                textviewName.setBackgroundColor(getResources().getColor(R.color.lightgray));
                textviewName.setLayoutParams(chars);
                RxView.clicks(textviewName)
                        .throttleFirst(1, TimeUnit.SECONDS)//1秒内只执行一次点击事件
                        .subscribe(o -> {
                            // Each chip captures its own loop term and searches it again.
                            toAllInfo(searchname, searchname,"2",null);
                        });
                wwv.addView(textviewName);
            }
            mapView.put(ll, ll);
            main.addView(ll);
            LinearLayout.LayoutParams chara = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout llfgx = new LinearLayout(SearchArticleActivity.this);
            llfgx.setLayoutParams(chara);
            RelativeLayout ling = (RelativeLayout) ll.getChildAt(0);
            View delL = ling.getChildAt(2);
            RxView.clicks(delL)
                    .throttleFirst(1, TimeUnit.SECONDS)//1秒内只执行一次点击事件
                    .subscribe(o -> {
                        removeModule(ll);
                    });
        }
        getPresenter().queryHightlightTopics();
    }

    /**
     * Clears every stored term, not just one, then detaches the block from its parent and from
     * mapView so later show and hide passes skip it. A null view only clears the history.
     */
    public void removeModule(View v) {
        searchnameList.clear();
        if (v != null) {
            ViewGroup mainLinear = (ViewGroup) v.getParent();
            mainLinear.removeView(v);
            mapView.remove(v);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_article;
    }
    /**
     * Opens the screen without extras; history comes from the static map.
     */
    public static void startActivity(Context context) {
        Intent intent=new Intent(context,SearchArticleActivity.class);
        context.startActivity(intent);
    }

    public void searchconotext(String content) {

    }

    /**
     * Receives highlight topics from the presenter. Adds a header, then one row per topic whose
     * second child shows the topic name, and tapping a row searches that name. The header and each
     * row go into mapView, so they hide alongside the history while suggestions show. A null or
     * empty data list leaves only the header.
     */
    @Override
    public void queryHightlightTopicscallback(HightlightTopic highlight) {
        LinearLayout lmaininfoHl = (LinearLayout) View.inflate(SearchArticleActivity.this, R.layout.item_search_article_highlight, null);
        LinearLayout llmain = (LinearLayout) findViewById(R.id.search_article_llmain);
        llmain.addView(lmaininfoHl);
        mapView.put(lmaininfoHl, lmaininfoHl);
        if (highlight.getData() != null && highlight.getData().size() > 0) {
            for (int i = 0; i < highlight.getData().size(); i++) {
                HightlightTopic.DataBean db = highlight.getData().get(i);
                String tname = db.getSearchname();
                RelativeLayout rl = (RelativeLayout) View.inflate(SearchArticleActivity.this, R.layout.item_search_article_highlight_element, null);
                TextView hperson = (TextView) rl.getChildAt(1);
                hperson.setText(tname);
                RxView.clicks(rl)
                        .throttleFirst(1, TimeUnit.SECONDS)//1秒内只执行一次点击事件
                        .subscribe(o -> {
                            toAllInfo(tname,tname,"2",null);
                        });

                llmain.addView(rl);
                mapView.put(rl, rl);
            }
        }
    }
    /**
     * Requests suggestions on a new thread for each call, with name URL-encoded as UTF-8 into the
     * query string. The body is read line by line and joined without separators, then handed with
     * the original name to mHandler, because views may only be changed on the main thread. The
     * connection is disconnected in finally whether or not the read succeeds.
     */
    void selectInfoAsyn(final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection c = null;
                try {
                    URL url = new URL("http://www.search.example/mobile/asynchronousSearch?name=" + URLEncoder.encode(name, "UTF-8"));
                    c = (HttpURLConnection) url.openConnection();
                    InputStream in = c.getInputStream();
                    // 得到字符流
                    InputStreamReader reader = new InputStreamReader(in, "UTF-8");
                    // 包装
                    BufferedReader br = new BufferedReader(reader);
                    String line = null;
                    StringBuffer sb = new StringBuffer();
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    reader.close();
                    in.close();
                    // 主线程处理
                    Message message = new Message();
                    message.what = 0;
                    Map<String, String> mr = new HashMap<>();
                    mr.put("result", sb.toString());
                    mr.put("name", name);
                    message.obj = mr;
                    // The handler skips a reply whose "name" is no longer the box text. On any
                    // exception nothing is sent, so the suggestion list stays empty.
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }
            }
        }).start();
    }
    /**
     * Fills ll_tmp_list from the parsed reply. Author rows come first, each with an avatar loaded
     * with a fallback head image and cropped round, a nickname and a fan count; article rows
     * follow. Either group is skipped when the data or its list is null.
     */
    void addInfoToTmpsearchPanel(SearchTitleBean searchTitleBean) {
        LinearLayout ll = (LinearLayout) this.findViewById(R.id.ll_tmp_list);
        if (searchTitleBean.getData() != null && searchTitleBean.getData().getAuthor() != null) {
            for (SearchTitleBean.DataBean.AuthorBean ab : searchTitleBean.getData().getAuthor()) {
                RelativeLayout r = (RelativeLayout) View.inflate(SearchArticleActivity.this, R.layout.item_topic_list, null);
                ImageView homeIv = (ImageView) r.getChildAt(0);
                Picasso.with(SearchArticleActivity.this)
                        .load(ab.getHeadpath())
                        .error(R.mipmap.head)
                        .transform(new CircleTransform())
                        .into(homeIv);
                TextView nickname = (TextView) r.getChildAt(1);
                nickname.setText(ab.getNickname());
                TextView textViewSubmsgNum = (TextView) r.getChildAt(2);
                textViewSubmsgNum.setText("粉丝：" + ab.getFans());
                RxView.clicks(r)
                        .throttleFirst(1, TimeUnit.SECONDS)//1秒内只执行一次点击事件
                        .subscribe(o -> {
                            // An author tap records the current box text in history and opens the
                            // author page with this author bean, using tag "1".
                            toAllInfo(btn_search_article.getText().toString().trim(), ab.getNickname(),"1",ab);
                        });
                ll.addView(r);
            }
        }
        if (searchTitleBean.getData() != null && searchTitleBean.getData().getArticle() != null) {
            for (SearchTitleBean.DataBean.ArticleBean articleBean : searchTitleBean.getData().getArticle()) {
                RelativeLayout r = (RelativeLayout) View.inflate(SearchArticleActivity.this, R.layout.item_search_tmp_text, null);
                TextView tp = (TextView) r.getChildAt(1);
                // Titles longer than ten characters are shortened: a 14-character title shows its
                // first 10 characters followed by "...". A tap still passes the full title.
                if (articleBean.getTitle().length() <= 10) {
                    tp.setText(articleBean.getTitle());
                } else {
                    tp.setText(articleBean.getTitle().substring(0, 10) + "...");
                }
                RxView.clicks(r)
                        .throttleFirst(1, TimeUnit.SECONDS)//1秒内只执行一次点击事件
                        .subscribe(o -> {
                            toAllInfo(btn_search_article.getText().toString().trim(), articleBean.getTitle(),"2",null);
                        });
                ll.addView(r);
            }
        }
    }
    /**
     * Common exit for every selection. Records searchname in history, evicting the oldest only
     * when the term is new and more than five are stored, so repeating a stored term never drops
     * another. Tag "1" opens the author page with ab; any other tag opens the all-results page
     * with ab (null for non-author taps), the search name and the title.
     */
    public void toAllInfo(String searchname, String title,String tag,SearchTitleBean.DataBean.AuthorBean ab){
        if (!searchnameList.containsKey(searchname) && searchnameList.size() > 5) {
            // drop the oldest history entry
            searchnameList.remove(searchnameList.keySet().iterator().next());
        }
        searchnameList.put(searchname, searchname);

        if("1".equals(tag)){
            Intent intent = new Intent(SearchArticleActivity.this, PersonOtherActivity.class);
            intent.putExtra("bean", ab);
            startActivity(intent);
        }else{
            Intent intent = new Intent(SearchArticleActivity.this, PersonSearchAllInfoPageActivity.class);
            intent.putExtra("bean", ab);
            intent.putExtra("name", searchname);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }
}
