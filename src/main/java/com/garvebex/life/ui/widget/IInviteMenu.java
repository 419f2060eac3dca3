/*
 * Shows accept and refuse buttons for one interview invitation and turns a server reply into the
 * matching button state. Clicks pass the current resumeId to an InterviewReplyPresenter, which
 * reports back through the inner InviteResultHandler. That handler shows a toast, sets the hosting
 * activity's result with the launching intent's position extra, and calls animateMenuIn.
 * animateMenuIn slides the accept button and, after 200 ms, applies setMenu on the main thread.
 * Both buttons start hidden, so nothing appears until setMenu or animateMenuIn is called, and
 * setResumeId must come before any click.
 */
package com.garvebex.life.ui.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvebex.life.R;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.ui.home.presenter.InterviewReplyPresenter;
import com.garvebex.life.ui.home.callbacks.data.RangeCallback;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class IInviteMenu extends LinearLayout {
    private LinearLayout acceptView, refuseView;
    private Activity activity;
    private InterviewReplyPresenter presenter;
    /**
     * Id sent with both clicks; it stays 0 until setResumeId is called.
     */
    private int resumeId;

    public IInviteMenu(Context context) {
        super(context);
    }

    public IInviteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity, so the XML constructor needs an Activity context; it is
        // later used for inflating and for setResult.
        activity = (Activity) context;
        initViews();
        setListeners();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children directly to this widget.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_invite_menu, this);
        this.acceptView = view.findViewById(R.id.accept);
        this.refuseView = view.findViewById(R.id.refuse);
        this.acceptView.setVisibility(GONE);

        this.refuseView.setVisibility(GONE);

    }

    private void setListeners() {
        // One presenter serves both buttons, and all of its replies arrive at InviteResultHandler.
        presenter = new InterviewReplyPresenter(new InviteResultHandler());
        //如果点击这个接受按钮，就去loadStatus（进行相关操作）
        acceptView.setOnClickListener(v -> presenter.loadStatus(resumeId));
        // Refusing goes through toggleFollow while accepting goes through loadStatus; both send
        // only resumeId.
        refuseView.setOnClickListener(v -> presenter.toggleFollow(resumeId));
    }

    public void animateMenuIn(int status) {
        // Moves the accept button 65 dp down over 200 ms; the Timer delay below matches that
        // duration, so the state change lands at about the time the slide ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(acceptView, "translationY", DensityUtil.dp2px(activity, 65.0F));
        animator.setDuration(200);
        animator.start();
        //定时延迟
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the Timer's background thread, since the timer
                // is used for a single run.
                timer.cancel();
                // TimerTask runs off the UI thread, so the view change is posted to the main
                // looper.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setMenu(status);
                    }
                });
            }
        };
        timer.schedule(task, 200);
    }

    public void setMenu(int status) {
        // Any status other than 0 to 3 leaves the buttons as they are.
        switch (status) {
            case 0:
                acceptView.setVisibility(VISIBLE);

                refuseView.setVisibility(VISIBLE);
                ((ImageView) acceptView.getChildAt(0)).setImageResource(R.mipmap.btn_interview_accept);
                ((ImageView) refuseView.getChildAt(0)).setImageResource(R.mipmap.btn_interview_refuse);
                // Only state 0 leaves the refuse button clickable; states 1 to 3 reuse it as a
                // disabled status badge with a different icon.
                refuseView.setEnabled(true);
                break;
            //0是可以被接受和被拒绝的意思，1是被接受了，2是被拒绝了，3是逾期
            case 1:
                acceptView.setVisibility(GONE);

                refuseView.setVisibility(VISIBLE);
                ((ImageView) acceptView.getChildAt(0)).setImageResource(R.mipmap.btn_interview_accept);
                ((ImageView) refuseView.getChildAt(0)).setImageResource(R.mipmap.icon_interview_accept);
                refuseView.setEnabled(false);
                break;
            case 2:
                acceptView.setVisibility(GONE);
                refuseView.setVisibility(VISIBLE);
                ((ImageView) acceptView.getChildAt(0)).setImageResource(R.mipmap.btn_interview_accept);
                ((ImageView) refuseView.getChildAt(0)).setImageResource(R.mipmap.icon_interview_refuse);
                refuseView.setEnabled(false);
                break;
            case 3:
                acceptView.setVisibility(GONE);

                refuseView.setVisibility(VISIBLE);
                ((ImageView) acceptView.getChildAt(0)).setImageResource(R.mipmap.btn_interview_accept);
                ((ImageView) refuseView.getChildAt(0)).setImageResource(R.mipmap.icon_interview_overdue);
                refuseView.setEnabled(false);
                break;
        }
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    private class InviteResultHandler implements RangeCallback {
        @Override
        public void onRangeSelected(int error, int msg) {
            // Read before the switch; it is -1 when the activity was started without a position
            // extra, and it is echoed back unchanged in the result intent.
            int position = activity.getIntent().getIntExtra("position", -1);
            switch (error) {
                case 0:
                    // With error 0, msg 0 means the accept succeeded and any other msg is treated
                    // as a refusal; each then moves the menu to state 1 or 2.
                    if (msg == 0) {
                        ToastUtils.showToastIfEnabled("已接受");
                        if (activity != null)
                            activity.setResult(MessageCode.RESULT_INVITE_DETAIL, new Intent().putExtra("position", position));
                        animateMenuIn(1);
                    } else {
                        ToastUtils.showToastIfEnabled("已拒绝");
                        if (activity != null)
                            activity.setResult(MessageCode.RESULT_INVITE_DETAIL, new Intent().putExtra("position", position));
                        animateMenuIn(2);
                    }
                    break;
                // Error 1 and any other code only show a toast; the menu and the activity result
                // are left unchanged.
                case 1:
                    ToastUtils.showToastIfEnabled("该职位已过期");
                    break;
                default:
                    ToastUtils.showToastIfEnabled("操作失败");
                    break;
            }
        }
    }
}
