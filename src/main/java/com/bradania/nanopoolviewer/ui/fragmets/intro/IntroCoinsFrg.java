/*
 * Intro page that only shows the frg_intro_coins layout; afterView is empty because the page has
 * no views or services to set up.
 */
package com.bradania.nanopoolviewer.ui.fragmets.intro;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.ui.fragmets.BaseFragment;

public class IntroCoinsFrg extends BaseFragment {


    @Override
    protected void afterView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_intro_coins;
    }
}
