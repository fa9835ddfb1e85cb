/*
 * Lists the workers of one NanoPoolAccount from WorkerDto items. For each row, updateHolder sets
 * the worker name, the hashrate formatted for the account's coin, the last share date, a liveness
 * icon chosen by ImageHelper from the whole item, and the rating as text. Row layout and holder
 * creation come from getLayoutId and initViewHolder.
 */
package com.bradania.nanopoolviewer.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.helpers.ImageHelper;
import com.bradania.nanopoolviewer.helpers.StringHelper;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.api.dto.WorkerDto;

public class WorkersAdapter extends BaseRecyclerAdapter<WorkerDto, WorkersAdapter.ViewHolder> {
    private NanoPoolAccount mAccount;

    public WorkersAdapter(NanoPoolAccount account) {
        mAccount = account;
    }

    @Override
    protected void updateHolder(ViewHolder holder, WorkerDto item) {
        holder.mTvName.setText(item.Name);
        holder.mTvHashrate.setText(StringHelper.getHashrateStr(item.Hashrate, mAccount.getCoin()));
        holder.mTvLastShareTime.setText(StringHelper.getDateStr(item.LastShareDate));
        // ImageHelper gets the whole item rather than one field, so the rule for which icon a
        // worker gets lives there.
        holder.mIvAlive.setImageResource(ImageHelper.getWorkerAliveResId(item));
        // String.valueOf turns the rating into text; an int passed straight to setText would be
        // taken as a string resource id.
        holder.mTvRating.setText(String.valueOf(item.Rating));
    }

    @Override
    protected ViewHolder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_worker;
    }

    public class ViewHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_alive)
        ImageView mIvAlive;
        @BindView(R.id.tv_hashrate)
        TextView mTvHashrate;
        @BindView(R.id.tv_last_share_time)
        TextView mTvLastShareTime;
        @BindView(R.id.tv_last_rating)
        TextView mTvRating;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
