/*
 * The model starts the latest-version check with no arguments; the view receives a VersionInfo and
 * supplies a Context through getCurrentContext.
 */
package com.prilalio.presenter.service;

import android.content.Context;

import com.prilalio.beans.VersionInfo;

/**
 * 检查新版本
 */
public interface IUpdateService {
    interface IUpdateModel {
        void getLastApkUpdate();
    }

    interface IUpdateView {
        Context getCurrentContext();

        void onGetLastApkUpdateResult(VersionInfo versionInfo);
    }
}
