package viewholder

import lifecycle.ActivityTracker
import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter
import android.text.Editable
import android.text.TextUtils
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
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel
import com.meldatro.apps.recipecalculator.ui.main.note.NoteInputFragment
import common.utils.DimensionUtils
import app.databinding.ItemCalculationBinding
import numeric.NumberInput

/**
 * Row holder for an editable ingredient. The name and quantity inputs write straight back into the
 * ingredient at index bindingAdapterPosition of the bound CalculationData. Long-pressing moveButton starts a drag
 * through the adapter.
 */
class IngredientInputViewHolder(
    parent: ViewGroup,
    itemView: View?,
    binding: ViewDataBinding,
    private val viewModel: MainViewModel?
) : BaseViewHolder(itemView), View.OnClickListener,
    View.OnLongClickListener {

    private val binding : ItemCalculationBinding
    private var calculation: CalculationData? = null

    init {

        // This cast throws if the binding was not inflated from R.layout.item_calculation, which
        // is the layout create() uses.
        this.binding = binding as ItemCalculationBinding

        setContext(parent)
        setActivity(parent.context)

        // The parent RecyclerView's adapter must be a CustomMultiItemAdapter; any other adapter
        // makes this cast throw.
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

        // This is assigned before the setText calls below because setText fires the watchers, and
        // they must write into this row's data. With quantity 200.0, the quantity field is set to the
        // formatted text, and that text is parsed back into quantity.
        this.calculation = calculation

        val position = bindingAdapterPosition
        // This throws when calculation or its ingredientList is null, or when the position is outside the
        // list.
        val ingredientData = calculation?.ingredientList!![position]

        binding.nameInput.setText(StringBuffer().append(ingredientData.name).toString())

        // A zero quantity shows an empty field rather than "0". The watcher turns that empty text
        // back into 0.0, so the value is unchanged.
        if(ingredientData.quantity == 0.0){
            binding.quantityInput.setText("")
        }else{
            binding.quantityInput.setText(DimensionUtils.format(ingredientData.quantity))
        }

        // A zero calValue is shown as "-" instead of a number.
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

        with(binding){
            moveButton.setOnLongClickListener(this@IngredientInputViewHolder)

        }

    }

    /**
     * Clearing fires the name and quantity watchers, so the bound ingredient's name becomes "" and
     * its quantity 0.0. amountInput has no watcher.
     */
    fun clearInputs(v: View) {
        binding.nameInput.setText("")
        binding.quantityInput.setText("")
        binding.amountInput.setText("")
    }

    /**
     * Bind text watchers to EditText widgets on this ViewHolder to keep the
     * ingredient's name and quantity in sync with the inputs.
     */
    private fun bindTextWatchers() {

        val listener: TextWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            // Runs on every keystroke. When no calculation is bound, the safe calls make this a
            // no-op, but an out-of-range position still throws.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (!TextUtils.isEmpty(s)) {

                    val position = bindingAdapterPosition
                    val ingredientData = calculation?.ingredientList?.get(position)

                    ingredientData?.name = s.toString()
                }else{
                    val position = bindingAdapterPosition
                    val ingredientData = calculation?.ingredientList?.get(position)

                    ingredientData?.name = ""
                }
            }

            override fun afterTextChanged(s: Editable) = Unit

        }

        binding.nameInput.addTextChangedListener(listener)
        binding.nameInput.onFocusChangeListener = OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) v.requestLayout() else v.clearFocus()
        }
        binding.nameInput.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) binding.nameInput.clearFocus()
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs after focus is cleared.
            false
        }

        val listenerQuantity: TextWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (!TextUtils.isEmpty(s)) {

                    val position = bindingAdapterPosition
                    val ingredientData = calculation?.ingredientList?.get(position)

                    ingredientData?.quantity = NumberInput.normalize(s.toString())?.toDoubleOrNull() ?: 0.0
                }else{
                    val position = bindingAdapterPosition
                    val ingredientData = calculation?.ingredientList?.get(position)

                    ingredientData?.quantity = 0.0
                }
            }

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

    /**
     * Returns false so the long click is not reported as consumed. If no adapter or drag listener
     * is set, nothing happens.
     */
    override fun onLongClick(view: View?): Boolean {

        if (view === binding.moveButton) {

            val adapter = getAdapter()
            if (adapter != null) {
                adapter.getStartDragListener()?.onStartDrag(this)
            }
        }
        return false
    }

    fun showMessage(view: View) {
        DimensionUtils.showToast(getActivity(), getActivity()?.getString(R.string.msg_toast_name_info))
    }

    /**
     * Removes the ingredient at index bindingAdapterPosition from NoteInputFragment. This only happens when
     * MainActivity is current and its current fragment is NoteInputFragment; otherwise it does
     * nothing.
     */
    fun removeIngredient(v: View) {

        if(ActivityTracker.currentActivity() is MainActivity){
            val currentActivity = ActivityTracker.currentActivity()
            val mainActivity = currentActivity as? MainActivity

            val position = this.bindingAdapterPosition

            val currentFragment = mainActivity?.currentFragment()
            if(currentFragment is NoteInputFragment)
                currentFragment.removeIngredient(position)
        }
    }

    companion object ViewHolderFactory {

        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself.
         */
        fun create(parent: ViewGroup, viewModel: MainViewModel?): IngredientInputViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), R.layout.item_calculation, parent, false
            )

            val view = binding.root
            return IngredientInputViewHolder(parent, view, binding, viewModel)
        }
    }

}
