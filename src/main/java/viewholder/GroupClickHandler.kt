package viewholder

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGroupBinding
import base.BaseViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.recipecalculator.room.database.DatabaseManager
import com.meldatro.apps.recipecalculator.room.entity.GroupInfo
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel
import common.utils.BindingUtils
import common.utils.DimensionUtils
import lifecycle.ActivityTracker
import logging.EventLogger

/**
 * One group in the drawer of the note list: its shown name, its number of notes and its colour.
 * A click picks the group; edit renames it, delete removes it (its notes go to group 2), move
 * starts dragging the row. Group 1 (all notes) is not edited, deleted or moved, and group 2, where
 * notes without a group go, is not deleted.
 */
class GroupClickHandler(
    parent: ViewGroup,
    itemView: View?,
    binding: ViewDataBinding
) : BaseViewHolder(itemView) {

    private val binding: ItemGroupBinding = binding as ItemGroupBinding
    private var group: GroupInfo? = null

    init {
        setContext(parent)
        setActivity(parent.context)
        setAdapter((getRecyclerView<ViewGroup>() as RecyclerView).adapter as CustomMultiItemAdapter)
    }

    override fun bind(item: Any?) {
        bindGroup(item as GroupInfo?)
    }

    fun bindGroup(item: GroupInfo?) {
        group = item

        // Binding variables: the group, then this holder as listener
        binding.setVariable(3, item)
        binding.setVariable(5, this)
        binding.executePendingBindings()

        binding.nameText.text = DimensionUtils.formatGroupName(getActivity(), item?.name)

        val noteDao = DatabaseManager.getInstance(getActivity())?.noteDao()
        val count = if (item?.id == 1L) noteDao?.getAll()?.size else noteDao?.getByGroup(item?.id ?: 0L)?.size
        binding.countText.text = (count ?: 0).toString()

        if (!TextUtils.isEmpty(item?.color)) {
            BindingUtils.tintView(binding.iconView, Color.parseColor(item?.color))
        }

        val builtIn = item?.id == 1L || item?.id == 2L
        binding.editButton.visibility = if (item?.id == 1L) View.GONE else View.VISIBLE
        binding.moveButton.visibility = if (item?.id == 1L) View.GONE else View.VISIBLE
        binding.deleteButton.visibility = if (builtIn) View.GONE else View.VISIBLE
    }

    /**
     * The note list on screen, if it is the current screen.
     */
    private fun mainFragment(): MainFragment? {
        val mainActivity = ActivityTracker.currentActivity() as? MainActivity
        return mainActivity?.currentFragment() as? MainFragment
    }

    fun onRootClick(view: View) {
        EventLogger.log("group : ${group?.id}")
        group?.let { mainFragment()?.selectGroup(it) }
    }

    fun onEditClick(view: View) {
        val context = getActivity() ?: return
        val item = group ?: return

        val nameInput = AppCompatEditText(context)
        nameInput.setSingleLine(true)
        nameInput.setText(DimensionUtils.formatGroupName(context, item.name))
        nameInput.setSelection(nameInput.length())

        val dialog = MaterialDialog(context)
        dialog.title(R.string.action_rename)
        dialog.customView(view = nameInput)
        dialog.positiveButton(android.R.string.ok) {
            val name = nameInput.text.toString().trim()
            if (name.isNotEmpty()) {
                item.name = name
                DatabaseManager.getInstance(context)?.groupDao()?.update(item)
                mainFragment()?.reloadGroups()
            }
        }
        dialog.negativeButton(android.R.string.cancel)
        dialog.show()
    }

    fun onDeleteClick(view: View) {
        val context = getActivity() ?: return
        val item = group ?: return

        val dialog = MaterialDialog(context)
        dialog.message(R.string.common_message_confirm_delete)
        dialog.positiveButton(android.R.string.ok) {
            val database = DatabaseManager.getInstance(context)
            // The group's notes move to group 2 before the group goes.
            val defaultGroup = database?.groupDao()?.getGroup(2L)
            database?.noteDao()?.getByGroup(item.id)?.forEach { note ->
                note.groupId = 2L
                note.color = defaultGroup?.color
                database.noteDao().update(note)
            }
            database?.groupDao()?.delete(item)
            mainFragment()?.reloadGroups()
        }
        dialog.negativeButton(android.R.string.cancel)
        dialog.show()
    }

    /**
     * Starts dragging this row through the adapter's drag listener; the rows then follow the
     * finger.
     */
    fun onMoveClick(view: View) {
        getAdapter()?.startDragListener?.onStartDrag(this)
    }

    companion object ViewHolderFactory {
        /** The group rows do not use the view model GroupAdapter passes. */
        fun create(parent: ViewGroup, viewModel: MainViewModel?): GroupClickHandler {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), R.layout.item_group, parent, false
            )
            return GroupClickHandler(parent, binding.root, binding)
        }
    }
}
