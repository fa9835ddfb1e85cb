/*
 * Sets up a periodic worker check for one account: a spinner picks the account, a seek bar picks
 * the interval in minutes, and the save button stores the result and starts it. afterView reads
 * mAccountsRepository, so initServices must already have run when afterView is called. Saving
 * combines the selected account, the interval and a Gson-serialized WorkerCheckOperation into a
 * CheckOperation. That operation is persisted, handed to StateCheckerService for periodic
 * execution only if it reports itself enabled, and then the screen closes.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.models.WorkerCheckOperation;
import com.bradania.nanopoolviewer.models.realm.CheckOperation;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.AccountsService;
import com.bradania.nanopoolviewer.services.StateCheckerService;
import com.bradania.nanopoolviewer.services.repositories.AccountsRepository;
import com.bradania.nanopoolviewer.services.repositories.CheckOperationsRepository;
import com.google.gson.Gson;

public class NotifycationDetailActivity extends BaseNavActivity {

    private CheckOperationsRepository mCheckOperationsRepository;
    private StateCheckerService mStateCheckService;
    private ArrayAdapter<NanoPoolAccount> mAccountsAdapter;
    private AccountsRepository mAccountsRepository;
    private NanoPoolAccount mSelectedAccount;
    /**
     * Interval in minutes, starting at 10. Each seek bar move overwrites it, so it stays within
     * the bar's 0 to 60 range.
     */
    private int mInterval = 10;

    @BindView(R.id.spinner_account)
    Spinner mSpinner;
    @BindView(R.id.sb_interval)
    SeekBar mSkInterval;
    @BindView(R.id.tv_interval)
    TextView mTvInterval;

    @Override
    protected void afterView() {
        initSpinner();
        initSeekbar();
    }

    private void refreshUI() {
        // For example, an interval of 25 is shown as "25 min".
        mTvInterval.setText(String.format("%d min", mInterval));
    }

    private void initSeekbar() {
        // No minimum is set, so progress, and with it the interval, runs from 0 to 60.
        mSkInterval.setMax(60);
        mSkInterval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mInterval = progress;
                refreshUI();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // This must come after the listener is attached. Progress moves from 0 to 10, so
        // onProgressChanged fires and the label shows "10 min" from the start.
        mSkInterval.setProgress(mInterval);
    }

    private void initSpinner() {
        // ArrayAdapter fills tv_account in each item_account_spinner row with the account's
        // toString().
        mAccountsAdapter = new ArrayAdapter<>(this, R.layout.item_account_spinner, R.id.tv_account, mAccountsRepository.getAccounts());
        mSpinner.setAdapter(mAccountsAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only this listener sets mSelectedAccount, and onBtnSaveClicked reads it.
                mSelectedAccount = mAccountsAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Preselects the account AccountsService reports as current, located by indexOf (equals)
        // in a fresh getAccounts() list. The selection listener then records that account as
        // mSelectedAccount.
        mSpinner.setSelection(mAccountsRepository.getAccounts().indexOf(new AccountsService(this).getCurrentAccount()));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void initServices() {
        mCheckOperationsRepository = new CheckOperationsRepository();
        mStateCheckService = new StateCheckerService(this);
        mAccountsRepository = new AccountsRepository();
    }

    @OnClick(R.id.btn_save)
    void onBtnSaveClicked() {
        WorkerCheckOperation operation = new WorkerCheckOperation();
        // The interval goes in as minutes, exactly as shown on the label.
        CheckOperation checkOperation = new CheckOperation(mSelectedAccount, mInterval, new Gson().toJson(operation), CheckOperation.OPERATION_WORKERS);
        mCheckOperationsRepository.saveOperation(checkOperation);
        // Enabled state comes from the new CheckOperation itself, so a disabled one is stored but
        // never scheduled.
        if (checkOperation.isEnabled()) {
            mStateCheckService.executePeriodic(checkOperation);
        }

        this.finish();
    }
}
