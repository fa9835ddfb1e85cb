package com.bradania.nanopoolviewer.ui.fragmets.intro;

import android.widget.TextView;

import butterknife.BindView;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.ui.fragmets.BaseFragment;

/**
 * First intro page, showing the version as the splash screen does.
 */
public class IntroWelcomeFrg extends BaseFragment {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void afterView() {
        tvVersion.setText("1.0.7");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_intro_welcome;
    }
}
