/*
 * Shows the signed-in user's chat conversations as a vertical list with one row per other user,
 * and keeps the list live from local broadcasts. init registers the receiver and asks the
 * presenter for the first page. getChatInfoByuseridCallback then builds a row for each entry,
 * appends it, and advances page only when entries came back. Every row is stored by user id in the
 * static HomepageActivity.map, which the receiver uses to find a row, refresh its preview text and
 * move it to the top. A message from a sender without a row starts a presenter lookup, and its
 * callback inserts a new row at the top.
 */
package com.jalvazo.big.rentingmachine.ui.notification.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaiduAddress;
import com.jalvazo.big.rentingmachine.bean.ChatInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.bean.SocketBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.network.dataProvider.ResponseHandler;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.notification.contract.ChatPersonContract;
import com.jalvazo.big.rentingmachine.ui.notification.presenter.ChatPersonPresenter;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonChatActivity;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ChatPersonActivity extends BaseActivity<ChatPersonContract.View, ChatPersonContract.Presenter>
        implements ChatPersonContract.View, ResponseHandler {
    @BindView(R.id.chatperson_ll)
    LinearLayout chatperson_ll;
    @BindView(R.id.btn_back_person_chatperson)
    ImageView btn_back_person_chatperson;
    /**
     * Next page to request, starting at 1. Only getChatInfoByuseridCallback increments it, and
     * only when a page returned entries, so queryMoreNotifications asks for the same page again
     * after an empty result.
     */
    int page = 1;
    int number = 20;

    @Override
    protected ChatPersonContract.Presenter initPresenter() {
        return new ChatPersonPresenter();
    }

    @Override
    public void getChatInfoByuseridCallback(ChatInfo chatInfo) {
        // An empty page leaves page unchanged and only shows a toast.
        if (chatInfo.getData().size() > 0) {
            page++;
            for (final ChatInfo.DataBean dataBean : chatInfo.getData()) {
                View inflate = View.inflate(ChatPersonActivity.this, R.layout.item_notification_element, null);
                ImageView imageView1 = inflate.findViewById(R.id.notification_name_item_image);
                TextView personname = inflate.findViewById(R.id.notification_name_item_text1);
                TextView personchat = inflate.findViewById(R.id.notification_name_item_text2);
                TextView personTime = inflate.findViewById(R.id.notification_chattime);
                Picasso.with(ChatPersonActivity.this).load(dataBean.getHeadpath()).transform(new CircleTransform()).into(imageView1);
                personname.setText(dataBean.getNickname());
                personchat.setText(dataBean.getResponse());
                // throttleFirst ignores further taps within one second of the first one, so a
                // double tap opens PersonChatActivity once. The lambda captures this row's
                // dataBean.
                RxView.clicks(inflate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toOtherPerson(dataBean.getUserid(), dataBean.getNickname()
                        , dataBean.getHeadpath(), dataBean.getSignature(), dataBean.getReputation(), dataBean.getRemark1(), dataBean.getRemark2(), dataBean.getFollow(), dataBean.getFans()));
                // put replaces any earlier view stored for the same user id, so the receiver later
                // updates the most recently loaded row for that user.
                HomepageActivity.map.put(dataBean.getUserid(), inflate);

                String timeData = dataBean.getCreateTime();
                // The server time string is parsed to epoch milliseconds, formatted with
                // dateFormat_1 and parsed back into a Date, so only the fields that format keeps
                // count toward the age below.
                Date date1 = Constant.strToDateLong(Constant.dateFormat_1.format(Long.valueOf(Date.parse(timeData))));
                Date date2 = new Date();
                // Integer division gives whole elapsed minutes, truncated toward zero.
                long min = ((date2.getTime() - date1.getTime()) / (1000 * 60));
                // Buckets the age. Up to 10 minutes shows the just-now label. 45 min shows 45
                // minutes, 125 min gives 125/60 = 2 hours, 3000 min gives 3000/1440 = 2 days, and
                // 50000 min exceeds 43200 and gives 50000/43200 = 1 month.
                if (min <= 10) {
                    personTime.setText("刚刚");
                } else if (min <= 60) {
                    long value = min;
                    personTime.setText(value + "分钟前");
                } else if (min <= 60 * 24) {
                    long value = min / 60;
                    personTime.setText(value + "小时前");
                } else if (min <= 60 * 24 * 30) {
                    long value = min / 60 / 24;
                    personTime.setText(value + "天前");
                } else {
                    long value = min / 60 / 24 / 30;
                    personTime.setText(value + "月前");
                }
                // Rows are appended at the end, so the server's order is kept within and across
                // pages.
                chatperson_ll.addView(inflate);
            }

        } else {
            ToastUtil.show("没有更多信息了");
        }

    }

    /**
     * Called after the presenter has looked up a sender the receiver had no row for. It builds a
     * row marked as new, with the just-now time and red preview text, and inserts it at the top.
     */
    @Override
    public void selectUserInfobyuidCallback(Reputation reputation, SocketBean socketBean) {
        try {
            // Skips users who already have a row, for example when two messages from one new
            // sender each started a lookup.
            if (!HomepageActivity.map.containsKey(reputation.getData().getUserid())) {

                View inflate = View.inflate(ChatPersonActivity.this, R.layout.item_notification_element, null);
                // The view is registered in the shared map before it is filled in, so later
                // broadcasts for this user find it.
                HomepageActivity.map.put(reputation.getData().getUserid(), inflate);
                ImageView imageView1 = inflate.findViewById(R.id.notification_name_item_image);
                TextView personname = inflate.findViewById(R.id.notification_name_item_text1);
                TextView personchat = inflate.findViewById(R.id.notification_name_item_text2);
                TextView personTime = inflate.findViewById(R.id.notification_chattime);
                personTime.setText("刚刚");
                Picasso.with(ChatPersonActivity.this).load(reputation.getData().getHeadpath()).transform(new CircleTransform()).into(imageView1);
                personname.setText(reputation.getData().getNickname());
                personchat.setText(socketBean.getInfo());
                personchat.setTextColor(Color.RED);
                RxView.clicks(inflate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toOtherPerson(reputation.getData().getUserid(), reputation.getData().getNickname()
                        , reputation.getData().getHeadpath(), reputation.getData().getSignature(), reputation.getData().getReputation(), reputation.getData().getRemark1(), reputation.getData().getRemark2(), reputation.getData().getFollow(), reputation.getData().getFans()));

                // Index 0 puts the newest conversation first, ahead of rows loaded from pages.
                chatperson_ll.addView(inflate, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Packs the user's profile fields into an AuthorBean, with id and userid both set to the user
     * id, and passes it to PersonChatActivity as the "bean" extra.
     */
    private void toOtherPerson(String userid, String nickname, String hearpath, String signture, int reputation, String remark1, String remark2, int follow, int fans) {
        SearchTitleBean.DataBean.AuthorBean uid = new SearchTitleBean.DataBean.AuthorBean();
        uid.setUserid(userid);
        uid.setNickname(nickname);
        uid.setHeadpath(hearpath);
        uid.setSignature(signture);
        uid.setReputation(reputation);
        uid.setRemark1(remark1);
        uid.setRemark2(remark2);
        uid.setFollow(follow);
        uid.setFans(fans);
        uid.setId(userid);
        Intent intent = new Intent(ChatPersonActivity.this, PersonChatActivity.class);
        intent.putExtra("bean", uid);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
       // super.onDestroy runs first and the receiver is unregistered next; an exception from
       // either is swallowed.
       try {
           super.onDestroy();
           unregisterBroadcast();
       }catch (Exception e){

       }
    }

    /**
     * Decodes the response bytes as UTF-8 and parses them with Gson into a BaiduAddress; an
     * unsupported-encoding error is printed.
     */
    @Override
    public void onSuccess(byte[] response) {
        Gson gson = new Gson();
        String json = null;
        try {
            json = new String(response, "UTF-8");
            BaiduAddress baiduAddress = gson.fromJson(json, BaiduAddress.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * One receiver instance, so unregisterBroadcast removes the same object that registerBroadcast
     * added.
     */
    MessageBroadcastReceiver receiver = new MessageBroadcastReceiver();

    /**
     * Handles socket messages relayed as local broadcasts. The "message" extra holds bytes that
     * Constant.toObject turns into a SocketBean.
     */
    public class MessageBroadcastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            byte[] message = (byte[]) bundle.get("message");
            SocketBean socketBean = (SocketBean) new Constant().toObject(message);


            try {
                // Messages of type HRT are ignored.
                if (!(socketBean.getType().equals("HRT"))) {
                    // The sender uid is the key for an existing conversation row.
                    View view = HomepageActivity.map.get(socketBean.getUid());

                    if (view != null) {
                        TextView personchat = view.findViewById(R.id.notification_name_item_text2);

                        // TXT shows the message text, while PIC and ORD show fixed placeholder
                        // labels. Any other type keeps the old preview but still moves the row to
                        // the top. Red text marks the row as having a new message.
                        if (socketBean.getType().equals("TXT")) {
                            personchat.setText(socketBean.getInfo());
                            personchat.setTextColor(Color.RED);

                        } else if (socketBean.getType().equals("PIC")) {
                            personchat.setText("{图片信息}");
                            personchat.setTextColor(Color.RED);

                        } else if (socketBean.getType().equals("ORD")) {
                            personchat.setText("{订单信息}");
                            personchat.setTextColor(Color.RED);

                        }
                        Log.e("tag", "消息信息--" + socketBean.getInfo());

                        // The index comes from the view's parent and is then removed from
                        // chatperson_ll, which relies on the row sitting in this list. The view
                        // must be detached before addView(view, 0), because Android rejects adding
                        // a view that still has a parent.
                        ViewGroup viewGroup = (ViewGroup) view.getParent();
                        int index = viewGroup.indexOfChild(view);
                        chatperson_ll.removeViewAt(index);

                        chatperson_ll.addView(view, 0);

                    } else {
                        //1.别人发来的：获取这个人的信息并加到列表中。
                        //2.是自己发出的。
                        String uid = socketBean.getUid();
                        // The message is not from the signed-in user, so fetch the sender's
                        // profile; selectUserInfobyuidCallback then inserts the row.
                        if (UserInfoUtil.isLogin() && !UserInfoUtil.getNewUserInfo().getData().uid.equals(uid)) {//不是自己的

                            getPresenter().selectUserInfobyuid(uid, socketBean);
                        } else {
                            // Otherwise (not signed in, or sent by the signed-in user) the row is
                            // looked up by the recipient, touid.
                            View view1 = HomepageActivity.map.get(socketBean.getTouid());

                            if (view1 != null) {

                                if (UserInfoUtil.isLogin() && UserInfoUtil.getNewUserInfo().getData().uid.equals(socketBean.getUid())) {//是自己的
                                    // Only CBK messages sent by the signed-in user update the
                                    // recipient row's preview, and the text colour is not changed.
                                    if (socketBean.getType().equals("CBK")) {
                                        TextView personchat = view1.findViewById(R.id.notification_name_item_text2);
                                        personchat.setText(socketBean.getInfo());

                                    }
                                }

                            }
                        }


                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Listens for this action through LocalBroadcastManager, which delivers only broadcasts sent
     * inside this app's process.
     */
    public void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter("com.jalvazo.big.rentingmachine");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    public void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        RxView.clicks(btn_back_person_chatperson).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        });
        // Registered here and removed in onDestroy, so updates arrive for as long as the screen
        // exists.
        registerBroadcast();

        getPresenter().getChatInfoByuserid(page, number);

    }

    /**
     * Shows a progress toast and requests the current page. It does not advance page itself; the
     * callback does that after a non-empty result.
     */
    public void queryMoreNotifications() {
        ToastUtil.show("查询中...");
        getPresenter().getChatInfoByuserid(page, number);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatlist;
    }


}
