/*
 * Shows one ingredient of a CalculationData as an input row, with its quantity scaled into a
 * computed amount. create inflates item_calculation_note and passes the binding to the
 * constructor, whose init casts it, registers the parent's context, activity and adapter, then
 * attaches the field listeners. bindCalculation reads the ingredient at bindingAdapterPosition,
 * fills the name and quantity fields, writes the scaled result into that ingredient's calValue and
 * shows it. The text watchers attached here do nothing when the text changes.
 */
package viewholder

import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.data.CalculationData
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel
import common.utils.DimensionUtils
import app.databinding.ItemCalculationInputBinding

class IngredientViewHolder(
    parent: ViewGroup,
    itemView: View?,
    binding: ViewDataBinding,
    private val viewModel: MainViewModel?
) : BaseViewHolder(itemView), View.OnClickListener {

    private val binding : ItemCalculationInputBinding
    private var calculation: CalculationData? = null

    init {

        // The cast requires the inflated layout's binding to be an ItemCalculationInputBinding;
        // any other binding type throws ClassCastException while the holder is being constructed.
        this.binding = binding as ItemCalculationInputBinding

        setContext(parent)
        setActivity(parent.context)

        // Both casts throw unless the enclosing view is a RecyclerView whose adapter is a
        // CustomMultiItemAdapter.
        val adapter = (getRecyclerView<ViewGroup>() as RecyclerView).adapter as CustomMultiItemAdapter
        setAdapter(adapter)

        initFields()
        initOptions()
    }

    override fun bind(item: Any?) = bindCalculation(item as CalculationData?)

    fun bindCalculation(calculation: CalculationData?) {

        // Binding variables: the bound data, then this holder as listener
        binding.setVariable(3, calculation)
        binding.setVariable(5, this)
        binding.executePendingBindings()

        this.calculation = calculation

        val position = bindingAdapterPosition
        // This throws when calculation or its ingredientList is null, or when the position is outside the
        // list.
        val ingredientData = calculation?.ingredientList!![position]

        binding.nameInput.setText(StringBuffer().append(ingredientData.name).toString())

        // A quantity of 0.0 leaves the field empty instead of showing a zero.
        if(ingredientData.quantity == 0.0){
            binding.quantityInput.setText("")
        }else{
            binding.quantityInput.setText(DimensionUtils.format(ingredientData.quantity))
        }

        // calculation cannot be null here, because the non-null assertion above has already thrown
        // in that case.
        val weightQuantity = calculation?.weightQuantity
        val ingredient = calculation?.selectIngredientData

        // No target, no chosen reference ingredient or a reference quantity of 0.0 gives 0.0.
        if(weightQuantity != 0.0 && ingredient != null && ingredient.quantity != 0.0){
            // Scales by the ratio of the target weight to the reference ingredient's quantity. For
            // example, quantity 50.0 with weightQuantity 300.0 and a reference quantity of 150.0
            // gives 50.0 * (300.0 / 150.0) = 100.0. The value is stored on the ingredient itself,
            // so it changes the shared data and not only the view.
            ingredientData.calValue = ingredientData.quantity * (weightQuantity!! /ingredient?.quantity!!)
        }else{
            ingredientData.calValue = 0.0
        }

        // A calValue of 0.0, including every case the branch above sets to 0.0, is shown as "-"
        // instead of a number.
        if(ingredientData.calValue == 0.0){
            binding.amountInput.setText("-")
        }else {
            binding.amountInput.setText(DimensionUtils.format(ingredientData.calValue))
        }
    }

    private fun initFields() {
        bindTextWatchers()
    }

    private fun initOptions() {
    }

    /**
     * Attaches text watchers and focus and editor-action listeners to the input fields.
     */
    private fun bindTextWatchers() {

        val listener: TextWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) = Unit
        }

        binding.nameInput.addTextChangedListener(listener)
        // Gaining focus requests a new layout pass; losing focus calls clearFocus on the same
        // view.
        binding.nameInput.onFocusChangeListener = OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) v.requestLayout() else v.clearFocus()
        }
        // The listener returns false, so the action is not consumed and the default IME handling
        // still runs after the field gives up focus.
        binding.nameInput.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) binding.nameInput.clearFocus()
            false
        }

        val listenerQuantity: TextWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) = Unit

        }

        binding.quantityInput.addTextChangedListener(listenerQuantity)
        binding.quantityInput.onFocusChangeListener = OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) v.requestLayout() else v.clearFocus()
        }
        binding.quantityInput.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) binding.quantityInput.clearFocus()
            false
        }
    }


    override fun onClick(view: View) {
    }

    companion object ViewHolderFactory {

        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself.
         */
        fun create(parent: ViewGroup, viewModel: MainViewModel?): IngredientViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), R.layout.item_calculation_note, parent, false
            )

            val view = binding.root
            return IngredientViewHolder(parent, view, binding, viewModel)
        }
    }

}
