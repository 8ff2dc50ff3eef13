/*
 * Binds favorited colleges in the letter-indexed list and, in delete mode, lets the user remove
 * them. Each row opens the detail page on tap; in delete mode its delete icon calls
 * toggleFavorite, and the row is dropped from datas only after the server answers.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.model.College;
import com.prilalio.ui.activity.CollegeDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollegeFavorAdapter extends LetterIndexListAdapter<College> {

    /**
     * Changed through setDeleteMode, which redraws rows so the icon appears or hides.
     */
    boolean deleteMode = false;

    public CollegeFavorAdapter(Context context, List<College> datas, int H) {
        super(context, datas, H);
    }

    @Override
    protected void bindView(View itemView, College data) {
        TextView name = itemView.findViewById(R.id.name);

        name.setText(data.name);

        Glide.with(context).load(data.pic).into((ImageView) itemView.findViewById(R.id.icon));

        ImageView iv_delete = itemView.findViewById(R.id.iv_delete);
        if (deleteMode) {
            iv_delete.setVisibility(View.VISIBLE);
            // The listener is set only in delete mode; outside it the icon is GONE and receives no
            // taps.
            iv_delete.setOnClickListener(v -> {
                deleteFavor(data);
            });
        } else {
            iv_delete.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(v -> {
            CollegeDetailActivity.start(context, data.id);
        });
    }

    private void deleteFavor(College data) {
        // The request runs on an IO thread and the result is handled on the main thread, so the
        // removal and redraw happen on the UI thread.
        Api.service().toggleFavorite(data.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.success()) {
                        // A successful reply whose data is false removes the college and redraws;
                        // a true reply or a failure leaves the list as is, and errors are only
                        // printed.
                        if (!res.getData()) {
                            datas.remove(data);
                            notifyDataSetChanged();
                        }
                    }
                }, t -> {
                    t.printStackTrace();
                });
    }


    public void setDeleteMode(boolean deleteMode) {
        // Skips the redraw when the mode is unchanged.
        if (this.deleteMode != deleteMode) {
            this.deleteMode = deleteMode;
            notifyDataSetChanged();
        }
    }
}
