/*
 * Supplies rows for a list of majors. Each row inflates item_select_subject, binds its views
 * through a ButterKnife holder kept in the row tag, and shows a one-based index, the major name, a
 * selected mark and an image loaded from the name. The list shows only its first three entries
 * until updateUiSeeMore(true) is called, and updateUi swaps in a new backing list. Both setters
 * redraw through notifyDataSetChanged.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.model.bean.Majors;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;

public class CollectSubjectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Majors> list;
    /**
     * While false, getCount caps the row count at 3, so only the first three majors appear.
     */
    private boolean isSeeMore = false;

    public CollectSubjectAdapter(Context context, ArrayList<Majors> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        int size = 0;
        if (list != null) {
            size = list.size();
            // Example: 5 majors with isSeeMore false gives 3 rows, and with true gives 5. A list
            // of 2 majors gives 2 rows either way.
            if (isSeeMore == false && size > 3) {
                return 3;
            }
            return size;
        } else {
            return 0;
        }

    }

    @Override
    public Majors getItem(int position) {
        if (list == null) {
            return null;
        } else {
            // Positions come from the capped getCount, so they stay below list.size().
            return list.get(position);
        }
    }

    public void updateUi(ArrayList<Majors> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void updateUiSeeMore(boolean isSeeMore) {
        this.isSeeMore = isSeeMore;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    class ViewHolder {
        @BindView(R.id.tv_index)
        TextView tv_index;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_subject)
        ImageView ivSubject;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_percentage)
        TextView tvPercentage;
        @BindView(R.id.tv_select)
        ImageView tvSelect;
        @BindView(R.id.layout_content)
        LinearLayout layout_content;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's XML layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.item_select_subject, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, so the ButterKnife lookups run
            // only once per inflated row.
            holder = (ViewHolder) convertView.getTag();
        }
        Majors item = getItem(position);

        holder.tv_index.setVisibility(View.VISIBLE);
        // position is zero-based, so the first row shows "1".
        holder.tv_index.setText("" + (position + 1));
        holder.tvName.setText(item.getMajor_name());

        if (item.isSelected()) {
            //被选
            holder.tvSelect.setImageResource(R.mipmap.ic_right);
        } else {
            // The unselected branch also sets an image, because a recycled row may still show the
            // mark from an earlier selected item.
            holder.tvSelect.setImageResource(R.drawable.none);
        }

        //图片请求
        XImageUtils.getInstance().loadImage(holder.ivSubject, item.getMajor_name(), 0, R.mipmap
                .ic_school_video_bg, R.mipmap
                .ic_school_video_bg);
        return convertView;
    }
}
