package com.jalvazo.big.rentingmachine.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A Dialog with the given theme.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
