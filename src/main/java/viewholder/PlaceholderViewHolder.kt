package viewholder

import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.meldatro.apps.recipecalculator.R
import app.databinding.ItemProgressBinding
import logging.EventLogger
import progress.ProgressItem

/**
 * ViewHolder for displaying 'loading' placeholders.
 */
class PlaceholderViewHolder(
        parent: ViewGroup,
        itemView: View?,
        binding: ViewDataBinding
) : BaseViewHolder(itemView), View.OnClickListener {

    private val binding : ItemProgressBinding

    init {

        this.binding = binding as ItemProgressBinding

        setContext(parent)
        setActivity(parent.context)

        // Unlike the other holders, this one accepts any adapter type. A
        // non-CustomMultiItemAdapter leaves the adapter unset instead of throwing.
        when ((getRecyclerView<ViewGroup>() as RecyclerView).adapter) {
            is CustomMultiItemAdapter -> {
                val adapter = (getRecyclerView<ViewGroup>() as RecyclerView).adapter as CustomMultiItemAdapter
                setAdapter(adapter)
            }
            else -> {

            }
        }

        initPrimary()
        initSecondary()
        
    }

    private fun initPrimary(){

    }

    private fun initSecondary(){

    }

    /**
     * Binds a [ProgressItem] to its View item implemented by this ViewHolder.
     *
     * @param item   a [ProgressItem].
     */
    override fun bind(item: Any?) {

        bindData(item as ProgressItem?)
    }

    /**
     * Binds a [ProgressItem].
     *
     * @param item   a [ProgressItem].
     */
    fun bindData(item: ProgressItem?) {

        // Binding variables: the bound item, then this holder as listener
        binding.setVariable(3, item)
        binding.setVariable(5, this)
        binding.executePendingBindings()

        EventLogger.log(null)
        if (!TextUtils.isEmpty(null)) {
            null == "0"
        }
    }


    /**
     * Clicks are forwarded to onViewClicked, which currently does nothing.
     */
    override fun onClick(view: View) = onViewClicked(view)

    fun onViewClicked(view: View) {
    }

    companion object ViewHolderFactory {

        /**
         * Creates a new instance of [PlaceholderViewHolder]
         * inflated from R.layout.item_progress.
         *
         * @param parent    the [ViewGroup] into which this ViewHolder's item View will be added.
         * @return the newly created ViewHolder instance.
         */
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_progress, parent, false
            )

            val view = binding.root
            return PlaceholderViewHolder(parent, view, binding)
        }
    }

}
