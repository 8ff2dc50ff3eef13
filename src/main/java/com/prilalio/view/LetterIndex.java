/*
 * Links a letter sidebar to a ListView. Touching a letter shows a hint panel with that letter and
 * scrolls the list to that letter's first row, found through the adapter. Lifting the touch hides
 * the panel. The constructor hides the panel and registers the listener, so no further setup is
 * needed.
 */
package com.prilalio.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.adapter.LetterIndexListAdapter;

public class LetterIndex {

    private final ListView listView;
    private final LetterIndexView letterIndexView;
    private final View letterHit;
    LetterIndexListAdapter letterAdapter;

    public LetterIndex(ListView view, LetterIndexListAdapter adapter, LetterIndexView indexView, View letterHitPanel) {
        this.listView = view;
        this.letterIndexView = indexView;
        this.letterHit = letterHitPanel;
        letterHit.setVisibility(View.GONE);
        this.letterAdapter = adapter;
        letterIndexView.setOnTouchingLetterChangedListener(new LetterChangedListener());
    }

    public void hide() {
        // Hides the panel as well, so a hint shown during a touch does not stay visible.
        letterIndexView.setVisibility(View.GONE);
        letterHit.setVisibility(View.GONE);
    }

    public void show() {
        // Shows only the sidebar; the hint panel reappears on the next touch.
        letterIndexView.setVisibility(View.VISIBLE);
    }

    private class LetterChangedListener implements LetterIndexView.OnTouchingLetterChangedListener {
        @Override
        public void onCancel() {
            letterHit.setVisibility(View.GONE);
        }

        @Override
        public void onHit(String s) {
            letterHit.setVisibility(View.VISIBLE);
            TextView hitTextView = (TextView) letterHit.findViewById(R.id.tv_hit_letter);
            hitTextView.setText(s);
            int index = 0;
            // The arrow entry jumps to position 0, the top of the list including any header rows.
            if ("↑".equals(s)) {
                index = 0;
            } else {
                index = letterAdapter.getLetterIndex(s);
                // For a letter with no rows, the panel still shows the letter but the list does
                // not move.
                if (index < 0) {
                    return;
                }
                // Adapter positions exclude header rows: a letter at adapter position 5 with one
                // header scrolls to list position 6.
                index += listView.getHeaderViewsCount();
            }
            // Positions outside the list's count, headers included, are ignored.
            if (index >= 0 && index < listView.getCount()) {
                listView.setSelectionFromTop(index, 0);
            }
        }
    }
}
