// Stand-in for the NetEase IM SDK's UserInfo: the user record a UserInfoProvider returns.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
}
