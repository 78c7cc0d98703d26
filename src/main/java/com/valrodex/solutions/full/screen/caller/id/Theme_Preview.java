/*
 * Builds its only view in code: an ImageView stretched with FIT_XY to fill a full-screen window.
 * It shows the resource id passed in the intent.
 */
package com.valrodex.solutions.full.screen.caller.id;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows one theme's full picture, full screen. Themes_Act passes its R.mipmap id as
 * "selected_theme_id".
 */
public class Theme_Preview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the status bar is hidden from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView preview_image = new ImageView(this);
        preview_image.setScaleType(ImageView.ScaleType.FIT_XY);
        preview_image.setImageResource(getIntent().getIntExtra("selected_theme_id", 0));
        setContentView(preview_image);
    }
}
