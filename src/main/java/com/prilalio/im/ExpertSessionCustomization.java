/*
 * Gives a chat session one option button that opens AppointmentActivity for the expert passed to
 * the constructor. The click handler builds an Intent with the expert under the "expert" extra key
 * and starts it from the clicking context.
 */
package com.prilalio.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prilalio.R;
import com.prilalio.model.Expert;
import com.prilalio.ui.activity.AppointmentActivity;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

import java.util.ArrayList;

public class ExpertSessionCustomization extends SessionCustomization {
    Expert expert;
    public ExpertSessionCustomization(Expert expert) {
        this.expert = expert;

        OptionsButton uploadButton = new OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                Intent intent = new Intent(context, AppointmentActivity.class);
                intent.putExtra("expert", expert);
                context.startActivity(intent);
            }
        };

        uploadButton.iconId = R.drawable.nim_oooicon;
        uploadButton.text = "预约";

        // Replaces the inherited buttons list instead of appending to it, so the list holds just
        // this one button.
        buttons = new ArrayList<>();
        buttons.add(uploadButton);
    }
}
