/*
 * Lists Dict regions or schools grouped by letter. The constructor sorts the caller's list in
 * place, puts "其他" last under "#", and writes each item's place within its letter group into
 * appExtend. Binding then works in one of three modes. From ScoreSettingActivity, a tap returns
 * the chosen Dict as the activity result. For highSchool items, a tap selects a single checkbox
 * and stores the item's code in map. Otherwise a tap closes this screen and opens
 * HighSchoolLocationActivity for that code.
 */
package com.prilalio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.Dict;
import com.prilalio.ui.activity.userinfo.HighSchoolLocationActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HighschoolLocationAdapter extends RecyclerView.Adapter<HighschoolLocationAdapter.MyViewHolder> {
    List<Dict> datas;
    Context mContext;
    /**
     * -1 means no row is selected yet.
     */
    public int currentPostion = -1;
    String from;
    /**
     * After a tap on a highSchool row, holds the selected item's code under the key "position".
     */
    public Map map = new HashMap();

    public HighschoolLocationAdapter(List<Dict> datas, Context mContext, String from) {
        this.datas = datas;
        this.from = from;
        // An item whose value is "其他" gets the letter "#", which the comparator below puts last.
        for (Dict dict : this.datas) {
            if (dict.value.equals("其他")) {
                dict.letter = "#";
            }
        }
        // Any "#" item sorts after every lettered item, and the rest compare by letter. For
        // example, B, #, A becomes A, B, #. Only the sign of 2 and -2 matters.
        Collections.sort(this.datas, new Comparator<Dict>() {
            @Override
            public int compare(Dict o1, Dict o2) {
                if (o1.getLetter().equals("#")) {
                    return o2.getLetter().equals("#") ? 0 : 2;
                }
                if (o2.getLetter().equals("#")) {
                    return -2;
                }
                return o1.getLetter().compareTo(o2.getLetter());
            }
        });
        // appExtend holds the position within the letter group followed by the letter
        String tag = "A";
        // Starting at -1 with tag "A" gives a leading A group "0A", "1A". For example, letters A,
        // A, B, # become 0A, 1A, 0B, 0#.
        int position = -1;
        for (Dict dict : this.datas) {
            if (dict.getLetter().equalsIgnoreCase(tag)) {
                position++;
                dict.appExtend = position + tag;
            } else {
                position = 0;
                tag = dict.getLetter();
                dict.appExtend = "0" + tag;
            }
        }
        this.mContext = mContext;
        // Requires mContext to be a BaseActivity. It lets that activity's right-hand text be
        // tapped only when the first sorted item is of type highSchool.
        if (datas != null && datas.size() != 0 && "highSchool".equals(this.datas.get(0).dictType)) {
            ((BaseActivity) this.mContext).setTextRightCanOnClick();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Dict d = datas.get(position);
        holder.iv.setVisibility(View.VISIBLE);
        // The match is case-insensitive. The arrow is hidden, and a tap returns the Dict as the
        // "province" extra with RESULT_OK, then finishes the screen.
        if ("ScoreSettingActivity".equalsIgnoreCase(from)) {
            holder.iv.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("province", d);
                ((BaseActivity) mContext).setResult(Activity.RESULT_OK, intent);
                ((BaseActivity) mContext).finish();
            });
        } else if (d.dictType.equals("highSchool")) {
            // The checked state is taken from currentPostion on every bind, so only the selected
            // row shows as checked.
            if (currentPostion == position) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.iv.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // Uses the position captured at bind time. notifyDataSetChanged rebinds every row
                // so the previous checkbox is cleared.
                currentPostion = position;
                notifyDataSetChanged();
                map.put("position", d.code);
            });
        } else {
            // Finishes the current activity, then starts the next one with the code and the same
            // from value.
            holder.itemView.setOnClickListener(v -> {
                ((BaseActivity) mContext).finish();
                Intent intent = new Intent(mContext, HighSchoolLocationActivity.class);
                intent.putExtra("code", d.code);
                intent.putExtra("from", from);
                mContext.startActivity(intent);
            });
        }
        // Only the first item of a group, whose appExtend starts with "0", shows its letter,
        // padded to 5 columns. Other items get 6 spaces instead. For example, the letter A and
        // value X give "A    X", and a later row gives "      X".
        holder.name.setText(d.appExtend.startsWith("0") ? String.format("%-5s%s", d.getLetter(), d.value) : String.format("%-6s%s", " ", d.value));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView iv;
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            iv = itemView.findViewById(R.id.iv);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
