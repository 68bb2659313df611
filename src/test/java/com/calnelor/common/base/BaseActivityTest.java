/*
 * Builds MobanActivity through its whole lifecycle and checks what it gets from its base class:
 * the binding, the view model and the loading dialog.
 */
package com.calnelor.common.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.calnelor.limore.ui.MobanActivity;
import com.raldavik.limore.databinding.ActivityEmptyBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void screenShowsItsLayoutsBindingAndMakesItsViewModel() {
        MobanActivity activity = Robolectric.buildActivity(MobanActivity.class).setup().get();
        ActivityEmptyBinding binding = activity.getDataBinding();
        // Getting back the binding's root as the first child of the content frame shows that the
        // activity set this binding's view as its content.
        assertSame(binding.getRoot(), ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(binding, activity.getBinding());
        assertSame(binding, activity.getMDataBinding());
        assertNotNull(activity.getViewModel());
        // The class is compared exactly, not with instanceof, so a subclass of
        // BaseActivityViewModel would fail the test.
        assertSame(BaseActivityViewModel.class, activity.getViewModel().getClass());
        // The screen's loading dialog is the one the application keeps for it.
        assertSame(activity, LoadingDialogManager.instance.getLoadingDialog().getActivity());
    }
}
