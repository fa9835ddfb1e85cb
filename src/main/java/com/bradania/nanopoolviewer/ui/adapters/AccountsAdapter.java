/*
 * Binds saved mining accounts to list rows and fetches each account's hashrate in the background.
 * BaseRecyclerAdapter drives binding and calls updateHolder for each row. updateHolder fills the
 * address, name, coin icon and selection state, wires the row's three buttons to the shared inner
 * click listener, and starts loadHashrateAsync. A hashrate reply is written back only if the row
 * still shows the same account, since rows are recycled while requests are in flight.
 */
package com.bradania.nanopoolviewer.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.helpers.ImageHelper;
import com.bradania.nanopoolviewer.helpers.StringHelper;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.AccountsService;
import com.bradania.nanopoolviewer.services.api.INanopoolService;
import com.bradania.nanopoolviewer.services.api.NanoPoolProvider;
import com.bradania.nanopoolviewer.services.api.dto.BaseNanopoolDto;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsAdapter extends BaseRecyclerAdapter<NanoPoolAccount, AccountsAdapter.ViewHolder> {

    private INanopoolService mNanopoolService;
    private AccountsService mAccountsService;

    public AccountsAdapter(Context context) {
        mNanopoolService = NanoPoolProvider.getNanopoolService();
        // Used on each bind to find which account is currently selected.
        mAccountsService = new AccountsService(context);
    }

    @Override
    protected AccountsAdapter.ViewHolder initViewHolder(View itemView) {
        return new AccountsAdapter.ViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_account;
    }

    @Override
    protected void updateHolder(ViewHolder holder, final NanoPoolAccount item) {
        holder.tvAccount.setText(StringHelper.getShortAddress(item.getAddress()));
        // The name line is hidden when the name is null or empty, so an unnamed account shows only
        // its address.
        if (item.getName() != null && !item.getName().isEmpty()) {
            holder.tvDescription.setText(item.getName());
            holder.tvDescription.setVisibility(View.VISIBLE);
        } else holder.tvDescription.setVisibility(View.GONE);
        Picasso.get()
                .load(ImageHelper.getAlgoResId(item.getCoin()))
                .into(holder.ivAlgorithm);
        // Queried for every bound row, so the highlight follows the current account whenever rows
        // are bound again, for example after setItems.
        NanoPoolAccount selected = mAccountsService.getCurrentAccount();
        // Ids are compared with equals, so the selected row is found even when the stored account
        // is a different object from the list item. Only that row expands its details panel.
        if (selected != null && item.getId().equals(selected.getId())) {
            holder.ivChecked.setImageResource(R.drawable.ic_radio_button_selected);
            holder.ltDetails.setVisibility(View.VISIBLE);
        } else {
            holder.ivChecked.setImageResource(R.drawable.ic_radio_button_unselected);
            holder.ltDetails.setVisibility(View.GONE);
        }
        // All three buttons pass the item and the pressed view's id to one listener, which tells
        // them apart by id. The listener is called without a null check, so setInnerClickListener
        // must be called before any button is pressed.
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInnerClickListener.onClick(item, v.getId());
            }
        });
        holder.btnShowQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInnerClickListener.onClick(item, v.getId());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInnerClickListener.onClick(item, v.getId());
            }
        });

        // A new request is made on every bind, including when a row scrolls back into view.
        loadHashrateAsync(holder, item);
    }

    private void loadHashrateAsync(final ViewHolder holder, final NanoPoolAccount item) {
        // The row is reset before the request, so a recycled row never shows the previous
        // account's hashrate while it waits.
        holder.tvHashrate.setText(R.string.loading);
        holder.prLoading.setVisibility(View.VISIBLE);
        // The row remembers the account it shows, so a late reply for an account that the recycled
        // row showed before is dropped.
        holder.itemView.setTag(item);
        mNanopoolService.getHashrate(item.getCoin().name(), item.getAddress()).enqueue(new Callback<BaseNanopoolDto<Double>>() {
            @Override
            public void onResponse(Call<BaseNanopoolDto<Double>> call, Response<BaseNanopoolDto<Double>> response) {
                // This compares references, so a reply is also dropped if the list was replaced
                // with new account objects in the meantime.
                if (holder.itemView.getTag() != item) return;
                holder.prLoading.setVisibility(View.GONE);
                BaseNanopoolDto<Double> nanopoolDto = response.body();
                if (nanopoolDto == null) {
                    holder.tvHashrate.setText(R.string.error_loading_data);
                } else if (!nanopoolDto.Status) {
                    holder.tvHashrate.setText(nanopoolDto.Error);
                } else if (nanopoolDto.Data == null) {
                    holder.tvHashrate.setText(holder.itemView.getContext().getText(R.string.error_loading_data));
                } else {
                    holder.tvHashrate.setText(StringHelper.getHashrateStr(nanopoolDto.Data, item.getCoin()));
                }
            }

            @Override
            public void onFailure(Call<BaseNanopoolDto<Double>> call, Throwable t) {
                if (holder.itemView.getTag() != item) return;
                holder.prLoading.setVisibility(View.GONE);
                holder.tvHashrate.setText(t.getMessage());
            }
        });
    }

    /**
     * ButterKnife fills these fields in the base holder's constructor.
     */
    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.tv_account)
        TextView tvAccount;
        @BindView(R.id.pr_loading)
        ProgressBar prLoading;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.iv_coin)
        ImageView ivAlgorithm;
        @BindView(R.id.tv_hashrate)
        TextView tvHashrate;
        @BindView(R.id.iv_checked)
        ImageView ivChecked;
        @BindView(R.id.lt_details)
        ViewGroup ltDetails;
        @BindView(R.id.btn_edit)
        Button btnEdit;
        @BindView(R.id.btn_show_qr)
        Button btnShowQr;
        @BindView(R.id.btn_delete)
        Button btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
