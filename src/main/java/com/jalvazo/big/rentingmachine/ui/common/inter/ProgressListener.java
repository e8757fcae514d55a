package com.jalvazo.big.rentingmachine.ui.common.inter;

/**
 * Callback interface for monitoring progress.
 */
public interface ProgressListener {
    /**
     * Reports the {@code bytesRead}, {@code contentLength},
     * and {@code done} state.
     *
     * @param bytesRead the number of bytes processed so far
     * @param contentLength the total content length
     * @param done whether the transfer is finished
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
