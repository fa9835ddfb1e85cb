/*
 * Runs one stored check when a broadcast carries a check operation id. It loads the
 * CheckOperation, reads its account, asks the Nanopool API for that account's workers, and posts a
 * notification if any worker is not alive. The request is enqueued asynchronously, so goAsync
 * keeps the broadcast open and each exit path inside the callbacks calls finish. A missing
 * operation or account ends the work before any request is made.
 */
package com.bradania.nanopoolviewer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bradania.nanopoolviewer.helpers.ImageHelper;
import com.bradania.nanopoolviewer.models.realm.CheckOperation;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.NotificationService;
import com.bradania.nanopoolviewer.services.api.NanoPoolProvider;
import com.bradania.nanopoolviewer.services.api.dto.BaseNanopoolDto;
import com.bradania.nanopoolviewer.services.api.dto.WorkerDto;
import com.bradania.nanopoolviewer.services.repositories.CheckOperationsRepository;
import com.bradania.nanopoolviewer.ui.activities.WorkersActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckOperationReceiver extends BroadcastReceiver {

    /**
     * Intent extra key whose string value is the id of the CheckOperation to run.
     */
    public static final String EXTRA_OPERATION_ID = "ID";

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d(getClass().getName(), "Alarm received");
        String id = intent.getStringExtra(EXTRA_OPERATION_ID);
        Log.d(getClass().getName(), "id:" + id);

        // find operation by id
        CheckOperationsRepository checkOperationsRepository = new CheckOperationsRepository();
        // A missing operation returns before goAsync is called, so the broadcast completes
        // normally with no pending result to release.
        final CheckOperation operation = checkOperationsRepository.getOperationById(id);
        if (operation == null) {
            Log.d(getClass().getName(), "Cannot find operation with id: " + id);
            return;
        }

        // get account
        final NanoPoolAccount account = operation.getAccount();
        if (account == null) {
            Log.d(getClass().getName(), "Account is empty. Operation: " + operation.getId());
            return;
        }
        Log.d(getClass().getName(), "Account: " + account.toString());

        Call<BaseNanopoolDto<List<WorkerDto>>> getWorkers =
                NanoPoolProvider
                        .getNanopoolService()
                        .getWorkers(account.getCoin().name(), account.getAddress());

        // get workers
        // The call is asynchronous, so onReceive returns before either callback runs; goAsync keeps
        // the broadcast, and with it the process, alive until a callback finishes it.
        final PendingResult pendingResult = goAsync();
        getWorkers.enqueue(new Callback<BaseNanopoolDto<List<WorkerDto>>>() {
            @Override
            public void onResponse(Call<BaseNanopoolDto<List<WorkerDto>>> call, Response<BaseNanopoolDto<List<WorkerDto>>> response) {

                // Retrofit gives a null body for a non-success HTTP status, and that case still
                // has to release the pending result.
                if (response.body() == null) {
                    pendingResult.finish();
                    return;
                }
                List<WorkerDto> workers = response.body().Data;
                if (workers == null) {
                    pendingResult.finish();
                    return;
                }

                // Counts workers whose isAlive is false. For example, three workers with one
                // offline give 1, while zero dead workers skip the notification entirely.
                int deadWorkersCount = 0;
                for (WorkerDto workerDto : workers) {
                    if (!workerDto.isAlive())
                        deadWorkersCount++;
                }

                if (deadWorkersCount > 0) {
                    // Tapping the notification opens the workers screen filtered to this account's
                    // offline workers. NEW_TASK is required because a receiver's context has no
                    // activity task to start in.
                    Intent workersIntent = new Intent(context, WorkersActivity.class);
                    workersIntent.putExtra(WorkersActivity.EXTRA_SHOW_ONLINE, false);
                    workersIntent.putExtra(WorkersActivity.EXTRA_ACCOUNT_ID, operation.getAccount().getId());
                    workersIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    NotificationService notificationService = new NotificationService(context);
                    // The operation id's hash is passed as the notification id, so each check of
                    // the same operation supplies the same id.
                    notificationService.notifyMessage(
                            account.toString(),
                            String.format("%d workers is dead", deadWorkersCount),
                            ImageHelper.getAlgoResId(account.getCoin()),
                            operation.getId().hashCode(), workersIntent);
                }
                pendingResult.finish();
            }

            @Override
            public void onFailure(Call<BaseNanopoolDto<List<WorkerDto>>> call, Throwable t) {
                // Network and parse failures are only logged: no notification is shown, and finish
                // still releases the broadcast.
                Log.d(getClass().getName(), t.getMessage());
                pendingResult.finish();
            }
        });
    }
}
