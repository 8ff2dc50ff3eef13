/*
 * The three showDialog overloads differ only in message and cancelability; dismissDialog closes
 * the dialog.
 */
package com.prilalio.presenter.service;

/**
 * 请求期间的加载对话框
 */
public interface IDialogService {
    void showDialog();

    void showDialog(String msg);

    void showDialog(String msg, boolean cancelable);

    void dismissDialog();
}
