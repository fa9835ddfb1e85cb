/*
 * Shows a list of PaymentDto entries for one NanoPoolAccount. For each recycled row, updateHolder
 * writes the amount formatted for the account's coin, the payment date, and a confirmed or
 * unconfirmed icon. The account is fixed at construction and read on every bind, so every row is
 * formatted for that one coin.
 */
package com.bradania.nanopoolviewer.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.helpers.StringHelper;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.api.dto.PaymentDto;

public class PaymentsAdapter extends BaseRecyclerAdapter<PaymentDto, PaymentsAdapter.ViewHolder> {
    private final NanoPoolAccount mAccount;

    public PaymentsAdapter(NanoPoolAccount account) {
        mAccount = account;
    }

    @Override
    protected void updateHolder(ViewHolder holder, PaymentDto item) {
        // The coin is read from mAccount on each bind, and the conversion to text, with its units,
        // is done by StringHelper, not here.
        holder.mTvAmount.setText(StringHelper.getBalanceStr(item.Amount, mAccount.getCoin()));
        holder.mTvDate.setText(StringHelper.getDateStr(item.Date));
        // Confirmed payments get ic_check_circle; every other payment gets ic_error_circle.
        holder.mIvConfirmed.setImageResource(item.Confirmed ? R.drawable.ic_check_circle : R.drawable.ic_error_circle);
    }

    @Override
    protected ViewHolder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_payment;
    }

    public class ViewHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.iv_alive)
        ImageView mIvConfirmed;
        @BindView(R.id.tv_date)
        TextView mTvDate;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
