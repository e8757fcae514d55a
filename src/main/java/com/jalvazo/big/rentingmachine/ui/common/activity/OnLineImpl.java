/*
 * Callbacks a host implements to receive a duration string and a keep-alive signal.
 */
package com.jalvazo.big.rentingmachine.ui.common.activity;

public interface OnLineImpl {
    void onReportDuration(String duration); // 统计在线时长
    void onReportAlive();
}
