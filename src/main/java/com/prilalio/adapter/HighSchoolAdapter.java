/*
 * Lists plain strings, one per row, in the name TextView. A tap on that text passes the string to
 * a listener set through setOnItemClickListener.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.base.BaseAdapter;
import com.prilalio.base.BaseHolder;

import java.util.List;

public class HighSchoolAdapter extends BaseAdapter<String> {


    /**
     * Stays null until setOnItemClickListener is called.
     */
    OnItemClickListener onItemClickListener;

    public HighSchoolAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, final String item, int position) {
        TextView school = holder.getView(R.id.name);
        school.setText(item);
        // The listener is placed on the TextView, not the whole row, so only taps on the text
        // count.
        school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so a listener set after the rows were
                // bound still receives the taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
