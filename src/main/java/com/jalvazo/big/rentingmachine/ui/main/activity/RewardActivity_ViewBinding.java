/*
 * Binds each view field of RewardActivity by id from a source view and clears them again in
 * unbind. The one-argument constructor searches the window's decor view. Each
 * Utils.findRequiredViewAsType call fails if the id is missing or of the wrong type, and puts the
 * quoted field name in the error. unbind nulls target before clearing the fields, so a second call
 * throws IllegalStateException.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  public RewardActivity_ViewBinding(RewardActivity target) {
    // The decor view holds the whole content layout, so every id set by the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    this.target = target;

    target.btn_back_rewardarticle = Utils.findRequiredViewAsType(source, R.id.btn_back_rewardarticle, "field 'btn_back_rewardarticle'", ImageView.class);
    target.rewardheadpath = Utils.findRequiredViewAsType(source, R.id.rewardheadpath, "field 'rewardheadpath'", ImageView.class);
    target.nickname_reward = Utils.findRequiredViewAsType(source, R.id.nickname_reward, "field 'nickname_reward'", TextView.class);
    target.rewardbtn = Utils.findRequiredViewAsType(source, R.id.rewardbtn, "field 'rewardbtn'", Button.class);
    target.yuan2img = Utils.findRequiredViewAsType(source, R.id.yuan2img, "field 'yuan2img'", ImageView.class);
    target.yuan6img = Utils.findRequiredViewAsType(source, R.id.yuan6img, "field 'yuan6img'", ImageView.class);
    target.yuan18img = Utils.findRequiredViewAsType(source, R.id.yuan18img, "field 'yuan18img'", ImageView.class);
    target.yuanrimg = Utils.findRequiredViewAsType(source, R.id.yuanrimg, "field 'yuanrimg'", ImageView.class);
    target.yuan2txt = Utils.findRequiredViewAsType(source, R.id.yuan2txt, "field 'yuan2txt'", TextView.class);
    target.yuan6txt = Utils.findRequiredViewAsType(source, R.id.yuan6txt, "field 'yuan6txt'", TextView.class);
    target.yuan18txt = Utils.findRequiredViewAsType(source, R.id.yuan18txt, "field 'yuan18txt'", TextView.class);
    target.txtinfo = Utils.findRequiredViewAsType(source, R.id.txtinfo, "field 'txtinfo'", TextView.class);
    // The field name yuanrtxt1 differs from the id yuanrtxt; the view must be an EditText.
    target.yuanrtxt1 = Utils.findRequiredViewAsType(source, R.id.yuanrtxt, "field 'yuanrtxt1'", EditText.class);
    target.rewardcountinfo = Utils.findRequiredViewAsType(source, R.id.rewardcountinfo, "field 'rewardcountinfo'", TextView.class);
    target.instruction2 = Utils.findRequiredViewAsType(source, R.id.instruction2, "field 'instruction2'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // A repeated unbind stops here instead of clearing an activity's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.btn_back_rewardarticle = null;
    target.rewardheadpath = null;
    target.nickname_reward = null;
    target.rewardbtn = null;
    target.yuan2img = null;
    target.yuan6img = null;
    target.yuan18img = null;
    target.yuanrimg = null;
    target.yuan2txt = null;
    target.yuan6txt = null;
    target.yuan18txt = null;
    target.txtinfo = null;
    target.yuanrtxt1 = null;
    target.rewardcountinfo = null;
    target.instruction2 = null;
  }
}
