/*
 * Fragment base that keeps its host activity and context and offers launch helpers passing a
 * toolbar title, either the host's current one or a given one.
 */
package com.prilalio.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {
    protected View mRootView;

    protected BaseActivity activity;
    protected Context context;

    public void mStartA(Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", activity.getMTitle());
        startActivity(intent);
    }

    public void mStartA(Class cls, String title) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast makes hosting in a BaseActivity a requirement; any other host throws
        // ClassCastException on attach.
        activity = (BaseActivity) context;
    }
}
