/*
 * Shows the user's collected majors in a RecyclerView via BaseQuickAdapter, with one
 * ButterKnife-bound row per Majors item. Each row carries a name, a logo, a selection marker and a
 * delete button. setSelector toggles selection mode for all rows at once. Taps on the delete
 * button or the row body go to the OnCustomItemClick listener supplied by the host.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.bean.Majors;
import com.prilalio.utils.XImageUtils;

import java.util.List;

public class MyCollectSubjectAdapter extends BaseQuickAdapter<Majors, MyCollectSubjectAdapter.ViewHolder> {
    private boolean isSelector = false;
    private OnCustomItemClick onCustomItemClick;

    public MyCollectSubjectAdapter(List<Majors> data) {
        super(R.layout.item_collect_subject, data);
    }

    /**
     * Redraws every row so each one shows or hides its check marker.
     */
    public void setSelector(boolean selector) {
        isSelector = selector;
        notifyDataSetChanged();
    }

    public void updateUi(List<Majors> data){
        setNewInstance(data);
    }

    @Override
    protected void convert(ViewHolder helper, final Majors item) {
        // Both branches set visibility so recycled rows follow the current mode.
        if (isSelector) {
            helper.tv_check_status.setVisibility( View.VISIBLE );
        } else {
            helper.tv_check_status.setVisibility( View.GONE );
        }
        // The name and selection state are set only for a non-null item.
        if (item != null) {
            helper.tvName.setText(item.getMajor_name());
            helper.tv_check_status.setSelected( item.isSelected() );
        }
        // The logo is keyed on the major name with 0 as the third argument, where the college list
        // passes 2.
        XImageUtils.getInstance().loadImage(helper.ivSchool,item.getMajor_name(), 0,
                R.mipmap.icon_school,R.mipmap.icon_school);
        helper.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomItemClick != null) {
                    onCustomItemClick.onDelete(item);
                }
            }
        });
        helper.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomItemClick != null) {
                    // The position is read at tap time, so moves made after binding are reflected.
                    onCustomItemClick.onItemClick( helper.getLayoutPosition() );
                }
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields through MyCollectSubjectAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_school)
        ImageView ivSchool;
        @BindView(R.id.tv_check_status)
        TextView tv_check_status;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * onDelete receives the Majors item bound to the row; onItemClick receives the row's layout
     * position.
     */
    public interface OnCustomItemClick {
        void onDelete(Majors major);
        void onItemClick(int pos);
    }

    public void setOnCustomItemClick(OnCustomItemClick onCustomItemClick) {
        this.onCustomItemClick = onCustomItemClick;
    }
}
