/*
 * Both hooks receive the savedInstanceState the framework passed to onCreateView, which is null on
 * first creation.
 */
package com.evvavo.asana.yogaposes.meditation.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Common base of the tab fragments. It inflates getLayoutId(), keeps the host activity in
 * context, then calls initViews and loadData, in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        // getActivity() is non-null during onCreateView, so context is set before the subclass
        // hooks run; nothing here clears it when the view is destroyed.
        context = getActivity();
        initViews(savedInstanceState, root);
        // loadData runs after initViews, so it can fill views already looked up from root.
        loadData(savedInstanceState);
        return root;
    }

    protected abstract void initViews(Bundle savedInstanceState, View root);

    protected abstract void loadData(Bundle savedInstanceState);

    protected abstract int getLayoutId();
}
