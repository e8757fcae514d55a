/*
 * Turns stream errors into user-facing notices: it prints the trace, picks a message first by
 * network state and then by exception type, and logs and toasts it through _accept.
 */
package com.jalvazo.big.rentingmachine.rxjava;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.app.RentingMachineApplication;
import com.jalvazo.big.rentingmachine.exception.ServerException;
import com.jalvazo.big.rentingmachine.util.LogUtil;
import com.jalvazo.big.rentingmachine.util.NetWorkUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

public class RxThrowableConsumer implements Consumer<Throwable> {

/**
 * Codes passed to _accept to tell offline errors apart from server-side ones.
 */
private final static int ERROR_NONET = 0x00010001;              // 网络没联上
private final static int ERROR_SERVER = 0x00010002;             // 服务器返错了

@Override
public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // Connectivity is checked first, so while offline every error, timeouts included, shows
        // the no-network message.
        if(!NetWorkUtil.isNetConnected(RentingMachineApplication.getContext())){
        _accept(ERROR_NONET, RentingMachineApplication.getContext().getString(R.string.common_no_net));
        } else if (throwable instanceof ServerException) {
        _accept(ERROR_SERVER, RentingMachineApplication.getContext().getString(R.string.common_other_error));
        } else if (throwable instanceof SocketTimeoutException) {
        // 超时不提示
        } else if (throwable instanceof NoRouteToHostException) {
        // Exception types not matched here get only the printed stack trace.
        _accept(ERROR_SERVER, "太受欢迎了，请稍后再来!!");
        }

}

/**
 * Logs errorMsg at error level and shows it as a toast.
 */
public void _accept(int code, String errorMsg) {
        LogUtil.e(errorMsg);
        ToastUtil.show(errorMsg);
}

}
