/*
 * Shows the static buddy-invite layout; no views are bound and no data is loaded.
 */
package com.prilalio.ui.activity;

import android.os.Bundle;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;

public class BuddyInviteActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buddy_invite);
    }
}
