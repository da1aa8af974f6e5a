/*
 * Stand-in for com.andreseko.SweetAlert.SweetAlertDialog, a fork of the SweetAlert dialog library
 * that is not published on any served repository. The same dialog is published as
 * cn.pedant.SweetAlert.SweetAlertDialog (com.github.f0ris.sweetalert:library:1.6.2); this class
 * extends it and only re-types what the app's code chains and implements, so the dialog, its
 * layout and its animations are the library's own.
 */
package com.andreseko.SweetAlert;

import android.content.Context;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    public static final int NORMAL_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.NORMAL_TYPE;
    public static final int ERROR_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE;
    public static final int SUCCESS_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE;
    public static final int WARNING_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    public SweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public SweetAlertDialog showCancelButton(boolean isShow) {
        super.showCancelButton(isShow);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(final OnSweetClickListener listener) {
        super.setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                listener.onClick(SweetAlertDialog.this);
            }
        });
        return this;
    }

    public SweetAlertDialog setCancelClickListener(final OnSweetClickListener listener) {
        super.setCancelClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                listener.onClick(SweetAlertDialog.this);
            }
        });
        return this;
    }
}
