/*
 * Shows an item's ingredients as a nested list. bind decodes the item's calculationJson, and
 * applyCalculationData hands the result to the view model. The view model fills the rows of an
 * IngredientAdapter, which is then flagged loaded and refreshed. The adapter is created lazily
 * from the view model and the parent adapter's request manager. setupRecyclerView in the
 * constructor is its first use, so both must be set before initViews runs. When decoding fails,
 * the nested rows are emptied instead of keeping another item's ingredients.
 */
package com.meldatro.apps.recipecalculator.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.recipecalculator.data.CalculationData
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.DimensionUtils
import common.utils.JsonUtils
import app.databinding.ItemIngredientViewerBinding
import decoration.SpaceItemDecoration
import model.ItemData
import app.ui.swipe.IngredientAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.EventLogger
import app.data.IngredientItem

/**
 * 재료 목록 ViewHolder
 */
class IngredientViewerViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding,
    viewModel: MainViewModel?
) : BaseViewHolder(view), View.OnClickListener {
    companion object {
        fun create(parent: ViewGroup, viewModel: MainViewModel?): IngredientViewerViewHolder {
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_ingredient_viewer,
                parent,
                false
            );

            return IngredientViewerViewHolder(parent, binding.root, binding, viewModel);
        }
    }

    private var binding: ItemIngredientViewerBinding = binding as ItemIngredientViewerBinding
    private var viewModel: MainViewModel? = null
    private var calculationData: CalculationData? = null

    private val adapterLazy = lazy {
        // The adapter is built on first access and reads viewModel and getAdapter() at that
        // moment. The init block sets both before setupRecyclerView first touches it, and a null
        // request manager throws here.
        IngredientAdapter(viewModel, getAdapter()?.getRequestManager()!!)
    }

    init {
        setContext(parent)
        setActivity(parent.context)
        setAdapter((getRecyclerView<ViewGroup>() as RecyclerView).adapter as CustomMultiItemAdapter)

        this.viewModel = viewModel

        this.initViews()
        this.initObservers()
    }

    private fun initViews() {
        setupRecyclerView()
    }

    private fun initObservers() {

    }

    val adapter: IngredientAdapter
        get() = adapterLazy.value

    override fun bind(obj: Any?) {
        // Any object other than an IngredientItem or null makes this cast throw.
        val item = obj as IngredientItem?
        binding.setVariable(3, item)
        binding.setVariable(5, this@IngredientViewerViewHolder)
        binding.executePendingBindings()

        try {
            // A null parse result makes applyCalculationData throw on data!!; it is caught here
            // and the rows of a previously bound item are cleared.
            applyCalculationData(JsonUtils.getInstance()?.fromJson(item?.calculationJson, object : TypeReference<CalculationData?>() {}))
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            // The loaded flag is left as it was; only the rows are removed and the list redrawn.
            adapter.getItems().clear()
            adapter.refresh()
        }
    }

    fun applyCalculationData(data: CalculationData?) {
        calculationData = data!!

        EventLogger.log("calculatorDataSetting : $data")

        // Rows are built on the main thread, where the list reads them.
        val coroutineScope = CoroutineScope(Dispatchers.Main)

        coroutineScope.launch {
            // Without an activity nothing is added, and the adapter is neither flagged loaded nor
            // refreshed.
            getActivity()?.let { context ->
                viewModel?.addIngredientRows(
                    context,
                    adapter.getItems(),
                    calculationData!!,
                    false
                )

                // The adapter is marked loaded and redrawn only after the view model has added the
                // rows.
                withContext(Dispatchers.Main) {
                    adapter.setLoaded(true)
                    adapter.refresh()
                }
            }
        }
    }

    /**
     * RecyclerView 설정
     */
    fun setupRecyclerView() {
        binding.recyclerView.run {
            // The qualified name picks the holder's lazy IngredientAdapter; inside run, a bare
            // adapter would be the RecyclerView's own property.
            adapter = this@IngredientViewerViewHolder.adapter
            layoutManager = LinearLayoutManager(context)
            initialize()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

            // Sizes are given in dp and converted to pixels, so the gaps keep the same physical
            // size across screen densities.
            var itemDecoration = SpaceItemDecoration(RecyclerView.VERTICAL, DimensionUtils.dpToPx(context, 0.0f))
            itemDecoration.setSpacing(this, DimensionUtils.dpToPx(context, 16.0f), DimensionUtils.dpToPx(context, 16.0f), DimensionUtils.dpToPx(context, 8.0f), DimensionUtils.dpToPx(context, 8.0f))
            addItemDecoration(itemDecoration)

            // This placeholder appears when the nested list has no rows; getActivity()!! requires
            // the activity stored by setActivity in the init block.
            setRecyclerEmptyData(ItemData(getActivity()?.getString(R.string.empty_data)!!).apply { setIconRes(R.color.empty_icon_color) })
        }
    }

    override fun onClick(v: View) {
    }
}
