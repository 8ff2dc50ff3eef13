/*
 * Lists colleges in a ListView that shows at most three rows until updateUiType(true) expands it
 * to the full list. getView recycles row views through a ViewHolder stored in the tag. It sets the
 * college name and the subject requirement, and hides the index label.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.model.bean.Colleges;

import java.util.ArrayList;

public class SchoolCollectAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Colleges> content;

    public SchoolCollectAdapter(Context context, ArrayList<Colleges> datas){
        inflater=LayoutInflater.from(context);
        content=datas;
    }

    /**
     * While false, getCount is capped at three; it changes only through updateUiType.
     */
    private boolean seeMore = false;

    @Override
    public int getCount() {
        if (content != null) {
            int len = content.size();
            // Example: five colleges give 3 rows while seeMore is false and 5 once it is true. A
            // list of three or fewer always shows in full.
            if (seeMore || len <= 3) {
                return len;
            } else {
                return 3;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Colleges getItem(int i) {
        return content==null?null:content.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Replaces the list reference; a null list gives a count of zero.
     */
    public void updateUi(ArrayList<Colleges> datas){
        this.content=datas;
        this.notifyDataSetChanged();
    }

    public void updateUiType(boolean see){
        this.seeMore=see;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_select_school,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }
        // Set on each bind, so a recycled view never shows the index.
        holder.tvIndex.setVisibility(View.INVISIBLE);

        final Colleges item = getItem(position);
        // A null item leaves the row's texts as they were on the recycled view.
        if (item != null) {

            String shouzimu = item.getSort();
            if (TextUtils.isEmpty(shouzimu)) {
                shouzimu = "";
            }
            holder.tv_name.setText(item.getCollege_name());
            // The value is appended as it is, so a null selected value shows as "null".
            holder.tvInfo.setText("科目要求："+item.getSelected());
        }

        return convertView;
    }


    class ViewHolder{
        @BindView(R.id.iv_school)
        ImageView im_school;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
