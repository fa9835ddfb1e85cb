/*
 * Builds a new Retrofit client on every call. It points at the nanopool.url system property when
 * that is set, otherwise at the common base URL, and uses Gson to parse the JSON.
 */
package com.bradania.nanopoolviewer.services.api;

import com.bradania.nanopoolviewer.root.Common;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NanoPoolProvider {

    public static INanopoolService getNanopoolService(){
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("nanopool.url", Common.NANOPOOL_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(INanopoolService.class);
    }

}
