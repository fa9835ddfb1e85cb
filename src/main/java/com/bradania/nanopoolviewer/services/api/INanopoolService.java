/*
 * Declares the pool's REST endpoints for Retrofit. Every path starts with a coin segment, and the
 * per-account calls add a wallet address; Retrofit fills both from the @Path arguments. Each
 * method returns an unsent Call, and when the Call runs, its JSON body is parsed into a
 * BaseNanopoolDto that wraps the stated payload type.
 */
package com.bradania.nanopoolviewer.services.api;

import com.bradania.nanopoolviewer.services.api.dto.AccountDto;
import com.bradania.nanopoolviewer.services.api.dto.BalanceHashrateDto;
import com.bradania.nanopoolviewer.services.api.dto.BaseNanopoolDto;
import com.bradania.nanopoolviewer.services.api.dto.HashrateDto;
import com.bradania.nanopoolviewer.services.api.dto.HashrateShareDto;
import com.bradania.nanopoolviewer.services.api.dto.PaymentDto;
import com.bradania.nanopoolviewer.services.api.dto.PaymentLimitDto;
import com.bradania.nanopoolviewer.services.api.dto.PriceDto;
import com.bradania.nanopoolviewer.services.api.dto.TopMinerDto;
import com.bradania.nanopoolviewer.services.api.dto.WorkerDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface INanopoolService {

    String ARG_ADDRESS = "address";
    String ARG_COIN = "coin";

    /**
     * For example, coin "eth" and address "0xabc" give the relative path eth/user/0xabc, which is
     * resolved against the base URL. Path values are URL-encoded by default.
     */
    @GET("{" + ARG_COIN + "}/user/{" + ARG_ADDRESS + "}")
    Call<BaseNanopoolDto<AccountDto>> getAccountInfo(
            @Path(ARG_COIN) String coin,
            @Path(ARG_ADDRESS) String address);

    /**
     * The payload is a bare number, not an object.
     */
    @GET("{" + ARG_COIN + "}/balance/{" + ARG_ADDRESS + "}")
    Call<BaseNanopoolDto<Double>> getBalance(
            @Path(ARG_COIN) String coin,
            @Path(ARG_ADDRESS) String address);

    @GET("{" + ARG_COIN + "}/payments/{" + ARG_ADDRESS + "}")
    Call<BaseNanopoolDto<List<PaymentDto>>> getPayments(
            @Path(ARG_COIN) String coin,
            @Path(ARG_ADDRESS) String address);

    @GET("{" + ARG_COIN + "}/hashrate/{" + ARG_ADDRESS + "}")
    Call<BaseNanopoolDto<Double>> getHashrate(
            @Path(ARG_COIN) String coin,
            @Path(ARG_ADDRESS) String address);

    @GET("{" + ARG_COIN + "}/history/{" + ARG_ADDRESS + "}")
    Call<BaseNanopoolDto<List<HashrateDto>>> getHashrateHistory(
            @Path(ARG_COIN) String coin,
            @Path(ARG_ADDRESS) String address);

    @GET("{" + ARG_COIN + "}/hashratechart/{" + ARG_ADDRESS + "}")
    Call<BaseNanopoolDto<List<HashrateShareDto>>> getHashrateShareHistory(
            @Path(ARG_COIN) String coin,
            @Path(ARG_ADDRESS) String address);

    @GET("{" + ARG_COIN + "}/workers/{" + ARG_ADDRESS + "}")
    Call<BaseNanopoolDto<List<WorkerDto>>> getWorkers(
            @Path(ARG_COIN) String coin,
            @Path(ARG_ADDRESS) String address);

    /**
     * This is a pool-wide list with no address, so only the coin is bound.
     */
    @GET("{" + ARG_COIN + "}/pool/topminers")
    Call<BaseNanopoolDto<List<TopMinerDto>>> getTopMiners(@Path(ARG_COIN) String coin);

    /**
     * The payload is parsed as a plain String rather than a boolean.
     */
    @GET("{" + ARG_COIN + "}/accountexist/{" + ARG_ADDRESS + "}")
    Call<BaseNanopoolDto<String>> isAccountExist(
            @Path(ARG_COIN) String coin,
            @Path(ARG_ADDRESS) String address);

    @GET("{" + ARG_COIN + "}/balance_hashrate/{" + ARG_ADDRESS + "}")
    Call<BaseNanopoolDto<BalanceHashrateDto>> getBalanceHashrate(
            @Path(ARG_COIN) String coin,
            @Path(ARG_ADDRESS) String address);

    /**
     * Prices depend only on the coin, so no address is needed.
     */
    @GET("{" + ARG_COIN + "}/prices")
    Call<BaseNanopoolDto<PriceDto>> getPrices(@Path(ARG_COIN) String coin);

    @GET("{" + ARG_COIN + "}/usersettings/{" + ARG_ADDRESS + "}")
    Call<BaseNanopoolDto<PaymentLimitDto>> getUserSettings(
            @Path(ARG_COIN) String coin,
            @Path(ARG_ADDRESS) String address);

}
