/*
 * Shows an insurance amount computed from a "rate" extra and the user's scoreRate, and links to
 * real-name authentication. A missing or zero rate shows "0.00" directly; otherwise the amount is
 * filled in when App.getUserInfo delivers the user info.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.base.BaseActivity;

public class InsuranceActivity extends BaseActivity {

    @BindView(R.id.amount)
    TextView mAmount;

    private double rate = 0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        ButterKnife.bind(this);
        setTitle("录取保险");

        rate = getIntent().getDoubleExtra("rate", 0d);
        if (rate == 0d) {
            mAmount.setText("0.00");
        } else {
            App.getUserInfo(userInfoWrap -> {
                // When info is null the amount text is left as the layout set it.
                if (userInfoWrap.info != null) {
                    // Amount is max(0, (scoreRate − rate) / 100 × π × 10000) to two decimals; e.g.
                    // scoreRate 60 and rate 50 give 0.1 × 31415.93 = "3141.59", and a scoreRate
                    // below rate gives "0.00".
                    mAmount.setText(String.format("%.2f",
                            Math.max(0d, (userInfoWrap.info.scoreRate - rate) / 100d * Math.PI * 10000d)));
                }
            });
        }
    }

    @OnClick(R.id.realname)
    public void onViewClicked() {
        startActivity(new Intent(this, RealNameAuthActivity.class));
    }
}
