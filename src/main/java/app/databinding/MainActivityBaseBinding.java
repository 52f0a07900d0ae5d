/*
 * Holds the view references and bindable variables for the main screen layout: the fragment
 * container, the root ConstraintLayout and a toolbar marked nullable. MainActivityBinding passes
 * these views in once through the constructor and fills activity and viewModel through its
 * setters.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;

public abstract class MainActivityBaseBinding extends ViewDataBinding {

    public MainViewModel viewModel;

    public MainActivity activity;

    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Marked nullable, so callers should check it before use.
     */
    @Nullable
    public final Toolbar toolbar;

    public MainActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FragmentContainerView fragmentContainerView
            , ConstraintLayout rootLayout
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
