// Stand-in for the NetEase IM SDK's NimStrings: the (default) text set handed to NIMClient.updateStrings.
package com.netease.nimlib.sdk;

public class NimStrings {
}
