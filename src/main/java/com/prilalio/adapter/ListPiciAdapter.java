/*
 * Lists FilterKey rows for a ListView, each showing its key name with an optional right-hand icon
 * and a check mark when the key is chosen. Callers hand in or swap the list through the
 * constructor and updateUi. updateUi also stores an int type that rendering never reads but
 * getType returns. getView reuses row views through ViewHolder tags, so every binding must reset
 * both the icon and the check image. click keeps a "全部" entry exclusive with the other keys.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.model.bean.FilterKey;

import java.util.ArrayList;

public class ListPiciAdapter extends BaseAdapter {

    /** 上下文 */
    private Context context;
    /** 需要显示的数据集合 */
    private ArrayList<FilterKey> list;
    private int mPosition;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    /** Layout装载器 */
    private LayoutInflater mInflater;

    public ListPiciAdapter(Context Context, ArrayList<FilterKey> list) {
        this.context = Context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * on the next redraw.
     */
    public void updateUi(ArrayList<FilterKey> list,int type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    public ArrayList<FilterKey> getList() {
        return this.list;
    }

    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getView never meets a
        // null item.
        return this.list == null ? 0 : this.list.size();
    }

    public FilterKey getItem(int position) {
        return this.list == null ? null : this.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_pici_list, null);
            holder.itemPiciName = (TextView) convertView.findViewById(R.id.item_pici_name);
            holder.itemChoose = (ImageView) convertView.findViewById(R.id.item_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FilterKey data = getItem(position);

        holder.itemPiciName.setText( data.getKeyName() );
        // Passing 0 for the left, top and bottom slots leaves them empty; only the right slot
        // takes the key's icon id.
        holder.itemPiciName.setCompoundDrawablesWithIntrinsicBounds(0,0,data.getIconId(),0 );
        // Both branches set an image so a recycled row never keeps the check mark of the key it
        // showed before.
        if (data.isChoose()) {
            holder.itemChoose.setImageResource(R.mipmap.ic_right);
        } else {
            holder.itemChoose.setImageResource(R.drawable.none);
        }
        return convertView;
    }

    /**
     * Tapping the "全部" key clears every key and then chooses it. Tapping any other key clears the
     * first row if that row is "全部", then sets the tapped key to the opposite of list item i's
     * state. Example: with "全部" chosen, tapping unchosen row 2 unchecks "全部" and checks row 2;
     * tapping row 2 again unchecks it and leaves nothing chosen.
     */
    private void click(int i,FilterKey filterKey) {
        if ("全部".equals(filterKey.getKeyName())) {
            for (FilterKey data3 : list) {
                data3.setChoose(false);
            }
            filterKey.setChoose(true);
        } else {
            FilterKey allType = getItem(0);
            if ( allType!=null && "全部".equals(allType.getKeyName()) ) {
                allType.setChoose(false);
            }
            filterKey.setChoose(!list.get(i).isChoose());
        }
        notifyDataSetChanged();
    }
    public final class ViewHolder {
        public TextView itemPiciName;
        public ImageView itemChoose;
    }

}
