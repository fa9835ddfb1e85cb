/*
 * Runs a four-page onboarding pager. afterView fills a ViewPager with welcome, coins, add-accounts
 * and buy-pro fragments and attaches a dot indicator. A scroll listener shows the Finish button
 * instead of Next while the last page is on screen. initServices creates the LocalDb that the
 * Finish handler calls setFirstRun on before it opens MainActivity and closes this screen.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.services.LocalDb;
import com.bradania.nanopoolviewer.ui.fragmets.intro.IntroAddAccountsFrg;
import com.bradania.nanopoolviewer.ui.fragmets.intro.IntroBuyProFrg;
import com.bradania.nanopoolviewer.ui.fragmets.intro.IntroCoinsFrg;
import com.bradania.nanopoolviewer.ui.fragmets.intro.IntroWelcomeFrg;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.view_pager_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.lt_bottom)
    ViewGroup ltBottom;
    private LocalDb mLocalDb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    protected void afterView() {
        initViewpager();
    }

    /**
     * Each fragment is created once and held in this list. The adapter hands back these same
     * instances by position, so the order and size of this list define the pages.
     */
    private void initViewpager() {
        final List<Fragment> fragments = new ArrayList<Fragment>() {{
            add(new IntroWelcomeFrg());
            add(new IntroCoinsFrg());
            add(new IntroAddAccountsFrg());
            add(new IntroBuyProFrg());
        }};

        // FragmentPagerAdapter keeps the pages it has made in the fragment manager, so getItem is
        // normally asked for each position only once.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on every scroll step, during drags as well as settling, and the
                // position given is the page on the left. With four pages the last index is 3.
                // While swiping from page 2 to 3 the position stays 2 until the page lands, so
                // Next stays visible until then.
                if (position == mViewPager.getAdapter().getCount() - 1) {
                    btnFinish.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.INVISIBLE);
                } else {
                    btnFinish.setVisibility(View.INVISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPagerIndicator.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initServices() {
        mLocalDb = new LocalDb(this);
    }

    @OnClick(R.id.btn_next)
    void onBtnNextClick() {
        // On the last page (index 3), nextItem is 4, which is not below the count of 4, so the
        // click does nothing.
        int nextItem = mViewPager.getCurrentItem() + 1;
        if (nextItem < mViewPager.getAdapter().getCount())
            mViewPager.setCurrentItem(nextItem);
    }

    @OnClick(R.id.btn_finish)
    void onBtnFinishClick() {
        // setFirstRun is written before leaving. finish removes the intro, so Back from
        // MainActivity does not come back here.
        mLocalDb.setFirstRun();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
