/*
 * Lets the user pick at most six topics, shown as orange "# name" chips in a selected row, from an
 * initial recommended list or from live search results. Typing non-empty text starts a background
 * HTTP query per change; the reply is posted through mHandler to the UI thread, parsed with Gson
 * and rendered by selectTopicsCallback. Selected names live in the static mapTopicName, each tied
 * to a view id taken from the listtopicid pool and recorded in listtopicid_used. Every add or
 * remove must update map, both id lists, the chip row and the row colours together, or later
 * lookups by id or name go out of step.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.TopicBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.TopicContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.TopicPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 话题列表
 */

public class TopicActivity extends BaseActivity<TopicContract.View, TopicContract.Presenter> implements TopicContract.View {

    @BindView(R.id.topic_title_asdasd)
    TextView topic_title_asdasd;

    @BindView(R.id.btn_topic_back_article)
    TextView btn_topic_back_article;

    @BindView(R.id.btn_topic_completion)
    TextView btn_topic_completion;

    // 输入框
    @BindView(R.id.editview_topic)
    EditText editview_topic;

    /**
     * Ten distinct ids used as view ids for chips; initTopicid puts only the first six into the
     * pool, one per allowed topic.
     */
    public static final int topic_id1 = 20993;
    public static final int topic_id2 = 20994;
    public static final int topic_id3 = 20995;
    public static final int topic_id4 = 20996;
    public static final int topic_id5 = 20997;
    public static final int topic_id6 = 20998;
    public static final int topic_id7 = 20999;
    public static final int topic_id8 = 21000;
    public static final int topic_id9 = 21001;
    public static final int topic_id10 = 21008;
    /**
     * Free id pool; an added topic takes the id at index 0, and a removed topic's id is appended
     * at the end.
     */
    public List<Integer> listtopicid = new ArrayList<Integer>();
    public List<Integer> listtopicid_used = new ArrayList<Integer>();
    /**
     * Key is "# " plus the topic name, value is the chip's view id; being static, it outlives this
     * activity, so initTopicid can rebuild the chip row from it on the next launch.
     */
    public static Map<String, Integer> mapTopicName = new HashMap<String, Integer>();

    private Gson gson = new Gson();

    /**
     * The no-argument Handler binds to the thread creating the activity, so the network thread's
     * reply is handled on the UI thread where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message object carries the raw response body under "result" and the searched
            // text under "name", as packed in selectRecommendTopics.
            Map<String, String> respos = (Map<String, String>) msg.obj;
            TopicBean topicBean = gson.fromJson(respos.get("result"), TopicBean.class);
            selectTopicsCallback(topicBean, respos.get("name"));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_selection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 点击返回文章页面
        RxView.clicks(btn_topic_back_article).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());

        // 点击完成按钮 跳转发帖页面
        RxView.clicks(btn_topic_completion).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> PostActivity.startActivity(TopicActivity.this));

        // 文本变化监听
        editview_topic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit clears the previous search rows before anything else, so results from an
            // older query never stay next to a new one.
            @Override
            public void afterTextChanged(Editable s) {
                editview_topic.setFocusable(true);
                editview_topic.setFocusableInTouchMode(true);
                editview_topic.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editview_topic.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editview_topic, 0);
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_topic_all_content);
                LinearLayout llcontent = (LinearLayout) findViewById(R.id.query_topic_llcontent);


                if (llcontent != null)
                    llcontent.removeAllViews();

                // Non-empty trimmed text hides the recommended content and starts a search; empty
                // text shows it again and recolours its rows to match the current selection.
                if (s != null && s != null && !(s.toString().trim() == null) && !s.toString().trim().equals("")) {
                    String name = s.toString().trim();
                    selectRecommendTopics("1", name);
                    linearLayout.setVisibility(View.INVISIBLE);
                } else {
                    llcontent.removeAllViews();
                    linearLayout.setVisibility(View.VISIBLE);
                    changeListedRecoTopic();
                }
            }
        });

        // 加载全部话题
        getPresenter().selectRecommendTopics("0", null);

        // 初始化话题id列表
        initTopicid();
    }

    // 改变推荐话题列表的颜色
    public void changeListedRecoTopic() {
        // Relies on each row being a RelativeLayout whose children 1 and 2 are the name and the
        // follower/post text, as inflated by composeItemView; the map key is rebuilt as "# " plus
        // the name.
        LinearLayout linearLayoutall = (LinearLayout) findViewById(R.id.linear_recommend_topic);

        for (int i = 0; i < linearLayoutall.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) linearLayoutall.getChildAt(i);
            TextView topictextview1 = (TextView) relativeLayout.getChildAt(1);
            TextView topictextview2 = (TextView) relativeLayout.getChildAt(2);
            String topictext = "# " + topictextview1.getText().toString().trim();

            // 设置topic颜色
            if (mapTopicName.containsKey(topictext)) {
                topictextview1.setTextColor(getResources().getColor(R.color.darkorange));
                topictextview2.setTextColor(getResources().getColor(R.color.darkorange));
            } else {
                topictextview1.setTextColor(getResources().getColor(R.color.black));
                topictextview2.setTextColor(getResources().getColor(R.color.gray));
            }
        }

    }

    @Override
    protected TopicContract.Presenter initPresenter() {
        return new TopicPresenter();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TopicActivity.class));
    }

    // 初始化话题id列表（6个预先定义的id）
    public void initTopicid() {
        listtopicid.add(topic_id1);
        listtopicid.add(topic_id2);
        listtopicid.add(topic_id3);
        listtopicid.add(topic_id4);
        listtopicid.add(topic_id5);
        listtopicid.add(topic_id6);

        // 判断当前的话题列表，是否有数据，并初始化赋值下面显示内容
        if (mapTopicName.size() > 0) {
            LinearLayout selectedtopic = (LinearLayout) findViewById(R.id.linear_topic_selected);

            for (String topicname : mapTopicName.keySet()) {
                int topicid = mapTopicName.get(topicname);
                final TextView topictext = new TextView(this);
                topictext.setText(topicname);
                topictext.setId(topicid);
                LinearLayout.LayoutParams lpp_choosetopic = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lpp_choosetopic.setMargins(20, 0, 0, 0);
                topictext.setLayoutParams(lpp_choosetopic);
                // A restored chip has no linked list row, so deletion passes null row views and
                // relies on changeListedRecoTopic to recolour.
                RxView.clicks(topictext).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    deleteSelectedTopic(topictext, null, null);
                });
                topictext.setTextColor(getResources().getColor(R.color.darkorange));
                selectedtopic.addView(topictext);
                removeListElement(listtopicid, topicid);
                listtopicid_used.add(topicid);
            }
            changeListedRecoTopic();
            btn_topic_completion.setText("完成（" + mapTopicName.size() + "/6）");
        }
    }

    @Override
    public void selectRecommendTopicsCallback(TopicBean topicbean) {
        LinearLayout linearLayoutall = (LinearLayout) findViewById(R.id.linear_recommend_topic);
        // Rows built here pass true as sourcetype, so picking one keeps the search box and lists
        // as they are.
        if (topicbean.getData().size() > 0) {
            for (TopicBean.DataBean data : topicbean.getData()) {
                linearLayoutall.addView(composeItemView(data, true));
            }
        }
    }

    //添加 删除话题
    public void addTopicAndchangeColour(String name, View topictextview1, View topictextview2, boolean deletetopic) {
        LinearLayout selectedtopic = (LinearLayout) findViewById(R.id.linear_topic_selected);
        TextView topictext1 = (TextView) topictextview1;
        TextView topictext2 = (TextView) topictextview2;

        // 判断此话题是否存在
        if (!mapTopicName.containsKey("# " + name)) {
            // 最多增加6个话题
            if (mapTopicName.size() >= 6) {
                ToastUtil.show("最多增加6个话题");
                return;
            }

            // 话题动态添加
            final TextView topictext = new TextView(this);
            // Example: on a first pick the pool is [20993..20998]; the topic gets 20993, the pool
            // becomes [20994..20998] and the used list [20993].
            int id = listtopicid.get(0);
            mapAddValue("# " + name, id);
            topictext.setText("# " + name);
            topictext.setId(id);

            // 作用删除这个话题，并修改相对应的文本颜色
            RxView.clicks(topictext).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> deleteSelectedTopic(topictext, topictextview1, topictextview2));

            LinearLayout.LayoutParams lpp_choosetopic = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lpp_choosetopic.setMargins(20, 0, 0, 0);
            topictext.setLayoutParams(lpp_choosetopic);
            topictext.setTextColor(getResources().getColor(R.color.darkorange));
            selectedtopic.addView(topictext);

            // 话题颜色和itemview颜色改变
            topictext1.setTextColor(getResources().getColor(R.color.darkorange));
            topictext2.setTextColor(getResources().getColor(R.color.darkorange));

            // 从可用id列表中移除
            removeListElement(listtopicid, id);

            // 搜索添加里点击话题后清空输入框 初始化推荐话题列表
            if (!deletetopic) {
                LinearLayout lineartopicview = (LinearLayout) findViewById(R.id.linear_topic_all_content);
                LinearLayout showquerytopic = (LinearLayout) findViewById(R.id.query_topic_llcontent);
                editview_topic.setText("");
                showquerytopic.removeAllViews();
                lineartopicview.setVisibility(View.VISIBLE);
                changeListedRecoTopic();
            }

            // 记录已使用的话题id
            listtopicid_used.add(id);
        } else {
            // 删除话题
            int id = mapTopicName.get("# " + name);
            TextView textView = (TextView) findViewById(id);
            selectedtopic.removeView(textView);
            removeListElement(listtopicid_used, id);
            // The freed id goes to the end of the pool, so the next add takes a different id
            // first.
            listtopicid.add(id);
            mapMinusValue("# " + name);

            topictext1.setTextColor(getResources().getColor(R.color.black));
            topictext2.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    // 删除顶部已选的话题 并恢复对应列表项的字体颜色
    private void deleteSelectedTopic(TextView topictext, View topictextview1, View topictextview2) {
        if (topictextview1 != null && topictextview2 != null) {
            TextView showtopic1 = (TextView) topictextview1;
            TextView showtopic2 = (TextView) topictextview2;

            showtopic1.setTextColor(getResources().getColor(R.color.black));
            showtopic2.setTextColor(getResources().getColor(R.color.gray));
        }

        LinearLayout selectedtopic = (LinearLayout) findViewById(R.id.linear_topic_selected);
        String topictextvalue = topictext.getText().toString();
        // Unboxing the map value requires the chip text to still be a key in mapTopicName.
        int canusedid = mapTopicName.get(topictextvalue);
        selectedtopic.removeView(topictext);
        removeListElement(listtopicid_used, canusedid);
        listtopicid.add(canusedid);
        mapMinusValue(topictextvalue);

        // 重新遍历下话题颜色
        changeListedRecoTopic();
    }

    // 从列表中移除指定的id
    public void removeListElement(List mylist, int removevalue) {
        // Removes every occurrence of the value, not only the first; the iterator's remove avoids
        // a concurrent-modification failure while looping.
        Iterator<Integer> integers = mylist.iterator();
        while (integers.hasNext()) {
            int value = integers.next();
            if (value == removevalue) {
                integers.remove();
            }
        }
    }

    // 添加话题
    public void mapAddValue(String name, int id) {
        // Putting an existing key only replaces its id, so the counter shown on the completion
        // button stays the same.
        mapTopicName.put(name, id);
        btn_topic_completion.setText("完成（" + mapTopicName.size() + "/6）");
    }

    // 删除话题
    public void mapMinusValue(String name) {
        mapTopicName.remove(name);
        btn_topic_completion.setText("完成（" + mapTopicName.size() + "/6）");
    }

    // 加载话题
    public View composeItemView(TopicBean.DataBean data, Boolean sourcetype) {
        //加载 item
        View relativeLayout = View.inflate(TopicActivity.this, R.layout.item_topic_list, null);

        final ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.topic_name_item_image);
        // Picasso loads the picture asynchronously and shows the placeholder until it arrives.
        Picasso.with(this).load(data.getTopicpic()).placeholder(R.mipmap.ic_shop_goods).into(imageView);

        final TextView topictextview1 = (TextView) relativeLayout.findViewById(R.id.topic_name_item_text1);
        topictextview1.setText(data.getName());

        final TextView topictextview2 = (TextView) relativeLayout.findViewById(R.id.topic_name_item_text2);
        topictextview2.setText(data.getConcern() + "人关注，" + data.getArticlenumber() + "篇帖子");

        String topictext = "# " + data.getName();

        // 设置字体颜色
        if (mapTopicName.containsKey(topictext)) {
            topictextview1.setTextColor(getResources().getColor(R.color.darkorange));
            topictextview2.setTextColor(getResources().getColor(R.color.darkorange));
        } else {
            topictextview1.setTextColor(getResources().getColor(R.color.black));
            topictextview2.setTextColor(getResources().getColor(R.color.gray));
        }

        RxView.clicks(relativeLayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    addTopicAndchangeColour(data.getName(), topictextview1, topictextview2, sourcetype);
                });

        return relativeLayout;
    }

    // 查询话题
    void selectRecommendTopics(String type, String name) {
        final String topicName = name;
        new Thread(new Runnable() {
            @Override
            public void run() {
                //创建请求对象
                HttpURLConnection httpUrlConnection10 = null;
                BufferedReader bufferedReader10 = null;
                try {
                    // The name is URL-encoded as UTF-8 so spaces and non-ASCII characters are sent
                    // as a valid query value.
                    URL url10 = new URL("http://topics.example/mobile/queryTopics?type=1&name=" + URLEncoder.encode(String.valueOf(topicName), "UTF-8"));
                    httpUrlConnection10 = (HttpURLConnection) url10.openConnection();
                    //得到输入流
                    InputStream inputStream10 = httpUrlConnection10.getInputStream();
                    //包装字节流为字符流
                    InputStreamReader inputStreamReader10 = new InputStreamReader(inputStream10, "UTF-8");
                    bufferedReader10 = new BufferedReader(inputStreamReader10);

                    //定义缓冲区
                    StringBuffer buffer10 = new StringBuffer();
                    //逐行读取
                    String line10;
                    // readLine strips line breaks, so a multi-line body is joined into one string;
                    // JSON parsing is unaffected.
                    while ((line10 = bufferedReader10.readLine()) != null) {
                        buffer10.append(line10);
                    }
                    //关闭流
                    bufferedReader10.close();
                    inputStreamReader10.close();
                    inputStream10.close();
                    Message msg1 = new Message();
                    msg1.what = 0;
                    Map<String, String> response = new HashMap<>();
                    response.put("result", buffer10.toString());
                    response.put("name", topicName);
                    msg1.obj = response;
                    // If any step above throws, the exception is printed and no message is sent,
                    // so the search rows stay empty for that edit.
                    mHandler.sendMessage(msg1);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Closing again in finally covers the exception path; the reader is closed
                        // either way and the connection is always released.
                        if (bufferedReader10 != null) bufferedReader10.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (httpUrlConnection10 != null) httpUrlConnection10.disconnect();
                }
            }
        }).start();
    }

    // 搜索话题结果回调
    @Override
    public void selectTopicsCallback(TopicBean topicBean, String name) {
        LinearLayout showquerytopic = (LinearLayout) findViewById(R.id.query_topic_llcontent);
        // Only the reply for the text currently in the box is shown.
        if (!name.equals(editview_topic.getText().toString().trim())) {
            return;
        }
        if (topicBean.getData().size() > 0) {
            boolean samecontent = false;
            for (TopicBean.DataBean data : topicBean.getData()) {
                showquerytopic.addView(composeItemView(data, false));
                if(data.getName().equals(name)){
                    samecontent = true;
                }
            }
            if (!samecontent) {
                final View relativeLayout = View.inflate(TopicActivity.this, R.layout.item_topic_list, null);

                ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.topic_name_item_image);
                ImageLoaderUtil.loadCenterCrop("11", imageView, R.mipmap.newtopicpic, R.mipmap.newtopicpic);

                final TextView topictextview1 = (TextView) relativeLayout.findViewById(R.id.topic_name_item_text1);
                topictextview1.setText(name);

                final TextView topictextview2 = (TextView) relativeLayout.findViewById(R.id.topic_name_item_text2);
                topictextview2.setText("新话题，还没有人参与");

                String topictext = "# " + name;

                // 字体颜色标记
                if (mapTopicName.containsKey(topictext)) {
                    topictextview1.setTextColor(getResources().getColor(R.color.darkorange));
                    topictextview2.setTextColor(getResources().getColor(R.color.darkorange));
                } else {
                    topictextview1.setTextColor(getResources().getColor(R.color.black));
                    topictextview2.setTextColor(getResources().getColor(R.color.gray));
                }
                // Index 0 places the new-topic row above the returned matches.
                showquerytopic.addView(relativeLayout, 0);

                RxView.clicks(relativeLayout).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // false here means picking it clears the search box and returns to the
                            // recommended list.
                            addTopicAndchangeColour(name, topictextview1, topictextview2, false);
                        });
            }
        } else {
            // With no matches the new-topic row is the only entry.
            final View relativeLayout = View.inflate(TopicActivity.this, R.layout.item_topic_list, null);

            ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.topic_name_item_image);
            ImageLoaderUtil.loadCenterCrop("11", imageView, R.mipmap.newtopicpic, R.mipmap.newtopicpic);

            final TextView topictextview1 = (TextView) relativeLayout.findViewById(R.id.topic_name_item_text1);
            topictextview1.setText(name);

            final TextView topictextview2 = (TextView) relativeLayout.findViewById(R.id.topic_name_item_text2);
            topictextview2.setText("新话题，还没有人参与");

            String topictext = "# " + name;

            // 字体颜色标记
            if (mapTopicName.containsKey(topictext)) {
                topictextview1.setTextColor(getResources().getColor(R.color.darkorange));
                topictextview2.setTextColor(getResources().getColor(R.color.darkorange));
            } else {
                topictextview1.setTextColor(getResources().getColor(R.color.black));
                topictextview2.setTextColor(getResources().getColor(R.color.gray));
            }
            showquerytopic.addView(relativeLayout);

            RxView.clicks(relativeLayout).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        addTopicAndchangeColour(name, topictextview1, topictextview2, false);
                    });
        }
    }

}
