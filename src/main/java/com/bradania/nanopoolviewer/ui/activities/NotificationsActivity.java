/*
 * Lists stored CheckOperation records and lets the user toggle, run once, delete or add them.
 * initServices builds the repository, the StateCheckerService and a Realm instance; afterView then
 * sets up the RecyclerView. Each onResume, toggle and confirmed delete reloads the list from the
 * repository. A toggle flips the record's enabled flag inside a Realm transaction, then starts or
 * cancels its periodic check to match. Adding a record is blocked once two exist, unless the pro
 * version is owned.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.helpers.DialogHelper;
import com.bradania.nanopoolviewer.helpers.UiHelper;
import com.bradania.nanopoolviewer.models.realm.CheckOperation;
import com.bradania.nanopoolviewer.services.StateCheckerService;
import com.bradania.nanopoolviewer.services.repositories.CheckOperationsRepository;
import com.bradania.nanopoolviewer.ui.adapters.IOnInnerItemClickListener;
import com.bradania.nanopoolviewer.ui.adapters.IOnItemClickListener;
import com.bradania.nanopoolviewer.ui.adapters.NotifyOperationsAdapter;

import io.realm.Realm;

import java.util.List;

public class NotificationsActivity extends BaseNavActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    private StateCheckerService mStateCheckService;
    private Realm mRealm;
    private NotifyOperationsAdapter mRecyclerAdapter;
    private CheckOperationsRepository mCheckOperationsRepository;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    protected void afterView() {
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with mStateCheckService, so initServices has to have run before
        // afterView or it receives null.
        mRecyclerAdapter = new NotifyOperationsAdapter(mStateCheckService);
        //noinspection Convert2Lambda
        mRecyclerAdapter.setOnItemClickListener(new IOnItemClickListener<CheckOperation>() {
            @Override
            public void onClick(final CheckOperation item) {
                // Deleting asks for confirmation first. On confirmation the periodic check is
                // cancelled while the item still exists, then the record is removed and the list
                // is reloaded.
                DialogHelper.showAskDialog(NotificationsActivity.this, "Do you want to delete this item?", new Runnable() {
                    @Override
                    public void run() {
                        mStateCheckService.cancelPeriodic(item);
                        mCheckOperationsRepository.deleteItem(item);
                        loadData();
                    }
                });
            }
        });
        mRecyclerAdapter.setInnerClickListener(new IOnInnerItemClickListener<CheckOperation>() {
            @Override
            public void onClick(final CheckOperation item, int id) {
                switch (id) {
                    case R.id.cbox_checked:
                        // Realm objects may only be changed inside a write transaction, so the
                        // flip happens here. Once it commits, isEnabled reads the new value. For
                        // example, a disabled item becomes enabled and executePeriodic is called.
                        mRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                item.setEnabled(!item.isEnabled());
                            }
                        });
                        if (item.isEnabled())
                            mStateCheckService.executePeriodic(item);
                        else
                            mStateCheckService.cancelPeriodic(item);
                        loadData();
                        break;
                    // Running once leaves the enabled flag unchanged and does not reload the list.
                    case R.id.btn_execute:
                        mStateCheckService.executeOnce(item);
                        break;
                }
            }
        });

        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    @Override
    protected void initServices() {
        mCheckOperationsRepository = new CheckOperationsRepository();
        mStateCheckService = new StateCheckerService(this);
        // This default Realm instance stays open for the activity's whole life and is closed in
        // onDestroy, before the base teardown.
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onDestroy() {
        mRealm.close();
        super.onDestroy();
    }

    @OnClick(R.id.btn_add)
    void onBtnAddClicked() {

        // With two or more stored operations and no pro version, the tap opens a purchase prompt
        // and returns instead of opening the detail screen. With one stored, the detail screen
        // opens and a second can be added; with two, it cannot.
        if(mCheckOperationsRepository.getOperations().size() >= 2 && !mBillingService.isProVersion()) {
            DialogHelper.showAskDialog(this, getString(R.string.msg_buy_pro), new Runnable() {
                @Override
                public void run() {
                    mBillingService.buyProVersion(NotificationsActivity.this);
                }
            });
            return;
        }

        startActivity(new Intent(this, NotifycationDetailActivity.class));
    }

    private void loadData() {
        // The list is queried again on each call, so deletions and toggles show up. The same list
        // decides between the no-data text and the RecyclerView.
        List<CheckOperation> operations = mCheckOperationsRepository.getOperations();
        UiHelper.switchOnDataEmpty(mTvNoData, mRecyclerView, operations);
        mRecyclerAdapter.setItems(operations);
    }
}
