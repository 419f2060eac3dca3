/*
 * Collects a reply in an inner PopupWindow centred over the anchor, dimming the host Activity
 * window to alpha 0.6 while it is open and restoring 1.0 on dismiss. The constructor inflates
 * first because initPopup and bindSend both use the views that inflateView assigns. Send passes
 * non-empty text to the listener, if one is set, and leaves the popup open. show clears the field
 * each time it opens the popup. The context must be an Activity, since the window code casts it.
 */
package com.garvebex.life.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garvebex.life.R;
import com.garvebex.life.util.ToastUtils;

public class MessageReplyPopup extends PopupWindow {

    public interface OnReplySendListener {
        void send(String reply);
    }

    private Context context;
    private View contentView;
    /**
     * Window that is actually shown; every show and dismiss call here uses it, not the PopupWindow
     * this class extends.
     */
    private PopupWindow popup;
    private View anchorView;

    private EditText inputEdit;
    private LinearLayout sendButton;

    private OnReplySendListener listener;

    public MessageReplyPopup(Context context, View anchorView) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;

        inflateView();
        initPopup();
        bindSend();
    }

    private void initPopup() {
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        // A background is needed alongside outside-touchable for an outside tap to dismiss the
        // window.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        // Runs on every dismissal path, so the dimming applied in show is undone.
        popup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(layoutParams);
            }
        });

        contentView.setOnClickListener(view->{
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        });
    }

    private void bindSend(){
        sendButton.setOnClickListener(view->{
            String text = inputEdit.getText().toString();
            // Empty input shows a toast and returns before the listener is called.
            if (TextUtils.isEmpty(text)){
                ToastUtils.showToastIfEnabled("说点什么吧");
                return;
            }
            if (listener!=null){
                listener.send(text);
            }
        });
    }

    private void inflateView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_pupopwindow_message_reply, null);

        inputEdit = contentView.findViewById(R.id.input);
        sendButton = contentView.findViewById(R.id.send);
    }

    public void dismissPopup(){
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void show(String content) {
        // The isShowing guard keeps a repeated call from re-dimming the window or clearing text
        // being typed.
        if (popup != null && !popup.isShowing()) {
            WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
            layoutParams.alpha = 0.6f;
            ((Activity) context).getWindow().setAttributes(layoutParams);
            popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

            inputEdit.requestFocus();
            inputEdit.setText("");
            inputEdit.setHint(content);
            // Handler() uses the calling thread's looper, so show must run on the main thread; the
            // 50 ms delay lets the window attach before the keyboard is requested.
            new Handler().postDelayed(() -> {
                inputEdit.requestFocus();
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(inputEdit, 0);
            }, 50);
        }
    }
}
