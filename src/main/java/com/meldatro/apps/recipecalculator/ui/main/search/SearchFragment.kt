package com.meldatro.apps.recipecalculator.ui.main.search

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.IngredientItem
import app.databinding.SearchFragmentBinding
import app.ui.swipe.IngredientAdapter
import base.BaseFragment
import com.bumptech.glide.Glide
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.room.database.DatabaseManager
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel
import common.utils.DimensionUtils
import constants.BundleKeys
import decoration.SpaceItemDecoration
import logging.EventLogger
import model.ItemData

/**
 * Lists the notes whose name or memo contains the typed text; with no text, or no match, the
 * list shows its empty row. The rows open and edit their note through this fragment.
 */
class SearchFragment : BaseFragment<SearchFragmentBinding, MainViewModel>(R.layout.search_fragment, MainViewModel::class) {

    private val adapter by lazy { IngredientAdapter(getViewModel(), Glide.with(this)) }

    /** Kept across the trips to the viewer and the editor, which rebuild this fragment's view. */
    private var query: String = ""

    override fun initialize(savedInstanceState: Bundle?) {
        setupToolbar(getBinding()?.toolbar, null)

        getBinding()?.searchRecycler?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.initialize()

            val spacing = DimensionUtils.dpToPx(it.context, 16f)
            val itemDecoration = SpaceItemDecoration(RecyclerView.VERTICAL, spacing)
            itemDecoration.setSpacing(it, spacing, spacing, spacing, spacing)
            it.addItemDecoration(itemDecoration)

            it.setRecyclerEmptyData(ItemData(getString(R.string.message_empty)).apply { setIconRes(R.drawable.ic_empty_box) })
        }

        val text = query
        getBinding()?.searchView?.setText(text)
        getBinding()?.searchView?.setOnTextChangedListener { search(it) }
        search(text)
    }

    /**
     * Shows the notes matching text (none for an empty text).
     */
    fun search(text: String) {
        EventLogger.log("search : $text")
        query = text
        val notes = if (text.isEmpty()) {
            emptyList()
        } else {
            DatabaseManager.getInstance(context)?.noteDao()?.search(text) ?: emptyList()
        }
        getViewModel().addNoteItems(adapter.getItems(), notes, false, 0)
        adapter.refresh()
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
}
