// Stand-in for the NetEase UIKit's SessionCustomization: extra buttons shown in a chat screen's title bar.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {

    public ArrayList<OptionsButton> buttons;

    public static abstract class OptionsButton implements Serializable {
        public int iconId;
        public String text;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
