/*
 * Shows the result of a refund query for one rental order as a single image. init reads the order
 * id from the intent and asks the presenter to query the refund. The presenter answers through
 * queryRefundCallback, which picks the image from the returned state. The other
 * RefundContract.View callbacks are implemented empty because this screen never acts on them.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderRefundBen;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.RefundContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.RefundPresenter;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.google.gson.Gson;

public class RefundActivity extends BaseActivity<RefundContract.View, RefundContract.Presenter> implements RefundContract.View {

    @BindView(R.id.refund_image)
    ImageView refund_image;

    private Gson gson = new Gson();

    @Override
    protected RefundContract.Presenter initPresenter() {
        return new RefundPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_paying;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The id is read from the "rentid" extra and passed to the presenter unchanged.
        String orderid = getIntent().getStringExtra("rentid");
        getPresenter().queryRefund(orderid);
    }


    @Override
    public void queryRefundCallback(alipayOrderBean bean) {
        // State 0 shows the success image and state 1 the failure image. Any other state, for
        // example 2, also shows the success image and toasts the bean's message.
        if(bean.getState()==0){
            refund_image.setImageResource(R.mipmap.refund_success);
        }else if(bean.getState()==1){
            refund_image.setImageResource(R.mipmap.refund_fail);
        }else {
            refund_image.setImageResource(R.mipmap.refund_success);
            ToastUtil.show(bean.getMsg());
        }
    }

    @Override
    public void shenqingtuikuanCallback(BaseBean<NullInfo> bean,String ids,String pathlist) {

    }

    @Override
    public void xiugaishenqingtuikuanjiageCallback(BaseBean<NullInfo> bean) {

    }

    @Override
    public void caozuotuikuanCallback(BaseBean<NullInfo> bean) {

    }

    @Override
    public void chakantuikuanqingkuangCallback(OrderRefundBen bean) {

    }

    @Override
    public void kefuzhongcaiCallback(BaseBean<NullInfo> bean) {

    }
}
