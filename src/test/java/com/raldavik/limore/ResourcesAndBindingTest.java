/*
 * Checks the app's resources and data-binding classes under Robolectric. activity_main must
 * inflate into ActivityMainBinding with the expected view types. Every public static int field in
 * a list of id-holder classes must name the resource entry of the same name. DataBinderMapperImpl
 * and the generated bindings must agree for every layout tag the mapper knows. All layouts inflate
 * through one inflater taken from a set-up AppCompatActivity.
 */
package com.raldavik.limore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.raldavik.limore.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResourcesAndBindingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** Layouts inflate in a screen, with the app's theme. */
    private final LayoutInflater inflater =
            LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

    @Test
    public void boundLayoutInflatesToItsBindingWithTypedViews() {
        // Null parent and no attach, so DataBindingUtil binds the returned root directly.
        ActivityMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
        assertTrue(binding.viewPager instanceof ViewPager2);
        // The bottom bar has four tabs. Each tab is a LinearLayout with an image first and its
        // label second.
        assertEquals(4, binding.bottomLayout.getChildCount());
        LinearLayout tab = (LinearLayout) binding.bottomLayout.getChildAt(0);
        assertTrue(tab.getChildAt(0) instanceof ImageView);
        assertTrue(tab.getChildAt(1) instanceof TextView);
        // getBinding finds this binding only because the binding registered itself for its root
        // when it was created.
        assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    /** Attr and anim ids are left out: aapt 1 puts attr first (type 0x01), see the README. */
    @Test
    public void everyNumericIdHeldInTheCodeResolvesToItsNamesake() throws Exception {
        Resources resources = app.getResources();
        String[] holders = {"controller.StringIds", "controller.Drawable2", "controller.DrawableResources",
                "controller.ColorResources", "controller.Layout", "app.ui.DialogLayoutIds", "app.ui.LayoutIds",
                "app.ui.StringIds", "app.ui.StyleIds", "app.ui.ViewIds"};
        int checked = 0;
        for (String holder : holders) {
            for (Field field : Class.forName(holder).getFields()) {
                // getFields returns public fields, including inherited ones. Only the static int
                // fields are treated as resource ids.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                    // The failure message names holder and field. A value that is not a resource
                    // id makes getResourceEntryName throw Resources.NotFoundException rather than
                    // fail the assert.
                    assertEquals(holder + "." + field.getName(), field.getName(),
                            resources.getResourceEntryName(field.getInt(null)));
                    checked++;
                }
            }
        }
        // Guards against the loop passing while checking almost nothing, for example when the
        // holders have no matching fields.
        assertTrue(checked > 500);
    }

    @Test
    public void generatedBindingsAndTheMapperAgreeForEveryLayout() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // sKeys maps each layout tag, such as "layout/activity_main_0", to its layout id.
        for (Map.Entry<String, Integer> entry : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            int layoutId = entry.getValue();
            View root = inflater.inflate(layoutId, null, false);
            // The inflated root must carry that same tag, since binding by tag depends on it.
            assertEquals(entry.getKey(), root.getTag());
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            assertNotNull(entry.getKey(), binding);
            String name = app.getResources().getResourceEntryName(layoutId).replace("_", "");
            // For example, activity_main becomes "activitymain" plus "bindingimpl", which must
            // equal the lower-cased simple name ActivityMainBindingImpl.
            assertEquals(name + "bindingimpl", binding.getClass().getSimpleName().toLowerCase());
            // The mapper must also map the tag back to the same id.
            assertEquals(entry.getKey(), layoutId, mapper.getLayoutId(entry.getKey()));
        }
    }
}
