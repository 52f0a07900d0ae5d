package viewholder

import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel
import common.utils.DimensionUtils
import app.databinding.MainItemBaseBinding
import app.data.IngredientItem

/**
 * Row that shows an IngredientItem's date in titleView and its updated date in valueView. Both use
 * the R.string.date_format pattern.
 */
class DateViewHolder(
        parent: ViewGroup,
        itemView: View?,
        binding: ViewDataBinding,
        private val viewModel: MainViewModel?
) : BaseViewHolder(itemView), View.OnClickListener {

    private val binding : MainItemBaseBinding
    private var item: IngredientItem? = null


    init {

        this.binding = binding as MainItemBaseBinding

        setContext(parent)
        setActivity(parent.context)

        // The parent RecyclerView's adapter must be a CustomMultiItemAdapter; any other adapter
        // makes this cast throw.
        val parentAdapter = (getRecyclerView<ViewGroup>() as RecyclerView).adapter as CustomMultiItemAdapter
        setAdapter(parentAdapter)

        initOptions()
        initFields()
        
    }

    private fun initOptions(){

    }

    private fun initFields(){
    }

    override fun bind(item: Any?) {
        bindRecord(item as IngredientItem?)
    }

    /**
     * Binds an [IngredientItem] and shows its date and update date.
     *
     * @param item   the [IngredientItem] whose data is represented by this ViewHolder.
     */
    fun bindRecord(item: IngredientItem?) {

        // The item is kept so the holder still refers to the record after binding.
        this.item = item

        // Binding variables: the view model, the bound item, then this holder as listener
        binding.setVariable(6, viewModel)
        binding.setVariable(3, item)
        binding.setVariable(5, this)
        binding.executePendingBindings()

        // The time is null when the item or its date is null. The pattern is null when no activity
        // is set. Either null is passed on to formatDate.
        val date = DimensionUtils.formatDate(item?.createdAt?.time, getActivity()?.getString(R.string.date_format))
        binding.titleView.text = date
        val updateDate = DimensionUtils.formatDate(item?.updatedAt?.time, getActivity()?.getString(R.string.date_format))
        binding.valueView.text = updateDate
    }


    override fun onClick(view: View) {
    }

    companion object ViewHolderFactory {

        /**
         * Creates a new instance of [DateViewHolder]
         * inflated from R.layout.main_item.
         *
         * @param parent    the [ViewGroup] into which the resulting ViewHolder will be added.
         * @return the newly created ViewHolder instance.
         */
        fun create(parent: ViewGroup, viewModel: MainViewModel?): DateViewHolder {

            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.main_item, parent, false)

            val view = binding.root
            return DateViewHolder(parent, view, binding, viewModel)
        }
    }

}
