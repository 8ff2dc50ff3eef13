/*
 * Fills a ListView of majors from a list that may be null or may be replaced through updateUi.
 * getView reuses recycled row views through a ViewHolder stored in the view's tag. It shows a
 * subject-requirement header when an item's selected subjects differ from the previous item's. It
 * then formats the subject, grade, fee, enrolment plan, rate, name, comments, favourite icon and
 * image. Taps on the favourite icon go to an optional OnActionClick with that row's item.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.model.bean.Majors;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;

public class RecruitProfessionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Majors> content;

    public RecruitProfessionAdapter(Context context, ArrayList<Majors> arrayList){
        inflater=LayoutInflater.from(context);
        content=arrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return content==null?0:content.size();
    }

    @Override
    public Majors getItem(int i) {
        return content==null?null:content.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Swaps the list reference and redraws; passing null shows no rows.
     */
    public void updateUi(ArrayList<Majors> arrayList){
        this.content=arrayList;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // With no recycled view, a row is inflated and its holder stored in the tag; otherwise the
        // stored holder is reused.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_recruit_profession,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }
        final Majors item = getItem(position);
        //科目要求
        String shouzimu = item.getSelected();

        if (TextUtils.isEmpty(shouzimu)) {
            shouzimu = "";
        }
        // 获取上一位置的item数据
        final Majors item2 = position - 1 >= 0 ? getItem(position - 1) : null;

        // 科目要求与上一条不同时显示标题
        String shouzimu2 = "";
        if (item2 != null) {
            shouzimu2 = item2.getSelected() == null ? "" : item2.getSelected();
        }
        // Null and empty both count as "", so the first row shows a header only if its requirement
        // is not empty.
        if (!shouzimu.equals(shouzimu2)) {
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText("科目要求： " + shouzimu);
        } else {
            holder.tv_type.setVisibility(View.GONE);
        }
        holder.tv_subject.setText(item.getSubject()+">"+item.getSub_subject());
        holder.tv_grade.setText("等级 "+(TextUtils.isEmpty(item.getGrade())?"- -":item.getGrade()));
        String price=item.getFee();
        // An empty fee, "待定" or "未知" shows "- -", and "免费" is shown as it is. Any other value,
        // such as "5000", becomes "¥5000元".
        if(TextUtils.isEmpty(price)||price.equals("待定")||price.equals("未知")){
            price="- -";
        }else{
            if(!item.getFee().equals("免费")){
                price="¥"+item.getFee()+"元";
            }

        }
        holder.tv_price.setText(price);
        // The class selection text is never shown in this list.
        holder.tv_select_class.setVisibility(View.GONE);
        holder.tv_recruit_count.setText("招生人数 "+item.getPlan_enrols()+"人 | 平均水平:");
        // Only a rate above zero is shown; for example, 85.5 gives "85.5%起", while zero or less
        // gives "- -".
        Double rate = StringUtils.string2Double(item.getRate_min5());
        String percentage= rate>0?rate+"%起":"- -";
        holder.tv_percentage.setText(percentage);
        holder.tv_title.setText(item.getMajor_name()!=null?item.getMajor_name():"");
        holder.tv_comments.setText(item.getMajor_comments()!=null?item.getMajor_comments():"");

        // Registered again on every bind, so a recycled row acts on the item it now shows.
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClick != null) {
                    onActionClick.onCollect(item);
                }
            }
        });
        holder.tvCollect.setImageResource(item.isFavorite() ? R.mipmap.ic_collect_ed : R.mipmap.ic_collect);
        XImageUtils.getInstance();
        // The image is keyed by the major name, passing ic_profession_default for both drawable
        // arguments.
        XImageUtils.loadImage(holder.iv_profession,item.getMajor_name(),0,R.mipmap.ic_profession_default,R.mipmap.ic_profession_default);
        return convertView;
    }

    class ViewHolder{
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.iv_profession)
        ImageView iv_profession;
        @BindView(R.id.tv_subject)
        TextView tv_subject;
        @BindView(R.id.left_layout)
        RelativeLayout leftLayout;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_recruit_count)
        TextView tv_recruit_count;
        @BindView(R.id.tv_percentage)
        TextView tv_percentage;
        @BindView(R.id.tv_select_class)
        TextView tv_select_class;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_grade)
        TextView tv_grade;

        @BindView(R.id.tv_collect)
        ImageView tvCollect;
        @BindView(R.id.tv_major_comments)
        TextView tv_comments;


        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    private OnActionClick onActionClick;

    /**
     * Implemented by the screen to handle taps on a major's favourite icon.
     */
    public interface OnActionClick {
        void onCollect(Majors major);
    }

    public void setOnActionClick(OnActionClick onActionClick) {
        this.onActionClick = onActionClick;
    }
}
