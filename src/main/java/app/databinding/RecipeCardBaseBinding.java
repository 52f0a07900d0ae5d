/*
 * Holds a card layout's root RelativeLayout, its CardView and an inner LinearLayout, plus one
 * bindable title string. TextCardBinding resolves the three views once and stores the title
 * through setTitle without writing it to any view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class RecipeCardBaseBinding extends ViewDataBinding {

    public String title;

    public final LinearLayout contentLayout;
    public final CardView cardView;

    @NonNull
    public final RelativeLayout rootLayout;

    public RecipeCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout
            , CardView cardView
            , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.rootLayout = rootLayout;
    }

}
