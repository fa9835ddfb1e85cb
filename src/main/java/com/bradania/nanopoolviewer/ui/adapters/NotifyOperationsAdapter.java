/*
 * Feeds a RecyclerView with CheckOperation items. getLayoutId and initViewHolder give the base
 * adapter its row layout and holder, and updateHolder fills each row. It shows the enabled flag,
 * the account, a description built from the operation type and interval, and an icon chosen by
 * asking the StateCheckerService whether the operation is working. Clicks on the switch and on the
 * execute button both go to the inherited inner click listener with the item and the clicked
 * view's id, so the listener tells the two actions apart by id.
 */
package com.bradania.nanopoolviewer.ui.adapters;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.models.realm.CheckOperation;
import com.bradania.nanopoolviewer.services.StateCheckerService;

public class NotifyOperationsAdapter extends BaseRecyclerAdapter<CheckOperation, NotifyOperationsAdapter.ViewHolder> {
    private StateCheckerService mStateCheckerService;

    public NotifyOperationsAdapter(StateCheckerService stateCheckerService) {
        mStateCheckerService = stateCheckerService;
    }

    @Override
    protected void updateHolder(final NotifyOperationsAdapter.ViewHolder holder, final CheckOperation item) {
        // This only shows the stored flag; nothing here writes a toggle back to the item, which
        // reaches the listener below only as a click.
        holder.mBoxEnabled.setChecked(item.isEnabled());

        holder.mTvName.setText(item.getAccount().toString());
        // For example, a type printing as X with an interval of 15 gives "Check X every 15 min".
        holder.mTvDescription.setText(String.format("Check %s every %d min", item.getOperationType(), item.getInterval()));
        // The service is asked on every bind, so the icon is only as current as the last rebind:
        // ic_check_circle when working, ic_error_circle otherwise.
        holder.mIvAlive.setImageResource(mStateCheckerService.isWorking(item) ? R.drawable.ic_check_circle : R.drawable.ic_error_circle);

        // Listeners are set again on every bind because holders are recycled, and each new
        // listener captures the current item, so a click never reports the item the holder showed
        // before.
        holder.mBoxEnabled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v.getId() is R.id.cbox_checked here and R.id.btn_execute in the listener below,
                // which is how the shared listener distinguishes them.
                mInnerClickListener.onClick(item, v.getId());
            }
        });
        holder.mBtnExecute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInnerClickListener.onClick(item, v.getId());
            }
        });
    }

    @Override
    @NonNull
    protected NotifyOperationsAdapter.ViewHolder initViewHolder(View view) {
        return new NotifyOperationsAdapter.ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_notify_operation;
    }

    /**
     * Fields are package-visible so the binding class in this package can assign them directly.
     */
    public class ViewHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.cbox_checked)
        Switch mBoxEnabled;
        @BindView(R.id.btn_execute)
        ImageButton mBtnExecute;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_description)
        TextView mTvDescription;
        @BindView(R.id.iv_alive)
        ImageView mIvAlive;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
