/*
 * Displays the user's collected colleges in a RecyclerView through BaseQuickAdapter, binding each
 * Colleges item into a ButterKnife-bound ViewHolder. convert splits the college name into a main
 * title and a bracketed note, then shows the subject requirements and a logo. It also wires the
 * delete button and the row body to the OnCustomItemClick listener. setSelector switches every row
 * between normal and selection mode by redrawing all rows. As a SectionIndexer, the adapter maps a
 * section character to the first item whose sort key starts with it.
 */
package com.prilalio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.bean.Colleges;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter<Colleges, MyCollectAdapter.ViewHolder> implements SectionIndexer {
    private OnCustomItemClick onCustomItemClick;
    /**
     * When true, each row shows its check marker; the per-item checked state comes from
     * Colleges.isSelected.
     */
    private boolean isSelector = false;
    public MyCollectAdapter(List<Colleges> data) {
        super(R.layout.item_my_collect, data);
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
        notifyDataSetChanged();
    }

    public void updateUi(ArrayList<Colleges> colleges){
        // Replaces the adapter's data with the given list.
        setNewInstance(colleges);
    }

    @Override
    protected void convert(ViewHolder helper, final Colleges item) {
        if (isSelector) {
            helper.tv_check_status.setVisibility( View.VISIBLE );
        } else {
            helper.tv_check_status.setVisibility( View.GONE );
        }

        String college_name = item.getCollege_name();
        // The ASCII bracket is tried first, and the full-width one only when there is no ASCII
        // bracket. Example: "Foo(Bar)" gives the title "Foo" and the note "(Bar)".
        int index = college_name.indexOf("(");
        if ( index == -1 ) {
            index = college_name.indexOf("（");
        }
        // Hiding the note in the else branch matters because rows are recycled and would otherwise
        // keep a previous college's note.
        if (index >= 0) {
            String str = college_name.substring(index,college_name.length());
            helper.tvComments.setVisibility(View.VISIBLE);
            helper.tvComments.setText(str);
            college_name = college_name.substring(0,index);
        }else{
            helper.tvComments.setVisibility(View.GONE);
        }
        helper.tvName.setText(college_name);
        helper.tv_check_status.setSelected( item.isSelected() );
        helper.tvInfo.setText("科目要求:"+item.getSelected());
        // The logo lookup uses the full name from the item, not the shortened title, and passes
        // the same icon resource for both of the last two arguments.
        XImageUtils.getInstance().loadImage(helper.ivSchool,item.getCollege_name(), 2,
                R.mipmap.icon_school,R.mipmap.icon_school);
        // Both listeners capture this item; while no listener is set, both taps do nothing.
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
                    // The position is read when the tap happens, so it reflects moves made since
                    // the row was bound.
                    onCustomItemClick.onItemClick( helper.getLayoutPosition() );
                }
            }
        });
    }

    /**
     * Every position reports section 0, and getSections returns an empty array.
     */
    public int getSectionForPosition(int position) {
        return 0;
    }


    /**
     * Section 42 always maps to position 0; any other value is compared with the first character
     * of each sort key. Example: items with sort keys "anhui" and "beijing" return 1 for section
     * 'B'.
     */
    public int getPositionForSection(int section) {
        if (section == 42) {
            return 0;
        }
        for (int i = 0; i < getItemCount(); ++i) {
            // Compares the upper-cased first character of each sort key. Items with a null or
            // empty sort key are skipped. Returns -1 when no item matches.
            String sort = getItem(i).getSort();
            if (!TextUtils.isEmpty(sort) && sort.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_school)
        ImageView ivSchool;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_check_status)
        TextView tv_check_status;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnCustomItemClick(OnCustomItemClick onCustomItemClick) {
        this.onCustomItemClick = onCustomItemClick;
    }
    /**
     * The host supplies this callback through setOnCustomItemClick; onDelete gets the row's item
     * and onItemClick gets its layout position.
     */
    public interface OnCustomItemClick {
        void onDelete(Colleges colleges);
        void onItemClick(int pos);
    }
}
