/*
 * Runs the blocking GET from HttpUtils on a shared thread pool, then hands the body back on the
 * Android main thread. The caller's thread returns at once. The worker thread does the network
 * call and, only when bytes came back, posts onSuccess to a main-looper Handler. The pool is
 * static, so every request from any caller shares it.
 */
package com.jalvazo.big.rentingmachine.network.api;

import android.os.Handler;
import android.os.Looper;

import com.jalvazo.big.rentingmachine.network.dataProvider.ResponseHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @des 异步HttpUrlConnection请求工具类
 */

public class AsyncHttpUtils {
    /**
     * Idle threads above the core count end after this many seconds, per the TimeUnit.SECONDS
     * passed below.
     */
    private static final long KEEP_ALIVE = 5L;// 存活时间
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();// CPU核心数
    /**
     * Pool sizes scale with the processor count: on 4 cores, core is 5 and max is 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;// 核心线程数
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;// 最大线程数
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static void get(final String url, final ResponseHandler responseHandler) {
        // Bound explicitly to the main looper, so get works from any thread and onSuccess still
        // runs on the UI thread.
        final Handler mHandler = new Handler(Looper.getMainLooper());
        Runnable task = new Runnable() {
            @Override
            public void run() {
                final byte[] data = HttpUtils.get(url);
                // A null body (non-200 status or any failure in HttpUtils.get) posts nothing, so
                // the handler is never called for that request.
                if (data != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandler.onSuccess(data);
                        }
                    });
                }
            }
        };
        threadPoolExecutor.execute(task);
    }
}
