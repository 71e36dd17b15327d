package com.evvavo.asana.yogaposes.meditation.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities; each one is the click listener of its own views.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
}
