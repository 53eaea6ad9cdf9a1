/*
 * Fragment counterpart of BaseActivity: on each onCreateView the view is inflated and bound, then
 * initView and initData run; the binding is released when the view goes away.
 */
package com.alvetix.driver.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every page: inflates layoutId(), binds the views, then calls initView(view) and
 * initData(context). Subclasses register with EventBus themselves.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    private Unbinder unbinder;

    protected abstract int layoutId();

    protected abstract void initView(View view);

    protected abstract void initData(Context context);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, which runs before onCreateView, so initData always gets a context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // Runs on every view creation, so a page whose view is destroyed and recreated loads its
        // data again.
        initData(context);
        return view;
    }

    /** Opens a screen whose result comes back to this page's onActivityResult. */
    protected void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        // The activity is started through the fragment, not its host activity, so the result comes
        // back to this fragment; a null bundle adds no extras.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so unbinding here keeps bound fields from pointing at
        // views that were dropped.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
