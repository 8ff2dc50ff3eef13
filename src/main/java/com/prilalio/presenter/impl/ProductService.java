/*
 * Fetches product information for a view, keeping the inherited progress dialog up while the
 * request runs. The view learns only whether the call succeeded; failures surface as toasts.
 */
package com.prilalio.presenter.impl;

import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.beans.SimpleBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.presenter.service.IProductService;
import com.prilalio.utils.ToastShow;

public class ProductService extends DialogService implements IProductService.IProductModel {
    private IProductService.IProductView iView;
    private HttpUtilsHelp httpUtilsHelp;

    public ProductService(IProductService.IProductView iView) {
        super(iView.getCurrentContext());
        this.iView = iView;
        httpUtilsHelp = new HttpUtilsHelp();
    }

    @Override
    public void GetProductInfo(String productId) {
        // The dialog is shown before the request starts and closed in this request's onFinish.
        showDialog();
        httpUtilsHelp.GetProductInfo(productId, new HttpCallback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean response) {
                if (response.isSuccess()) {
                    // The view callback takes no arguments, so the response body is not handed on;
                    // a server-side failure toasts the response message instead.
                    iView.onGetProductInfoResult();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), response.getMsg());
                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {
                // Network errors toast a fixed resource string rather than errorInfo.
                ToastShow.toastShow(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }
}
