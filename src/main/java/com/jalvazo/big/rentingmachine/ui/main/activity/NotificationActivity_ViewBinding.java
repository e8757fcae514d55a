package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;

    public NotificationActivity_ViewBinding(NotificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        this.target = target;

        target.btn_back_notification_activity = Utils.findRequiredViewAsType(source, R.id.btn_back_notification_activity, "field 'btn_back_notification_activity'", ImageView.class);

        target.person_navi_main = Utils.findRequiredViewAsType(source, R.id.notification_navi_main, "field 'person_navi_main'", ImageView.class);
        target.person_navi_news = Utils.findRequiredViewAsType(source, R.id.notification_navi_news, "field 'person_navi_news'", ImageView.class);
        target.person_navi_postNews = Utils.findRequiredViewAsType(source, R.id.notification_navi_postNews, "field 'person_navi_postNews'", ImageView.class);
        target.person_navi_notification = Utils.findRequiredViewAsType(source, R.id.notification_navi_notification, "field 'person_navi_notification'", ImageView.class);
        target.person_navi_me = Utils.findRequiredViewAsType(source, R.id.notification_navi_me, "field 'person_navi_me'", ImageView.class);

        target.ntc_1= Utils.findRequiredViewAsType(source, R.id.ntc_1, "field 'ntc_1'", ImageView.class);
        target.ntc_2= Utils.findRequiredViewAsType(source, R.id.ntc_2, "field 'ntc_2'", ImageView.class);
        target.ntc_3= Utils.findRequiredViewAsType(source, R.id.ntc_3, "field 'ntc_3'", ImageView.class);
        target.ntc_4= Utils.findRequiredViewAsType(source, R.id.ntc_4, "field 'ntc_4'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back_notification_activity = null;

        target.person_navi_main = null;
        target.person_navi_news = null;
        target.person_navi_postNews = null;
        target.person_navi_notification = null;
        target.person_navi_me = null;
        target.ntc_1= null;
        target.ntc_2= null;
        target.ntc_3= null;
        target.ntc_4= null;
    }
}
