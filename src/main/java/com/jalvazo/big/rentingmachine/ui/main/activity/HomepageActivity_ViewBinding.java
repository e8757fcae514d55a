/*
 * Looks up eleven views of a HomepageActivity in the given source view, stores them in its fields,
 * and nulls all of them in unbind(). The one-argument constructor uses the activity window's decor
 * view as the source. Several field names differ from the ids they read, for example
 * person_navi_main takes homepage_navi_main and concern takes concernrrr. A layout id change
 * therefore has to be matched here by id, not by field name.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class HomepageActivity_ViewBinding implements Unbinder {
    private HomepageActivity target;

    public HomepageActivity_ViewBinding(HomepageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomepageActivity_ViewBinding(HomepageActivity target, View source) {
        this.target = target;

        target.btn_search_article_homepage = Utils.findRequiredViewAsType(source, R.id.btn_search_article_homepage, "field 'btn_search_article_homepage'", Button.class);
        // The five person_navi_* fields read homepage_navi_* ids, so the field prefix does not
        // match the id.
        target.person_navi_main = Utils.findRequiredViewAsType(source, R.id.homepage_navi_main, "field 'person_navi_main'", ImageView.class);
        target.person_navi_news = Utils.findRequiredViewAsType(source, R.id.homepage_navi_news, "field 'person_navi_news'", ImageView.class);
        target.person_navi_postNews = Utils.findRequiredViewAsType(source, R.id.homepage_navi_postNews, "field 'person_navi_postNews'", ImageView.class);
        target.person_navi_notification = Utils.findRequiredViewAsType(source, R.id.homepage_navi_notification, "field 'person_navi_notification'", ImageView.class);
        target.person_navi_me = Utils.findRequiredViewAsType(source, R.id.homepage_navi_me, "field 'person_navi_me'", ImageView.class);
        target.firstshowinfo = Utils.findRequiredViewAsType(source, R.id.firstshowinfo, "field 'firstshowinfo'", RelativeLayout.class);
        target.concern = Utils.findRequiredViewAsType(source, R.id.concernrrr, "field 'concern'", TextView.class);
        target.nearby = Utils.findRequiredViewAsType(source, R.id.nearbyrrrr, "field 'nearby'", TextView.class);
        target.find = Utils.findRequiredViewAsType(source, R.id.findarticle, "field 'find'", TextView.class);
        target.confirmknowhowtouse = Utils.findRequiredViewAsType(source, R.id.confirmknowhowtouse, "field 'confirmknowhowtouse'", TextView.class);
    }

    @Override
    public void unbind() {
        HomepageActivity target = this.target;
        // target is cleared before the fields, so a second unbind() throws instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is reset here, so adding a binding needs a
        // matching line in both places.
        target.btn_search_article_homepage = null;
        target.person_navi_main = null;
        target.person_navi_news = null;
        target.person_navi_postNews = null;
        target.person_navi_notification = null;
        target.person_navi_me = null;
        target.firstshowinfo = null;
        target.concern = null;
        target.nearby = null;
        target.find = null;
        target.confirmknowhowtouse = null;
    }
}
