package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Activity whose content is the data-bound layout layoutId, with a view model of class
 * viewModelClass. The layout gets this activity as variable 1 and the view model as variable 6.
 * onCreate then calls initView and initData.
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {
    private final int layoutId;

    private final KClass<VM> viewModelClass;

    private B binding;

    private VM viewModel;

    public BaseActivity(int layoutId, KClass<VM> viewModelClass) {
        this.layoutId = layoutId;
        this.viewModelClass = viewModelClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, layoutId);
        viewModel = new ViewModelProvider(this).get(JvmClassMappingKt.getJavaClass(viewModelClass));
        binding.setLifecycleOwner(this);
        binding.setVariable(1, this);
        binding.setVariable(6, viewModel);
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }
}
