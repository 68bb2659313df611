/*
 * Plain activity that only inflates the activity_coord_demo layout; it keeps no logic or state of
 * its own.
 */
package com.calnelor.limore.ui.guide;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.raldavik.limore.R;

public final class CoordinatorActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coord_demo);
    }
}
