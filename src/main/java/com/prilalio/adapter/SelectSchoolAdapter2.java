/*
 * Lists schools in one RecyclerView with two kinds of rows: favourite schools first, then every
 * school grouped under sort-key headers. getCollectSize decides how many favourite rows lead the
 * list (at most three until isLoadAllCollect is true), and getItemCount, getItemViewType,
 * onBindAll and getPositionForSection all offset positions by that count. Rows report taps and the
 * "see more" link through OnItemClickLitener. getPositionForSection maps a letter to the adapter
 * position of the first school whose sort key starts with it.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.model.bean.Colleges;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;

public class SelectSchoolAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    /**
     * View-type codes from getItemViewType; onCreateViewHolder gives any value other than
     * TYPE_COLLECT an AllHolder.
     */
    private static final int TYPE_COLLECT = 0;
    private static final int TYPE_ALL = 1;

    /**
     * onBindAll shows a header wherever the sort key changes, so schools sharing a key need to be
     * adjacent in content to share one header.
     */
    private ArrayList<Colleges> content;
    private ArrayList<Colleges> collectContent;
    private LayoutInflater inflater;

    /**
     * Format string read once from resources; each row fills it with the school's selected
     * subjects and renders the result as HTML.
     */
    private String subjectRes;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * While false, only the first three favourites are shown and the third can offer "see more";
     * when true, every favourite is shown and the link stays hidden.
     */
    private boolean isLoadAllCollect = false;

    /**
     * onItemClick receives the tapped school from either section; onSeeMore fires from the link on
     * the third favourite row.
     */
    public interface OnItemClickLitener {
        void onItemClick(Colleges colleges);

        void onSeeMore();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public SelectSchoolAdapter2(Context context, ArrayList<Colleges> content, ArrayList<Colleges> collectContent) {
        inflater = LayoutInflater.from(context);
        this.content = content;
        this.collectContent = collectContent;
        subjectRes = context.getResources().getString(R.string.subject_require);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        View view;
        // The parent is passed with attach set to false so the row gets RecyclerView layout params
        // without being added twice.
        if (type == TYPE_COLLECT) {
            view = inflater.inflate(R.layout.item_select_collect_school, viewGroup, false);
            holder = new CollectHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_select_school, viewGroup, false);
            holder = new AllHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is recomputed from the position the same way onCreateViewHolder received it, so
        // each cast gets the holder class that type creates.
        switch (getItemViewType(i)) {
            case TYPE_COLLECT:
                onBindCollect((CollectHolder) viewHolder, i);
                break;
            case TYPE_ALL:
                onBindAll((AllHolder) viewHolder, i);
                break;
        }
    }

    private void onBindAll(AllHolder viewHolder, int position) {
        // Favourite rows occupy the first positions, so subtracting their count gives the index
        // into content; with three favourite rows, position 3 maps to content index 0.
        int index = position - getCollectSize();
        // Only the first school of the full list shows the section header; the else branch hides
        // it again on recycled holders.
        if (index == 0) {
            viewHolder.layoutAll.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutAll.setVisibility(View.GONE);
        }
        Colleges colleges = content.get(index);
        String str_id = colleges.getSort();
        // A missing sort key is treated as empty so the comparison below has a value to compare.
        if (TextUtils.isEmpty(str_id)) {
            str_id = "";
        }
        String str_title = "";
        // A key header is shown only when the key differs from the previous school's key; the
        // first school compares against "", so it gets a header unless its own key is empty.
        // Example: keys A, A, B show headers on rows 0 and 2.
        int indexTmp = index - 1;
        if (indexTmp >= 0) {
            str_title = content.get(indexTmp).getSort();
        }
        boolean flag = str_id.equals(str_title);
        if (flag) {
            viewHolder.tv_type.setVisibility(View.GONE);
        } else {
            viewHolder.tv_type.setVisibility(View.VISIBLE);
            viewHolder.tv_type.setText(str_id);
        }

        String name = colleges.getCollege_name();
        String htmlText;
        // An ASCII bracket is looked for first, then a full-width one; the text from the bracket
        // on goes to tvComments and the part before it becomes the name. Example: "North
        // College(East)" shows "North College" with comment "(East)".
        int index_bracket = name.indexOf("(");
        if (index_bracket == -1) {
            index_bracket = name.indexOf("（");
        }
        if (index_bracket >= 0) {
            htmlText = name.substring(index_bracket, name.length());
            viewHolder.tvComments.setVisibility(View.VISIBLE);
            viewHolder.tvComments.setText(htmlText);
            name = name.substring(0, index_bracket);
        } else {
            // Hidden when there is no bracket so a recycled row doesn't keep another school's
            // comment.
            viewHolder.tvComments.setVisibility(View.GONE);
        }
        viewHolder.tv_name.setText(name);
        htmlText = String.format(subjectRes, colleges.getSelected());
        viewHolder.tvInfo.setText(Html.fromHtml(htmlText));

        XImageUtils.getInstance();
        // The full name, bracket part included, is used for the image, not the shortened display
        // name.
        XImageUtils.loadImage(viewHolder.im_school, colleges.getCollege_name(),
                2, R.mipmap.ic_school, R.mipmap.ic_school);

        // rate_min5 is converted by StringUtils.string2Double and shown with a percent sign
        // appended.
        viewHolder.tvPercentage.setText(StringUtils.string2Double(colleges.getRate_min5()) + "%");

        // The listener captures this row's school and is replaced on every bind, so a tap reports
        // the school currently shown.
        viewHolder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(colleges);
                }
            }
        });
    }

    private void onBindCollect(CollectHolder viewHolder, int position) {
        // Only the first favourite row shows the section header; its count is the size of
        // collectContent, which can exceed the three rows shown.
        if (position == 0) {
            viewHolder.layoutCollect.setVisibility(View.VISIBLE);
            viewHolder.tvCollectCount.setText("(共" + collectContent.size() + "所)");
        } else {
            viewHolder.layoutCollect.setVisibility(View.GONE);
        }
        // position indexes collectContent directly because favourite rows start at position 0.
        final Colleges colleges = collectContent.get(position);
        // A null entry skips all row content; only the see-more state below is still set.
        if (colleges != null) {
            String name = colleges.getCollege_name();
            String htmlText;
            int index_bracket = name.indexOf("(");
            if (index_bracket == -1) {
                index_bracket = name.indexOf("（");
            }
            if (index_bracket >= 0) {
                htmlText = name.substring(index_bracket, name.length());
                viewHolder.tvComments.setVisibility(View.VISIBLE);
                viewHolder.tvComments.setText(htmlText);
                name = name.substring(0, index_bracket);
            } else {
                viewHolder.tvComments.setVisibility(View.GONE);
            }
            viewHolder.tv_name.setText(name);
            htmlText = String.format(subjectRes, colleges.getSelected());
            viewHolder.tvInfo.setText(Html.fromHtml(htmlText));

            XImageUtils.getInstance();
            XImageUtils.loadImage(viewHolder.im_school, colleges.getCollege_name(),
                    2, R.mipmap.ic_school, R.mipmap.ic_school);

            viewHolder.tvPercentage.setText(StringUtils.string2Double(colleges.getRate_min5()) + "%");
            viewHolder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(colleges);
                    }
                }
            });
        }


        // The link appears only on position 2, only with more than three favourites, and only
        // while not all are loaded; with five favourites, rows 0 to 2 show and the link sits on
        // row 2. Every other case hides it so recycled rows drop it.
        if (isLoadAllCollect) {
            viewHolder.tvSeeMore.setVisibility(View.GONE);
        } else if (collectContent.size() > 3 && position == 2) {
            viewHolder.tvSeeMore.setVisibility(View.VISIBLE);
            viewHolder.tvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onSeeMore();
                    }
                }
            });
        } else {
            viewHolder.tvSeeMore.setVisibility(View.GONE);
        }
    }

    private int getCollectSize() {
        // Null or empty favourites give no favourite rows, so every position belongs to content.
        if (collectContent == null || collectContent.size() <= 0) {
            return 0;
        }
        // With five favourites this returns 3 while isLoadAllCollect is false and 5 once it is
        // true.
        return isLoadAllCollect ? collectContent.size() : Math.min(collectContent.size(), 3);
    }

    private int getContentSize() {
        if (content == null) {
            return 0;
        }
        return content.size();
    }

    @Override
    public int getItemCount() {
        // Three favourite rows plus 20 schools give 23 positions.
        return getCollectSize() + getContentSize();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getCollectSize() ? TYPE_COLLECT : TYPE_ALL;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // '#' maps to position 0, above the favourites; other sections are matched against the
        // upper-cased first letter of each sort key.
        if (sectionIndex == '#') {
            return 0;
        } else {
            for (int i = 0; i < getContentSize(); i++) {
                String sort = content.get(i).getSort();
                // items without a sort key belong to no section
                if (TextUtils.isEmpty(sort)) {
                    continue;
                }
                char firstChar = sort.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    // Adding the favourite row count turns a content index into an adapter
                    // position: with three favourite rows, a first "B" school at content index 4
                    // is position 7. The -1 below means no school starts with that letter.
                    return i + getCollectSize();
                }
            }
            return -1;
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }


    /**
     * Fields are package-private so the binding class can assign them; header, count and see-more
     * views are toggled per row by onBindCollect.
     */
    class CollectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.tv_collect_count)
        TextView tvCollectCount;
        @BindView(R.id.tv_see_more)
        TextView tvSeeMore;
        @BindView(R.id.layout_collect)
        LinearLayout layoutCollect;
        @BindView(R.id.layout_content)
        LinearLayout layout_content;
        @BindView(R.id.iv_school)
        ImageView im_school;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_percentage)
        TextView tvPercentage;

        public CollectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * layoutAll and tv_type act as headers and are shown or hidden per row by onBindAll.
     */
    class AllHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.layout_all)
        LinearLayout layoutAll;
        @BindView(R.id.layout_content)
        LinearLayout layout_content;
        @BindView(R.id.iv_school)
        ImageView im_school;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_percentage)
        TextView tvPercentage;

        public AllHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
