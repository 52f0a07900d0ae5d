package com.meldatro.apps.recipecalculator.ui.main.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.GravityCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.IngredientItem
import app.databinding.MainFragmentBinding
import app.ui.swipe.GroupAdapter
import app.ui.swipe.IngredientAdapter
import base.BaseFragment
import base.BaseViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bumptech.glide.Glide
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.recipecalculator.room.database.DatabaseManager
import com.meldatro.apps.recipecalculator.room.entity.GroupInfo
import com.meldatro.apps.recipecalculator.ui.purchase.RemoveAdsActivity
import common.utils.BindingUtils
import common.utils.DimensionUtils
import constants.BundleKeys
import decoration.SpaceItemDecoration
import listener.SwipeListener
import listener.SwipeStateListener
import logging.EventLogger
import model.ItemData
import touch.ItemTouchCallbackHelper

/**
 * The note list. The drawer lists the groups; picking one shows only its notes (group 1 shows
 * them all). The rows open and edit their note through this fragment, and the results of the
 * note editor and viewer read the list again.
 */
class MainFragment : BaseFragment<MainFragmentBinding, MainViewModel>(R.layout.main_fragment, MainViewModel::class) {

    private val noteAdapter by lazy { IngredientAdapter(getViewModel(), Glide.with(this)) }
    private val groupAdapter by lazy { GroupAdapter(getViewModel(), Glide.with(this)) }

    /** The group whose notes are shown; group 1 shows all notes. Kept while the view is rebuilt. */
    private var selectedGroupId: Long = 1L
    private var notes: List<IngredientItem> = ArrayList()

    override fun initialize(savedInstanceState: Bundle?) {
        setupNoteList()
        setupGroupList()

        // The note editor sends RESULT_OK (-1) after a save and the viewer after a delete.
        for (requestKey in listOf("REQUEST_NOTE_INPUT", "REQUEST_NOTE_EDIT", "REQUEST_NOTE_VIEWER")) {
            setFragmentResultListener(requestKey) { key, bundle ->
                EventLogger.log("$key : ${bundle.getInt(BundleKeys.getResultKey())}")
                if (bundle.getInt(BundleKeys.getResultKey()) == Activity.RESULT_OK) {
                    reloadNotes()
                }
            }
        }

        reloadGroups()
    }

    private fun setupNoteList() {
        getBinding()?.recyclerView?.let {
            it.adapter = noteAdapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.initialize()

            val spacing = DimensionUtils.dpToPx(it.context, 16f)
            val itemDecoration = SpaceItemDecoration(RecyclerView.VERTICAL, spacing)
            itemDecoration.setSpacing(it, spacing, spacing, spacing, spacing)
            it.addItemDecoration(itemDecoration)

            it.setRecyclerEmptyData(ItemData(getString(R.string.message_empty)).apply { setIconRes(R.drawable.ic_empty_box) })
            attachDrag(it, noteAdapter)
        }
    }

    private fun setupGroupList() {
        getBinding()?.groupRecycler?.let {
            it.adapter = groupAdapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.initialize()
            attachDrag(it, groupAdapter)
        }
        groupAdapter.setListener(object : SwipeListener {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = true

            /** When a dragged group row is dropped, the drawer's order is stored. */
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) return
                val groupDao = DatabaseManager.getInstance(context)?.groupDao() ?: return
                groupAdapter.getItems().forEachIndexed { index, row ->
                    val group = row.data as GroupInfo
                    group.position = index
                    groupDao.update(group)
                }
            }
        })
    }

    /**
     * The rows' drag handles move rows within the list; rows are not swiped away here.
     */
    private fun attachDrag(recyclerView: RecyclerView, adapter: CustomMultiItemAdapter) {
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchCallbackHelper(adapter) {
            override fun isItemViewSwipeEnabled(): Boolean = false
        })
        itemTouchHelper.attachToRecyclerView(recyclerView)
        adapter.setOnStartDragListener(object : SwipeStateListener {
            override fun onStartDrag(viewHolder: BaseViewHolder) {
                itemTouchHelper.startDrag(viewHolder)
            }
        })
    }

    /**
     * Reads the groups again (after one was added, renamed or deleted), then the notes.
     */
    fun reloadGroups() {
        val groups = DatabaseManager.getInstance(context)?.groupDao()?.getAllGroups() ?: ArrayList()
        // A deleted group's notes are in group 2 now; the list falls back to all notes.
        if (groups.none { it.id == selectedGroupId }) {
            selectedGroupId = 1L
        }
        getViewModel().addGroupItems(groupAdapter.getItems(), groups)
        reloadNotes()
    }

    /**
     * Reads the notes of the chosen group again and shows them.
     */
    fun reloadNotes() {
        val noteDao = DatabaseManager.getInstance(context)?.noteDao()
        notes = (if (selectedGroupId == 1L) noteDao?.getAll() else noteDao?.getByGroup(selectedGroupId)) ?: ArrayList()
        getViewModel().addNoteItems(noteAdapter.getItems(), notes, true, 0)
        refreshViews()
    }

    /**
     * Redraws the lists and the chosen group's name, colour and number of notes.
     */
    fun refreshViews() {
        val group = DatabaseManager.getInstance(context)?.groupDao()?.getGroup(selectedGroupId)
        getBinding()?.let { binding ->
            binding.nameText.text = DimensionUtils.formatGroupName(context, group?.name)
            binding.countText.text = notes.size.toString()
            if (!TextUtils.isEmpty(group?.color)) {
                BindingUtils.tintView(binding.iconView, Color.parseColor(group?.color))
            }
        }
        noteAdapter.refresh()
        groupAdapter.refresh()
    }

    /**
     * Shows only the notes of group (all notes for group 1) and closes the drawer.
     */
    fun selectGroup(group: GroupInfo) {
        selectedGroupId = group.id
        getBinding()?.drawerLayout?.closeDrawer(GravityCompat.START)
        reloadNotes()
    }

    fun editNote(note: IngredientItem?) {
        val bundle = Bundle().apply {
            note?.let { putParcelable(BundleKeys.getNoteInfoKey(), it) }
        }
        findNavController().navigate(R.id.navigation_main_note_edit, bundle)
    }

    fun openNote(note: IngredientItem?) {
        val bundle = Bundle().apply {
            note?.let { putParcelable(BundleKeys.getNoteInfoKey(), it) }
        }
        findNavController().navigate(R.id.navigation_main_note_viewer, bundle)
    }

    /** A new group, named in a dialog. */
    private fun addGroup() {
        val nameInput = AppCompatEditText(requireContext())
        nameInput.setSingleLine(true)

        val dialog = MaterialDialog(requireContext())
        dialog.title(R.string.action_new_group)
        dialog.customView(view = nameInput)
        dialog.positiveButton(android.R.string.ok) {
            val name = nameInput.text.toString().trim()
            if (name.isNotEmpty()) {
                val group = GroupInfo()
                group.name = name
                group.position = groupAdapter.itemCount
                DatabaseManager.getInstance(context)?.groupDao()?.insert(group)
                reloadGroups()
            }
        }
        dialog.negativeButton(android.R.string.cancel)
        dialog.show()
    }

    /** Opens the groups drawer. */
    fun onNavButtonClick(view: View) {
        getBinding()?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    /** Search. */
    fun onSearchClick(view: View) {
        findNavController().navigate(R.id.navigation_main_search)
    }

    /** Settings. */
    fun onSettingsClick(view: View) {
        (activity as? MainActivity)?.openSettings()
    }

    /** A new note. */
    fun onNewNoteClick(view: View) {
        editNote(null)
    }

    /** The chosen group's header: opens the groups drawer to choose another. */
    fun onChooseGroupClick(view: View) {
        getBinding()?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    /** All notes (group 1). */
    fun onAllNotesClick(view: View) {
        selectedGroupId = 1L
        reloadNotes()
    }

    /** Remove ads. */
    fun onRemoveAdsClick(view: View) {
        startActivity(Intent(requireContext(), RemoveAdsActivity::class.java))
    }

    /** In the drawer: a new group. */
    fun onNewGroupClick(view: View) {
        addGroup()
    }

    /** In the drawer: closes it. */
    fun onCloseClick(view: View) {
        getBinding()?.drawerLayout?.closeDrawer(GravityCompat.START)
    }
}
