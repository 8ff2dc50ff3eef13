/*
 * Shows the manual review page. Its commit view opens WebViewActivity on a payment page whose URL
 * carries DataManager.getToken(), then closes this page.
 */
package com.prilalio.ui.activity.wish;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.repository.DataManager;
import com.prilalio.ui.activity.WebViewActivity;

public class ManualReviewActivity extends BaseActivity {

    @BindView(R.id.commit)
    View commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_review);
        ButterKnife.bind(activity);
        setTitle("人工审核");
        commit.setOnClickListener(v -> {
            WebViewActivity.start(ManualReviewActivity.this, "https://static.app.example/pay/payzhiyuan.html?token=" + DataManager.getToken());
            // Finishing means going back from the web page skips this screen.
            finish();
        });
    }
}
