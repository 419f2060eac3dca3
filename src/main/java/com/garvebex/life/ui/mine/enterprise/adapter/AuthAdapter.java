/*
 * Shows one of four enterprise-authentication layouts inside a plain container, replacing the
 * whole content whenever the mode changes; RecyclerView.ViewHolder serves only as a wrapper for
 * the views. setAuthStatus stores the bean and maps its status code to a mode. setMode clears the
 * container and inflates and adds that mode's layout through onCreateViewHolder. refreshHolder
 * then reports the new mode to the listener and fills the views from the stored bean. Edits to the
 * two inputs of the un-auth layout go back to the listener with a field index, so the bean must be
 * set before choosing mode 0 or 3.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.life.R;
import com.garvebex.life.bean.AuthStatusBean;
import com.garvebex.life.ui.mine.enterprise.ui.job.JobManagerActivity;
import com.garvebex.life.util.DensityUtil;

@SuppressLint("InflateParams")
public class AuthAdapter {
    /**
     * Taken from the parent in onCreateViewHolder; bindHolder's string lookups and the
     * send-position click use it, so it is null until a layout has been created.
     */
    private Context context;
    private ViewGroup container;
    private AuthStatusListener statusListener;
    /**
     * Layout index from 0 to 3, matching the un_auth, auth_wait, auth_fail and auth_success
     * layouts; it is set by setMode, either directly or through setAuthStatus.
     */
    private int mode;
    private AuthStatusBean authStatus;


    public AuthAdapter(ViewGroup container) {

        this.container = container;
    }


    /**
     * Inflates without a parent so no XML root params apply, gives the view full width and height,
     * and appends it to viewGroup. A viewType outside 0 to 3 adds nothing and returns null, which
     * bindHolder then ignores because no instanceof check matches.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        DensityUtil.dp2px(context, 60.0F);
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.enterprise_auth_un_auth, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                viewGroup.addView(view);
                holder = new UnAuthHolder(view);
                break;

            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.enterprise_auth_auth_wait, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                viewGroup.addView(view);
                holder = new AuthWaitHolder(view);
                break;

            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.enterprise_auth_auth_fail, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                viewGroup.addView(view);
                holder = new AuthFailHolder(view);
                break;

            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.enterprise_auth_auth_success, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                viewGroup.addView(view);
                holder = new AuthSuccessHolder(view);
                break;
        }
        return holder;
    }

    public AuthStatusBean getAuthStatus() {
        return authStatus;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // 更换容器内布局
        container.removeAllViews();
        // Because the container was emptied just before, it only ever holds the current mode's
        // layout; a mode outside 0 to 3 leaves it empty.
        RecyclerView.ViewHolder holder = onCreateViewHolder(container, getModeViewType());
        refreshHolder(holder);
    }

    public void setStatusListener(AuthStatusListener statusListener) {
        this.statusListener = statusListener;
    }


    public void bindHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof UnAuthHolder) {
            UnAuthHolder unAuthHolder = (UnAuthHolder) holder;
            // Requires authStatus, its name and its tel to be non-null; each prefilled text gets
            // its cursor placed at the end.
            unAuthHolder.companyInput.setText(authStatus.name);
            unAuthHolder.companyInput.setSelection(authStatus.name.length());
            unAuthHolder.telInput.setText(authStatus.tel);
            unAuthHolder.telInput.setSelection(authStatus.tel.length());
            // Watchers are attached after setText so the prefill is not reported as an edit; each
            // setMode inflates fresh inputs, so watchers do not pile up. Indexes 0 and 3 are what
            // onFieldChanged receives for company and phone.
            unAuthHolder.companyInput.addTextChangedListener(new AuthTextWatcher(0));
            unAuthHolder.telInput.addTextChangedListener(new AuthTextWatcher(3));
        }

        if (holder instanceof AuthSuccessHolder) {

            AuthSuccessHolder authSuccessHolder = (AuthSuccessHolder) holder;
            // This default icon matters only for statuses other than 1, 5 and 6, which
            // setAuthStatus never routes here but a direct setMode(3) can. Such statuses also keep
            // the layout's own text and send-position visibility.
            authSuccessHolder.authIcon.setImageResource(authStatus.status == 1 || authStatus.status == 6 ? R.mipmap.pic_authentication_success : R.mipmap.pic_authentication_fail);
            switch (authStatus.status) {
                case 1:
                    authSuccessHolder.authIcon.setImageResource(R.mipmap.pic_authentication_success);
                    authSuccessHolder.authText.setText(context.getResources().getString(R.string.status_first_success));
                    authSuccessHolder.sendPosition.setVisibility(View.GONE);
                    break;
                case 5:
                    authSuccessHolder.authIcon.setImageResource(R.mipmap.pic_authentication_fail);
                    authSuccessHolder.authText.setText(context.getResources().getString(R.string.status_fail));
                    authSuccessHolder.sendPosition.setVisibility(View.GONE);
                    break;
                case 6:
                    authSuccessHolder.authIcon.setImageResource(R.mipmap.pic_authentication_success);
                    authSuccessHolder.authText.setText(context.getResources().getString(R.string.status_success));
                    authSuccessHolder.sendPosition.setVisibility(View.GONE);
                    break;
            }
            authSuccessHolder.companyName.setText(authStatus.name);
            authSuccessHolder.tel.setText(authStatus.tel);
            // Opens JobManagerActivity using the context captured at inflation.
            authSuccessHolder.sendPosition.setOnClickListener(v -> context.startActivity(new Intent(context, JobManagerActivity.class)));
        }
    }


    /**
     * The bean is stored before mapping, so an unknown status still replaces the data while the
     * current layout stays. Example: status 4 gives type 1, the waiting layout; status 5 gives
     * type 3, the result layout with the fail icon and text.
     */
    public void setAuthStatus(AuthStatusBean authStatus) {
        this.authStatus = authStatus;
        int type;
        switch (authStatus.status) {
            case 0:
                type = 0;
                break;
            case 5:
            case 6:
            case 1:
                type = 3;
                break;
            case 3:
            case 4:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            default:
                return;
        }
        setMode(type);
    }

    /**
     * Modes and view types are numbered alike; any other mode yields -1.
     */
    public int getModeViewType() {
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return -1;
    }

    /**
     * The listener hears the new mode before the views are filled.
     */
    public void refreshHolder(RecyclerView.ViewHolder holder) {
        if (statusListener != null)
            statusListener.onModeChanged(mode);
        bindHolder(holder);
    }


    /**
     * Bound fields stay package-private so the binding class in this package can assign them
     * directly.
     */
    class UnAuthHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.companyInput)
        EditText companyInput;
        @BindView(R.id.telInput)
        EditText telInput;


        public UnAuthHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AuthWaitHolder extends RecyclerView.ViewHolder {

        public AuthWaitHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    class AuthFailHolder extends RecyclerView.ViewHolder {

        public AuthFailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AuthSuccessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.authIcon)
        ImageView authIcon;
        @BindView(R.id.authText)
        TextView authText;
        @BindView(R.id.sendPosition)
        TextView sendPosition;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.tel)
        TextView tel;

        public AuthSuccessHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * After every edit of one input, reports its full text with the index given at construction.
     */
    private class AuthTextWatcher implements TextWatcher {
        private int index;

        public AuthTextWatcher(int index) {
            this.index = index;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (statusListener != null)
                statusListener.onFieldChanged(index, s.toString());
        }
    }


    /**
     * Set through setStatusListener; onModeChanged receives 0 to 3, and onFieldChanged receives 0
     * for company or 3 for phone.
     */
    public interface AuthStatusListener {
        void onModeChanged(int mode);

        void onFieldChanged(int fieldIndex, String value);
    }
}
