package com.jalvazo.big.rentingmachine.rxjava;

import com.jalvazo.big.rentingmachine.bean.BaseBean;

import io.reactivex.functions.Consumer;

/**
 * State 0 hands the data to _accept; any other state goes to _handleMsg with the server's message.
 */
public abstract class RxConsumer<T> implements Consumer<BaseBean<T>> {

    @Override
    public void accept(BaseBean<T> bean) throws Exception {
        if (bean.getState() == 0) {
            _accept(bean.getData());
        } else {
            _handleMsg(bean.getState(), bean.getMsg());
        }
    }

    public abstract void _accept(T data);

    public abstract void _handleMsg(int state, String msg);
}
