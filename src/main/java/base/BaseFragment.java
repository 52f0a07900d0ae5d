package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Fragment whose view is the data-bound layout layoutId. The view model of class viewModelClass
 * belongs to the activity, so the fragments of one activity share it. The layout gets this
 * fragment as variable 2 and the view model as variable 6, which is how its clicks reach the
 * fragment. Subclasses set themselves up in initialize, once the view and view model exist.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends ViewModel> extends Fragment {
    private final int layoutId;

    private final KClass<VM> viewModelClass;

    private B binding;

    private VM viewModel;

    public BaseFragment(int layoutId, KClass<VM> viewModelClass) {
        super(layoutId);
        this.layoutId = layoutId;
        this.viewModelClass = viewModelClass;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(JvmClassMappingKt.getJavaClass(viewModelClass));
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(2, this);
        binding.setVariable(6, viewModel);
        initialize(savedInstanceState);
    }

    public abstract void initialize(Bundle savedInstanceState);

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * Makes toolbar the activity's action bar, with a back arrow and without its own title; the
     * title is shown by titleView instead (the toolbar's title from the layout, else the
     * activity's).
     */
    public void setupToolbar(CustomToolbar toolbar, TextView titleView) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(toolbar);
        CharSequence title = toolbar != null ? toolbar.getTitle() : null;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar != null && titleView != null) {
            titleView.setText(title);
        }
    }
}
