/*
 * Maps a coin to its drawable icon id, as used for the notification icon in
 * CheckOperationReceiver, and maps a worker's alive state to a check or error icon.
 */
package com.bradania.nanopoolviewer.helpers;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.services.api.dto.WorkerDto;

public class ImageHelper {

    public static int getAlgoResId(Coin coin) {
        switch (coin) {
            case eth:
                return R.drawable.eth;
            case etc:
                return R.drawable.etc;
            case sia:
                return R.drawable.sia;
            case zec:
                return R.drawable.zec;
            case xmr:
                return R.drawable.xmr;
            case pasc:
                return R.drawable.pasc;
            case etn:
                return R.drawable.etn;
            default:
                // Every current Coin constant has a case, so 0 is returned only for a constant
                // added later without one; a null coin throws in the switch instead.
                return 0;
        }
    }

    public static int getWorkerAliveResId(WorkerDto workerDto) {
        return workerDto.isAlive() ? R.drawable.ic_check_circle : R.drawable.ic_error_circle;
    }
}
