/*
 * Builds a two-button confirm dialog in one step. Builder collects the message, the button texts
 * and listeners, and the two cancel flags, and build() hands the Builder to the private
 * constructor. The constructor copies those values, then at once inflates the layout, fills in the
 * text, wires the buttons and applies the cancel flags, so the dialog is ready before show() is
 * called. Changing the Builder after build() does not change a dialog that was already built.
 * show, dismiss and isShowing each check for a null dialog before they use it.
 */
package com.jalvazo.big.rentingmachine.ui.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.util.StringUtil;

/**
 * 消息提示框.
 *
 */
public class ConfirmDialog {

    /**
     * Created once in createCustomDialog, called from the constructor; show, dismiss and isShowing
     * all pass through to this instance.
     */
    private CustomDialog confirmDialog;

    private View customView;
    private TextView contentTv;
    private TextView negativeBtn;
    private TextView positiveBtn;
    private LinearLayout buttonLayout;

    private Context context;
    // Dialog的内容
    private String content;
    // 消息按钮文字和监听器
    private String positiveButton1Text, negativeButtonText;
    private OnClickListener onPositiveClickListener, onNegativeClickListener;

    /**
     * Both stay false unless the Builder setters are called, and initSetting passes them to
     * setCancelable and setCanceledOnTouchOutside.
     */
    boolean cancelable, outSideCancelable;

    private ConfirmDialog(Builder builder) {
        this.context = builder.context;
        this.content = builder.content;
        this.positiveButton1Text = builder.positiveButton1Text;
        this.negativeButtonText = builder.negativeButtonText;
        this.cancelable = builder.cancelable;
        this.outSideCancelable = builder.outSideCancelable;
        this.onPositiveClickListener = builder.onPositiveClickListener;
        this.onNegativeClickListener = builder.onNegativeClickListener;

        // Must run after every field is copied, because the setup methods read content, the button
        // texts, the listeners and the flags.
        createCustomDialog();
    }

    private void createCustomDialog() {
        confirmDialog = new CustomDialog(context, R.style.AppTheme_ConfirmDialog);
        // Inflated with no parent view and then set as the whole content of the dialog.
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_layout, null);
        confirmDialog.setContentView(customView);
        contentTv = customView.findViewById(R.id.tv_content);
        positiveBtn = customView.findViewById(R.id.btn_positive);
        negativeBtn = customView.findViewById(R.id.btn_negative);
        buttonLayout = customView.findViewById(R.id.layout_button);

        // These run only after the findViewById calls above, since each one writes into the views
        // just looked up.
        setContentView();
        setButtonView();
        initSetting();
    }

    public void show() {
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    public void dismiss() {
        // Dismisses only while the dialog is showing, so extra calls do nothing.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public boolean isShowing() {
        // Reports false when there is no dialog, rather than throwing.
        return confirmDialog == null ? false : confirmDialog.isShowing();
    }

    private void setContentView() {
        // Content that StringUtil.isEmpty rejects sets the text to an empty string instead of
        // leaving the layout's own text.
        if (!StringUtil.isEmpty(content)) {
            contentTv.setText(content);
        } else {
            contentTv.setText("");
        }
    }

    private void setButtonView() {
        // An empty label leaves the layout's default text on that button; only a non-empty value
        // replaces it.
        if (!StringUtil.isEmpty(positiveButton1Text)) {
            positiveBtn.setText(positiveButton1Text);
        }

        if (!StringUtil.isEmpty(negativeButtonText)) {
            negativeBtn.setText(negativeButtonText);
        }

        // The dialog is dismissed before the listener runs. With no listener set, a click neither
        // closes the dialog nor does anything else.
        positiveBtn.setOnClickListener(view -> {
            if (onPositiveClickListener != null) {
                confirmDialog.dismiss();
                onPositiveClickListener.onClick();
            }
        });
        // Same rule as the positive button: a click closes the dialog and calls the listener only
        // when a listener is set.
        negativeBtn.setOnClickListener(view -> {
            if (onNegativeClickListener != null) {
                confirmDialog.dismiss();
                onNegativeClickListener.onClick();
            }
        });

    }

    // Dialog的一些设置
    private void initSetting() {
        // Applies the two flags copied from the Builder; unset flags arrive as false.
        if (confirmDialog != null) {
            confirmDialog.setCancelable(cancelable);
            confirmDialog.setCanceledOnTouchOutside(outSideCancelable);
        }
    }

    public interface OnClickListener {
        void onClick();
    }

    public static class Builder {
        private Context context;
        private String content, positiveButton1Text, negativeButtonText;
        private OnClickListener onPositiveClickListener, onNegativeClickListener;
        private boolean cancelable, outSideCancelable;

        /**
         * This context resolves string resources in the int overloads and is later used to create
         * the dialog and inflate its layout.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(int contentRes) {
            // The resource is resolved to text right away, so the dialog keeps the string, not the
            // id.
            this.content = context.getString(contentRes);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 设置确认按钮同时设置事件监听器
         *
         * @param textRes               按钮的文字
         * @param onPositiveClickListener 按钮点击事件监听
         * @return Builder对象
         */
        public Builder setPositiveButton(int textRes, OnClickListener onPositiveClickListener) {
            // Text and listener are set together, so calling this again replaces both.
            this.positiveButton1Text = context.getString(textRes);
            this.onPositiveClickListener = onPositiveClickListener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener onPositiveClickListener) {
            this.positiveButton1Text = text;
            this.onPositiveClickListener = onPositiveClickListener;
            return this;
        }

        public Builder setNegativeButton(int textRes, OnClickListener onNegativeClickListener) {
            // Works like the positive setter: a later call replaces both the text and the
            // listener.
            this.negativeButtonText = context.getString(textRes);
            this.onNegativeClickListener = onNegativeClickListener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener onNegativeClickListener) {
            this.negativeButtonText = text;
            this.onNegativeClickListener = onNegativeClickListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean outside) {
            this.outSideCancelable = outside;
            return this;
        }

        public ConfirmDialog build() {
            // Each call creates a new dialog with its own views from the Builder's current values.
            return new ConfirmDialog(this);
        }

    }


}
