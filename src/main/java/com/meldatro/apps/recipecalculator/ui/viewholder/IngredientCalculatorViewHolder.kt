/*
 * Shows one ingredient calculation row. create inflates the item layout. The constructor wires the
 * holder to its parent list and attaches the amount-field listeners once, and bind decodes the
 * item's calculationJson into calculationData. The listeners, the reference dialog and
 * onReferenceClick all act on the item and calculationData stored by the latest bind, so a
 * recycled holder edits whatever it was last bound to. Each edit writes calculationData back into
 * item.calculationJson, which keeps the change when the row is bound again.
 */
package com.meldatro.apps.recipecalculator.ui.viewholder

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.recipecalculator.data.CalculationData
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.JsonUtils
import app.databinding.ItemIngredientCalculatorBinding
import logging.EventLogger
import app.data.IngredientItem
import numeric.NumberInput
import util.StringUtils

/**
 * 재료계산기 ViewHolder
 */
class IngredientCalculatorViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding,
    viewModel: MainViewModel?
) : BaseViewHolder(view), View.OnClickListener {
    companion object {
        fun create(parent: ViewGroup, viewModel: MainViewModel?): IngredientCalculatorViewHolder {
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_ingredient_calculator,
                parent,
                false
            )

            // The same binding supplies both the root view and the binding object, so the
            // constructor can cast it to ItemIngredientCalculatorBinding; a different layout would
            // fail that cast.
            return IngredientCalculatorViewHolder(parent, binding.root, binding, viewModel)
        }
    }

    private var binding: ItemIngredientCalculatorBinding = binding as ItemIngredientCalculatorBinding
    private var viewModel: MainViewModel? = null
    private var calculationData: CalculationData? = null
    private var item: IngredientItem? = null

    init {
        setContext(parent)
        setActivity(parent.context)
        // The parent's list must be a RecyclerView whose adapter is a CustomMultiItemAdapter;
        // otherwise these casts throw while the holder is being built.
        setAdapter((getRecyclerView<ViewGroup>() as RecyclerView).adapter as CustomMultiItemAdapter)

        this.viewModel = viewModel

        // Listeners are attached once here rather than in bind, so rebinding does not stack
        // another TextWatcher on the field each time.
        this.initViews()
        this.initObservers()
    }

    private fun initViews() {
        setupInputListeners()
    }

    private fun initObservers() {

    }

    override fun bind(obj: Any?) {
        // Any object other than an IngredientItem or null makes this cast throw.
        val item = obj as IngredientItem?
        binding.setVariable(3, item)
        binding.setVariable(5, this@IngredientCalculatorViewHolder)
        binding.executePendingBindings()

        // The item is stored before parsing, so even when its JSON fails the listeners and click
        // handlers still point at this item.
        this.item = item

        try {
            // If parsing fails or returns null, the exception is swallowed and calculationData is
            // cleared, so nothing of the previously bound item is kept.
            calculationData = JsonUtils.getInstance()?.fromJson(item?.calculationJson, object : TypeReference<CalculationData?>() {})!!
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            calculationData = null
        }
    }

    override fun onClick(v: View) {
    }

    /**
     * 기준 재료가 선택된 경우 항목을 ViewModel에 전달
     * @param view
     */
    fun onReferenceClick(view: View) {
        // A click does nothing until a reference ingredient has been chosen; item!! then assumes
        // bind received a non-null item.
        if (!StringUtils.isEmpty(calculationData?.selectReferenceIngredient)) {

            viewModel?.setNoteInfo(item!!)
        }
    }

    /**
     * 레시피 의존적 재료 선택 대화상자
     * @param view
     */
    fun showReferenceDialog(view: View) {
        getActivity()?.run {
            // Names keep ingredientList order, so a dialog index maps straight back to an entry in
            // this list.
            val dependentList = calculationData?.ingredientList?.map { it.name }?.toList()
            // For names [flour, sugar] with sugar stored, this gives 1; a stored name that is not
            // in the list, or no data at all, gives -1.
            val selectedIndex = dependentList?.indexOf(calculationData?.selectReferenceIngredient) ?: -1

            MaterialDialog(this).let {
                it.title(R.string.dialog_select_reference_ingredient)
                it.listItemsSingleChoice(items = dependentList, initialSelection = selectedIndex) { dialog, index, text ->
                    EventLogger.log("index : %d, text : %s", index, text)
                    // Picking the entry that is already selected does nothing; a new pick updates
                    // the title and re-serializes into item.calculationJson so it survives rebinding.
                    if (selectedIndex != index) {
                        calculationData?.selectReferenceIngredient = dependentList?.get(index) ?: ""
                        binding.titleText.text = calculationData?.selectReferenceIngredient

                        item?.calculationJson = JsonUtils.getInstance()?.toJson(calculationData)
                    }
                }
                // The choice is handled by the list callback above; the OK button's own handler is
                // empty.
                it.positiveButton(android.R.string.ok) { dialog -> }
                it.negativeButton(android.R.string.cancel)
                it.show()
            }
        }
    }

    /**
     * EditText 입력 리스너 설정
     */
    fun setupInputListeners() {
        binding.run {
            amountInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    if (!TextUtils.isEmpty(s))
                        // Text that still fails to parse after normalizing counts as 0.0, the same
                        // as an empty field.
                        calculationData?.weightQuantity = NumberInput.normalize(s.toString()).toDoubleOrNull() ?: 0.0
                    else
                        calculationData?.weightQuantity = 0.0

                    // Every keystroke rewrites item.calculationJson so the stored JSON always matches the
                    // field; an item whose data did not parse keeps its JSON.
                    calculationData?.let { item?.calculationJson = JsonUtils.getInstance()?.toJson(it) }
                }

                override fun afterTextChanged(s: Editable) {}
            })

            //포커스 처리(입력시작/입력완료)
            amountInput.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    amountInput.requestLayout()
                } else {
                    // Losing focus also calls clearFocus, so the field ends in the same state as
                    // after the Done action below.
                    amountInput.clearFocus()
                }
            }

            //액션키 처리(입력시작/입력완료)
            amountInput.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        amountInput.clearFocus()
                    }
                }
                // Returning false leaves the action unconsumed, so the field's default handling of
                // it still runs.
                false
            }
        }
    }
}
