/*
 * Receives the paths from album uploads, tagged with the caller's request code.
 */
package com.jalvazo.big.rentingmachine.ui.base;

import java.util.List;

public interface IBaseAlbumView extends IBaseView {
    void onUpLoadSingleFileCallback(int requestCode, String filePath);

    void onUpLoadMultiFileCallback(int requestCode, List<String> mResourceIdList);
}
