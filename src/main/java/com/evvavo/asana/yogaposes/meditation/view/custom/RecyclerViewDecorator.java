package com.evvavo.asana.yogaposes.meditation.view.custom;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps a program list to its nearest row when a fling ends; attachToRecyclerView binds it.
 */
public class RecyclerViewDecorator extends LinearSnapHelper {
}
