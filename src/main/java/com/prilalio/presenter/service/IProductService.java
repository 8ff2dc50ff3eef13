/*
 * The model looks up a product by its id; the view supplies a Context, and its result callback
 * takes no arguments.
 */
package com.prilalio.presenter.service;

import android.content.Context;

/**
 * 产品信息（按序列号）
 */
public interface IProductService {
    interface IProductModel {
        void GetProductInfo(String productId);
    }

    interface IProductView {
        Context getCurrentContext();

        void onGetProductInfoResult();
    }
}
