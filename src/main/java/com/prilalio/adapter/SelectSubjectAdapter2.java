/*
 * Shows two sections in one RecyclerView: collected majors from collectContent first, then all
 * majors from content. A position below getCollectSize() uses the collect layout and holder; any
 * later position uses the all layout, and its index into content is the position minus that size.
 * The collect section shows at most three rows until the "see more" view on its third row is
 * tapped, which sets isLoadAllCollect and redraws the list. Each row's type icon comes from
 * returnType, which compares the user's cee_rate with the row's rates. Row taps go to the listener
 * given to setOnItemClickLitener.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.model.bean.Majors;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;

public class SelectSubjectAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values; onCreateViewHolder and onBindViewHolder both branch on them, so they must
     * stay distinct.
     */
    private static final int TYPE_COLLECT = 0;
    private static final int TYPE_ALL = 1;

    private LayoutInflater inflater;

    private ArrayList<Majors> content;
    private ArrayList<Majors> collectContent;
    /**
     * Once true, the whole collect list is shown; nothing in this class sets it back to false.
     */
    private boolean isLoadAllCollect = false;

    /**
     * Read once when the adapter is built, so later changes to the user's info are not seen by
     * returnType.
     */
    private double cee_rate = BaseApplication.getInstance().getUserInfo().getCee_rate();

    /**
     * Both lists are kept by reference and either may be null; getCollectSize and getContentSize
     * count a null list as empty.
     */
    public SelectSubjectAdapter2(Context context, ArrayList<Majors> content, ArrayList<Majors> collectContent) {
        inflater = LayoutInflater.from(context);
        this.content = content;
        this.collectContent = collectContent;
    }

    public interface OnItemClickLitener {
        void onItemClick(Majors item, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_COLLECT falls to the default branch and gets an AllHolder.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_COLLECT:
                View collectView = inflater.inflate(R.layout.item_select_collect_subject, parent, false);
                holder = new CollectHolder(collectView);
                break;
            default:
                View allView = inflater.inflate(R.layout.item_select_subject, parent, false);
                holder = new AllHolder(allView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the same getItemViewType as creation, so each cast matches the holder class built
        // for that type.
        switch (getItemViewType(position)) {
            case TYPE_COLLECT:
                onBindCollect((CollectHolder) holder, position);
                break;
            case TYPE_ALL:
                onBindAll((AllHolder) holder, position);
                break;
            default:
                break;
        }
    }

    private void onBindAll(AllHolder holder, int position) {
        int recommendSize = getCollectSize();
        // Example: with 5 collected majors and the section not expanded, the collect size is 3, so
        // position 3 reads content index 0.
        int newPosition = position - recommendSize;

        // Both branches set visibility because holders are recycled. Only the first all row shows
        // the section header.
        if (newPosition == 0) {
            holder.layoutAll.setVisibility(View.VISIBLE);
        } else {
            holder.layoutAll.setVisibility(View.GONE);
        }

        Majors item = content.get(newPosition);
        holder.tvName.setText(item.getMajor_name());
        if (item.isSelected()) {
            holder.tvSelect.setImageResource(R.mipmap.ic_right);
        } else {
            holder.tvSelect.setImageResource(R.drawable.none);
        }
        holder.imType.setImageResource(returnType(item));
        // A positive parsed rate_min5 shows as that value plus "%", and zero or less shows "- -".
        holder.tvPercentage.setText(StringUtils.string2Double(item.getRate_min5()) > 0 ? StringUtils.string2Double(item.getRate_min5()) + "%" : "- -");
        XImageUtils.getInstance().loadImage(holder.ivSubject, item.getMajor_name(), 0, R.mipmap.ic_school_video_bg, R.mipmap.ic_school_video_bg);
        // The listener is replaced on every bind and reports the adapter position, not the index
        // into content.
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(item, position);
                }
            }
        });
    }

    private void onBindCollect(CollectHolder holder, int position) {

        // The header is shown only on the first collect row. The count uses the full
        // collectContent size, not the number of rows shown.
        if (position == 0) {
            holder.layoutCollect.setVisibility(View.VISIBLE);
            holder.tvCollectCount.setText("(共" + collectContent.size() + "个)");
        } else {
            holder.layoutCollect.setVisibility(View.GONE);
        }

        Majors item = collectContent.get(position);
        holder.tvName.setText(item.getMajor_name());
        if (item.isSelected()) {
            holder.tvSelect.setImageResource(R.mipmap.ic_right);
        } else {
            holder.tvSelect.setImageResource(R.drawable.none);
        }
        // Collect rows print the parsed value with "%" whatever its value.
        holder.tvPercentage.setText(StringUtils.string2Double(item.getRate_min5()) + "%");
        XImageUtils.getInstance().loadImage(holder.ivSubject, item.getMajor_name(), 0, R.mipmap.ic_school_video_bg, R.mipmap.ic_school_video_bg);
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(item, position);
                }
            }
        });

        holder.imType.setImageResource(returnType(item));

        // "See more" appears only on position 2 when more than three majors are collected and the
        // list is still collapsed. Example: 5 collected shows rows 0 to 2 with the link on row 2;
        // a tap makes the count 5 + content size.
        if (isLoadAllCollect) {
            holder.tvSeeMore.setVisibility(View.GONE);
        } else if (collectContent.size() > 3 && position == 2) {
            holder.tvSeeMore.setVisibility(View.VISIBLE);
            holder.tvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLoadAllCollect = true;
                    // A full refresh is needed because the item count and the type of every later
                    // position change.
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.tvSeeMore.setVisibility(View.GONE);
        }

    }

    /**
     * Returns 0 for a null or empty collectContent. Otherwise it returns the full size when
     * expanded, or min(size, 3) when not, so 2 collected gives 2 and 7 gives 3.
     */
    private int getCollectSize() {
        int collectSize = 0;

        if (collectContent != null && collectContent.size() > 0) {
            if (isLoadAllCollect) {
                collectSize = collectContent.size();
            } else {
                collectSize = Math.min(collectContent.size(), 3);
            }
        }

        return collectSize;
    }

    private int getContentSize() {
        return content == null ? 0 : content.size();
    }

    @Override
    public int getItemCount() {
        return getCollectSize() + getContentSize();
    }

    @Override
    public int getItemViewType(int position) {
        // The boundary matches the index shift in onBindAll; both must use the same collect size.
        if (position < getCollectSize()) return TYPE_COLLECT;
        return TYPE_ALL;
    }

    /**
     * Its fields are filled by the generated CollectHolder binding when ButterKnife.bind runs in
     * the constructor.
     */
    class CollectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_collect)
        LinearLayout layoutCollect;
        @BindView(R.id.tv_collect_count)
        TextView tvCollectCount;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_subject)
        ImageView ivSubject;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_percentage)
        TextView tvPercentage;
        @BindView(R.id.tv_see_more)
        TextView tvSeeMore;
        @BindView(R.id.tv_select)
        ImageView tvSelect;
        @BindView(R.id.im_type)
        ImageView imType;
        @BindView(R.id.layout_content)
        LinearLayout layout_content;

        public CollectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its fields are filled by the generated AllHolder binding; it has no collect header, count or
     * "see more" views.
     */
    class AllHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_all)
        LinearLayout layoutAll;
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
        @BindView(R.id.im_type)
        ImageView imType;
        @BindView(R.id.layout_content)
        LinearLayout layout_content;

        public AllHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Picks an icon from cee_rate and the parsed rate_avg5 and rate_min5. It uses item_wu unless
     * cee_rate > 0, minRate > 0 and avg >= min. Example with min 60 and avg 70: cee 75 gives
     * item_bao, cee 65 gives item_wen, and cee 60 gives item_chong because the comparison is
     * strict.
     */
    private int returnType(Majors majors) {
        double avgRate = StringUtils.string2Double(majors.getRate_avg5());
        double minRate = StringUtils.string2Double(majors.getRate_min5());
        if (cee_rate > 0 && avgRate >= minRate && minRate > 0) {
            if (cee_rate > avgRate) {
                return R.mipmap.item_bao;
            } else {
                if (cee_rate > minRate) {
                    return R.mipmap.item_wen;
                } else {
                    return R.mipmap.item_chong;
                }
            }
        } else {
            return R.mipmap.item_wu;
        }
    }

}
