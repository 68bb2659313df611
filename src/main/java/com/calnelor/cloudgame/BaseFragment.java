package com.calnelor.cloudgame;

import androidx.fragment.app.Fragment;

/**
 * Base of the in-game screens' fragments.
 */
public abstract class BaseFragment extends Fragment {
}
