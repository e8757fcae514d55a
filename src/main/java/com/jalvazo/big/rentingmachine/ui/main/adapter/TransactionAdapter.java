/*
 * Binds transaction history rows: the other party's name and avatar, the kind of transaction, a
 * signed and colored amount, and a formatted creation time. Avatars load with Picasso through
 * CircleTransform. Each text view is set in every branch, so a recycled row shows no stale text.
 */
package com.jalvazo.big.rentingmachine.ui.main.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.TransactionBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class TransactionAdapter extends BaseQuickAdapter<TransactionBean.DataBean.ListBean, BaseViewHolder> {

    private OnItemClickListener mClickListener;

    public TransactionAdapter(int layoutResId, List<TransactionBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TransactionBean.DataBean.ListBean item) {

        // A missing nickname falls back to a fixed anonymous label and the default avatar from
        // Constant.head. The item's own headpath is used only when the nickname is present.
        if (item != null && item.getNickname() != null) {
            helper.setText(R.id.transactionnickname, item.getNickname());
            // The loaded image passes through CircleTransform before Picasso places it into the
            // head view.
            Picasso.with(mContext).load(item.getHeadpath()).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.transactionheadpath));
        } else {
            helper.setText(R.id.transactionnickname, "匿名用户");
            Picasso.with(mContext).load(Constant.head).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.transactionheadpath));
        }
        // Sales "S" and rewards "D" show a red amount with a plus sign, and withdrawals "W" a
        // black amount with a minus sign. Any other type clears the type and amount.
        if (item.getType().equals("S")) {

            // For example, a sale with realamount 12.5 shows "+12.5" in red.
            helper.setText(R.id.transactiontype, "闲置卖出");
            helper.setText(R.id.transactionAmount,"+"+item.getRealamount());
            helper.setTextColor(R.id.transactionAmount,Color.RED);
        } else if (item.getType().equals("D")) {
            helper.setText(R.id.transactiontype, "打赏作者");
            helper.setText(R.id.transactionAmount,"+"+item.getRealamount());
            helper.setTextColor(R.id.transactionAmount, Color.RED);
        } else if (item.getType().equals("W")) {
            helper.setText(R.id.transactiontype, "提现");
            // A withdrawal of 30 reads "-30" in black, with the sign prefixed to the amount as
            // given.
            helper.setText(R.id.transactionAmount,"-"+item.getRealamount());
            helper.setTextColor(R.id.transactionAmount, Color.BLACK);
        } else {
            // Clearing both texts keeps a recycled row from showing an earlier transaction's type,
            // but the amount keeps its previous color.
            helper.setText(R.id.transactiontype, "");
            helper.setText(R.id.transactionAmount, "");
        }


        if (item.getCreatedate()!=null){
            // Date.parse turns the string into epoch milliseconds and throws
            // IllegalArgumentException if it cannot parse it. With no date, the time text is
            // cleared.
            helper.setText(R.id.transactioncreatetime,Constant.dateFormat_2.format(Date.parse(item.getCreatedate())));
        } else {
            helper.setText(R.id.transactioncreatetime, "");
        }



    }

    @Override
    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        // Keeps the listener and forwards it to the base adapter for row clicks.
        this.mClickListener = mClickListener;
        super.setOnItemClickListener(mClickListener);
    }

}
