/*
 * Connects LoginActivity's layout to its fields and its click handler. The constructor finds each
 * view by id in source, stores it in the matching target field, and routes clicks from six views
 * to target.onClickView. unbind undoes this once: it nulls the fields, detaches the listeners, and
 * throws on a second call.
 */
package com.garvebex.life.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.life.R;

/**
 * The clickable views are kept in separate fields so that unbind can still detach their listeners
 * after nulling the activity's fields.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses the null value to detect a
   * repeat call.
   */
  private LoginActivity target;

  private View viewJobSeekers;

  private View viewEnterprise;

  private View viewLogin;

  private View viewCode;

  private View viewUserAgreements;

  /**
   * iv_chat has no field on the activity, so this is the only reference to it.
   */
  private View viewChat;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, and
    // castView checks the type. A layout that lacks any of these views fails here instead of later
    // in initView.
    view = Utils.findRequiredView(source, R.id.tv_job_seekers, "field 'tv_job_seekers' and method 'onClickView'");
    target.tv_job_seekers = Utils.castView(view, R.id.tv_job_seekers, "field 'tv_job_seekers'", TextView.class);
    viewJobSeekers = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on a button such as
    // tv_login reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.iv_job_seekers = Utils.findRequiredViewAsType(source, R.id.iv_job_seekers, "field 'iv_job_seekers'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_enterprise, "field 'tv_enterprise' and method 'onClickView'");
    target.tv_enterprise = Utils.castView(view, R.id.tv_enterprise, "field 'tv_enterprise'", TextView.class);
    viewEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.iv_enterprise = Utils.findRequiredViewAsType(source, R.id.iv_enterprise, "field 'iv_enterprise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClickView'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClickView'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreements, "field 'tv_user_agreements' and method 'onClickView'");
    target.tv_user_agreements = Utils.castView(view, R.id.tv_user_agreements, "field 'tv_user_agreements'", TextView.class);
    viewUserAgreements = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    // Click binding only; no field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'onClickView'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of failing on the listener references that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that still runs, such as the countdown ticks, sees null
    // views; that is why those callbacks check tv_code.
    target.tv_job_seekers = null;
    target.iv_job_seekers = null;
    target.tv_enterprise = null;
    target.iv_enterprise = null;
    target.tv_login = null;
    target.tv_code = null;
    target.tv_user_agreements = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.rl_login = null;

    // Detaching the listeners drops the reference each one holds to target.
    viewJobSeekers.setOnClickListener(null);
    viewJobSeekers = null;
    viewEnterprise.setOnClickListener(null);
    viewEnterprise = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewUserAgreements.setOnClickListener(null);
    viewUserAgreements = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
  }
}
