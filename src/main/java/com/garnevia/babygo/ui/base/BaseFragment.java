package com.garnevia.babygo.ui.base;

import android.support.v4.app.Fragment;

/**
 * Common parent of the app's support-library fragments; each subclass builds its own view.
 */
public class BaseFragment extends Fragment {
}
