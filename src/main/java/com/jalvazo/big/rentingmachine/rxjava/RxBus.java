package com.jalvazo.big.rentingmachine.rxjava;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Process-wide event bus. Subscribers get only events posted after they subscribe.
 */
public class RxBus {

private final FlowableProcessor<Object> mBus;

private RxBus() {
        // toSerialized:保证线程安全
        mBus = PublishProcessor.create().toSerialized();
        }

private static class Holder {

    private static RxBus instance = new RxBus();
}

/**
 * 获取RxBus实例
 *
 * @return RxBus
 */
public static RxBus getInstance() {
    return Holder.instance;
}

/**
 * 发送事件
 *
 * @param obj 发送的事件
 */
public void post(RxEvent obj) {
    mBus.onNext(obj);
}

/**
 * 注册事件
 *
 * @param cls   注册的事件(事件的类型)
 * @param <T>   任意
 * @return      返回接收的事件
 */
public <T> Flowable<T> register(Class<T> cls) {
    // Passes on only events of type cls or its subtypes.
    return mBus.ofType(cls);
}

/**
 * 拿到事件
 * @return  返回接收的事件
 */
public Flowable<Object> register() {
    return mBus;
}


/**
 * 反注册
 */
public void unregisterAll() {
    // Completes the bus for good. Later posts reach no one and new subscribers complete at once.
    mBus.onComplete();
}

/**
 * 是否有观察者订阅
 *
 * @return  是否有观察者订阅
 */
public boolean hasSubscribers() {
    return mBus.hasSubscribers();
}

}
