/*
 * Maps a layout resource id to a new binding object over an already inflated view. getDataBinder
 * walks a chain of layout ids. On a match, checkTag first confirms that the view's tag names that
 * same layout, and only then is the binding built. checkTag throws when the tag differs, and any
 * layout id not in the chain gives null.
 */
package androidx.databinding;

import android.view.View;

import com.meldatro.apps.recipecalculator.R;

import app.databinding.ActivitySettingBinding;
import app.databinding.BackupActivityBinding;
import app.databinding.ItemCalculationBindingImpl;
import app.databinding.ItemCalculationInputBindingImpl;
import app.databinding.ItemDataBindingImpl;
import app.databinding.ItemGroupBindingImpl;
import app.databinding.ItemIngredientCalculatorBindingImpl;
import app.databinding.ItemIngredientViewerBindingImpl;
import app.databinding.MainActivityBinding;
import app.databinding.MainFragmentBindingImpl;
import app.databinding.MainItemBinding;
import app.databinding.NoteInputFragmentBindingImpl;
import app.databinding.NoteItemBinding;
import app.databinding.NoteViewerFragmentBindingImpl;
import app.databinding.ProgressButtonBinding;
import app.databinding.RecipeItemBinding;
import app.databinding.RemoveAdsActivityBinding;
import app.databinding.SearchFragmentBindingImpl;
import app.databinding.TextCardBinding;

/**
 * The app's layout-to-binding map, which data binding's code generation would write: the binding
 * class of each data-bound layout. DataBindingUtil finds it by this class name. A layout's root
 * must carry the tag "layout/&lt;layout name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Two outcomes are kept apart here. A layout that is not listed gives null, so the caller gets
     * no binding. A listed layout whose root tag does not match throws IllegalArgumentException
     * before any binding is constructed.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch passes the layout's resource name to checkTag, not the binding's class name.
        // For example, layoutId R.layout.main_fragment with root tag "layout/main_fragment_0"
        // passes the check and returns a MainFragmentBindingImpl.
        if (layoutId == R.layout.main_activity) {
            checkTag(view, "main_activity");
            return new MainActivityBinding(component, view);
        } else if (layoutId == R.layout.main_fragment) {
            checkTag(view, "main_fragment");
            return new MainFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.search_fragment) {
            checkTag(view, "search_fragment");
            return new SearchFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.note_input_fragment) {
            checkTag(view, "note_input_fragment");
            return new NoteInputFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.note_viewer_fragment) {
            checkTag(view, "note_viewer_fragment");
            return new NoteViewerFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.note_item_base) {
            checkTag(view, "note_item_base");
            return new NoteItemBinding(component, view);
        } else if (layoutId == R.layout.main_item) {
            checkTag(view, "main_item");
            return new MainItemBinding(component, view);
        } else if (layoutId == R.layout.recipe_item) {
            checkTag(view, "recipe_item");
            return new RecipeItemBinding(component, view);
        } else if (layoutId == R.layout.text_card) {
            checkTag(view, "text_card");
            return new TextCardBinding(component, view);
        } else if (layoutId == R.layout.item_data) {
            checkTag(view, "item_data");
            return new ItemDataBindingImpl(component, view);
        } else if (layoutId == R.layout.item_group) {
            checkTag(view, "item_group");
            return new ItemGroupBindingImpl(component, view);
        } else if (layoutId == R.layout.item_progress) {
            checkTag(view, "item_progress");
            return new ProgressButtonBinding(component, view);
        } else if (layoutId == R.layout.item_calculation) {
            checkTag(view, "item_calculation");
            return new ItemCalculationBindingImpl(component, view);
        } else if (layoutId == R.layout.item_calculation_note) {
            checkTag(view, "item_calculation_note");
            return new ItemCalculationInputBindingImpl(component, view);
        } else if (layoutId == R.layout.item_ingredient_calculator) {
            checkTag(view, "item_ingredient_calculator");
            return new ItemIngredientCalculatorBindingImpl(component, view);
        } else if (layoutId == R.layout.item_ingredient_viewer) {
            checkTag(view, "item_ingredient_viewer");
            return new ItemIngredientViewerBindingImpl(component, view);
        } else if (layoutId == R.layout.backup_activity) {
            checkTag(view, "backup_activity");
            return new BackupActivityBinding(component, view);
        } else if (layoutId == R.layout.remove_ads_activity) {
            checkTag(view, "remove_ads_activity");
            return new RemoveAdsActivityBinding(component, view);
        } else if (layoutId == R.layout.activity_setting) {
            checkTag(view, "activity_setting");
            return new ActivitySettingBinding(component, view);
        }
        // Reached only when layoutId matches none of the branches above.
        return null;
    }

    /**
     * Builds the expected tag "layout/" + layoutName + "_0" and compares it against the view's
     * tag. For example, "text_card" expects "layout/text_card_0", so a tag of "layout/text_card_1"
     * throws.
     */
    private static void checkTag(View view, String layoutName) {
        Object tag = view.getTag();
        // The call runs equals on the built string, not on the tag. A view with no tag therefore
        // fails the check instead of throwing NullPointerException, and the message then reports
        // "Received: null".
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
    }
}
