/*
 * Holds the fixed view references and the two bindable variables for the backup screen layout.
 * BackupActivityBinding resolves the views from the inflated root and passes them up through this
 * constructor once. It sets activity and viewModel later through its setters. The view fields are
 * final, so they never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.backup.BackupActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;

public abstract class BackupActivityBaseBinding extends ViewDataBinding {

    public MainViewModel viewModel;

    /**
     * BackupActivityBinding._internalCallbackOnClick reads this when a click arrives, so it may
     * stay null until setActivity runs; until then, button clicks are ignored.
     */
    public BackupActivity activity;

    @NonNull
    public final ConstraintLayout rootLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout contentLayout;
    public final CustomToolbar toolbar;
    public final TextView titleView;

    public BackupActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , NestedScrollView nestedScrollView2
            , LinearLayout linearLayout
            , CustomToolbar customToolbar
            , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.scrollView = nestedScrollView2;
        this.contentLayout = linearLayout;
        this.toolbar = customToolbar;
        this.titleView = textView;
    }
}
