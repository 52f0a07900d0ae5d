/*
 * A list row holder for the note viewer: create inflates R.layout.recipe_item with data binding
 * and builds the holder with the view model it was given, and bind hands that view model, the row
 * item and the holder to the binding, then flushes the binding so the views show the new item at
 * once rather than on a later frame.
 */
package viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.data.IngredientItem
import app.databinding.RecipeItemBinding
import base.BaseViewHolder
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel

/**
 * First row of the note viewer: the note's name and memo (the binding writes them).
 */
class RecipeItemModel(
    parent: ViewGroup,
    itemView: View?,
    binding: ViewDataBinding,
    private val viewModel: MainViewModel?
) : BaseViewHolder(itemView) {

    private val binding: RecipeItemBinding = binding as RecipeItemBinding

    init {
        setContext(parent)
        setActivity(parent.context)
        // Both casts throw a ClassCastException unless the parent list is a RecyclerView whose
        // adapter is a CustomMultiItemAdapter.
        setAdapter((getRecyclerView<ViewGroup>() as RecyclerView).adapter as CustomMultiItemAdapter)
    }

    override fun bind(item: Any?) {
        // Binding variables: the view model, the note, then this holder
        binding.setVariable(6, viewModel)
        // A null item is accepted; an item of any other type than IngredientItem throws here.
        binding.setVariable(3, item as IngredientItem?)
        binding.setVariable(5, this)
        binding.executePendingBindings()
    }

    companion object ViewHolderFactory {
        fun create(parent: ViewGroup, viewModel: MainViewModel?): RecipeItemModel {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), R.layout.recipe_item, parent, false
            )
            return RecipeItemModel(parent, binding.root, binding, viewModel)
        }
    }
}
