/*
 * A ListView adapter for LetterIndexAble items in a letter-indexed list. setDatas sorts the items
 * by where their letter index appears in R.array.letter_list, then records in indexMap the first
 * position of each upper-cased index. getView uses that map to show a letter header only on the
 * first row of each group, then calls the subclass's bindView.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.model.LetterIndexAble;
import com.prilalio.utils.StrUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LetterIndexListAdapter<T extends LetterIndexAble> extends BaseAdapter {


    protected Context context;
    private List<String> letterArray;
    List<T> datas;
    int layoutId;//数据的布局 id
    /**
     * Maps each upper-cased letter index to the position of the first item that has it.
     */
    Map<String, Integer> indexMap = new HashMap<>();

    public LetterIndexListAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        String[] strings = context.getResources().getStringArray(R.array.letter_list);
        letterArray = new ArrayList<>(Arrays.asList(strings));
        setDatas(datas);
    }

    /**
     * A blank letter is shown as "#".
     */
    private String getLetter(LetterIndexAble item) {
        String letter = item.getLetter();
        if (StrUtils.isBlank(letter)) {
            letter = "#";
        }
        return letter;
    }

    private String getLetterIndex(LetterIndexAble item) {
        String tag = item.getLetterIndex();
        if (StrUtils.isBlank(tag)) {
            tag = "#";
        }
        return tag;
    }

    /**
     * Compares the raw letter indexes by their place in letterArray. A value that is not in the
     * array gets -1 and sorts ahead of every listed one.
     */
    public int compare(T lhs, T rhs) {
        int index1 = letterArray.indexOf(lhs.getLetterIndex());
        int index2 = letterArray.indexOf(rhs.getLetterIndex());
        return index1 - index2;
    }

    private List<T> sort(List<T> list) {
         // Sorts the given list in place and returns that same list, so datas is the caller's
         // list.
         Collections.sort(list, (o1, o2) -> compare(o1,o2));
        return list;
    }

    protected abstract void bindView(View view, T t);

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (datas == null) {
            return null;
        } else {
            return datas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so a new row is inflated on every call.
        View v = LayoutInflater.from(context).inflate(layoutId, parent, false);
        T item = datas.get(position);
        TextView tvLetter = (TextView) v.findViewById(R.id.letter);
        if (tvLetter != null) {
            // show the letter header only on the first item of its group
            if (getLetterIndex(getLetterIndex(item)) == position) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(getLetter(item));
            } else {
                tvLetter.setVisibility(View.GONE);
            }
        }
        bindView(v, item);
        return v;
    }

    /**
     * Must run before rows are drawn, because getView depends on indexMap. Upper-casing merges
     * cases. For example, sorted indexes a, A, b give A→0 and B→2.
     */
    public void setDatas(List<T> datas) {
        indexMap.clear();
        this.datas = sort(datas);
        for (int i = 0; i < this.datas.size(); i++) {
            T item = this.datas.get(i);
            if (indexMap.containsKey(getLetterIndex(item).toUpperCase()))
                continue;
            indexMap.put(getLetterIndex(item).toUpperCase(), i);
        }
    }

    /**
     * Returns -1 when no item has this tag. The tag is upper-cased to match the map's keys.
     */
    public int getLetterIndex(String tag) {
        Integer out = indexMap.get(tag.toUpperCase());
        if (null == out) return -1;
        return out.intValue();
    }
}
