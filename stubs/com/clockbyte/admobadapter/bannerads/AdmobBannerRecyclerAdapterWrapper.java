// Stand-in for the admobadapter banner wrapper: an adapter that shows exactly the wrapped
// adapter's rows. The ad service stand-in shows no ads, so no ad rows are added.
package com.clockbyte.admobadapter.bannerads;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

@SuppressWarnings("unchecked")
public class AdmobBannerRecyclerAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter mAdapter;

    /**
     * The context is ignored, since no banner views are ever made; the library uses it to build
     * them.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    private AdmobBannerRecyclerAdapterWrapper(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
    }

    /**
     * Only the wrapped adapter is used; the ad settings are taken and ignored.
     */
    public static class Builder {

        private RecyclerView.Adapter mAdapter;

        private Builder() {
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            return this;
        }

        public Builder setSingleAdUnitId(String adUnitId) {
            return this;
        }

        public Builder setSingleAdSize(AdSize adSize) {
            return this;
        }

        public Builder setNoOfDataBetweenAds(int count) {
            return this;
        }

        public Builder setFirstAdIndex(int index) {
            return this;
        }

        public Builder setLimitOfAds(int limit) {
            return this;
        }

        public AdmobBannerRecyclerAdapterWrapper build() {
            return new AdmobBannerRecyclerAdapterWrapper(mAdapter);
        }
    }
}
