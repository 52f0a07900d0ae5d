/*
 * Shows one saved note as a row in a RecyclerView and handles the user's actions on that row. The
 * constructor links the holder to the parent list's CustomMultiItemAdapter and the shared
 * MainViewModel. bindNote fills the data-binding layout with the note's title, its created and
 * updated times, its group name and a colour tint, and stores the note in a field that every later
 * action reads. A long press on the card opens a menu to edit, delete, open, copy, copy and
 * finish, or share the note. Edit and open go to whichever MainFragment or SearchFragment the
 * current MainActivity is showing.
 */
package com.meldatro.apps.recipecalculator.ui.viewholder

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.recipecalculator.data.CalculationData
import com.meldatro.apps.recipecalculator.room.database.DatabaseManager
import com.meldatro.apps.recipecalculator.room.entity.GroupInfo
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel
import com.meldatro.apps.recipecalculator.ui.main.search.SearchFragment
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.BindingUtils
import common.utils.DimensionUtils
import common.utils.JsonUtils
import app.databinding.NoteItemBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.ActivityTracker
import logging.EventLogger
import app.data.IngredientItem
import util.StringUtils

/**
 * The holder itself is the long-click listener for two views. It is also passed to the layout as a
 * binding variable in bindNote.
 */
class NoteViewHolder : BaseViewHolder, View.OnClickListener,
    View.OnLongClickListener {
    /**
     * Null until the first bindNote call. After that it holds the last bound item, which the copy,
     * delete, edit, open and share actions all use.
     */
    private var note: IngredientItem? = null

    private var binding: NoteItemBaseBinding

    /**
     * Nullable. It is only passed on to the layout as a binding variable.
     */
    private var viewModel: MainViewModel?

    constructor(parent: ViewGroup, view: View?, binding: ViewDataBinding, model: MainViewModel?) : super(view) {
        // The cast throws unless the binding was inflated from note_item_base, which is what
        // create does.
        this.binding = binding as NoteItemBaseBinding

        setContext(parent)
        setActivity(parent.context)
        // The parent's list is read after setContext(parent). The casts throw unless it is a
        // RecyclerView whose adapter is a CustomMultiItemAdapter.
        setAdapter((getRecyclerView<ViewGroup>() as RecyclerView).adapter as CustomMultiItemAdapter)
        viewModel = model

        initViews()
        setListeners()
    }

    /**
     * 리스너 설정
     */
    private fun setListeners() {
        // Only long clicks are registered here. The View-taking methods below are not attached to
        // any view in this file.
        binding!!.cardView.setOnLongClickListener(this)
        binding!!.moveButton.setOnLongClickListener(this)
    }

    /**
     * 뷰 초기화
     */
    private fun initViews() {
    }

    override fun bind(obj: Any?) {
        // A null obj passes through to bindNote. An object of any other type throws
        // ClassCastException.
        val item = obj as IngredientItem?
        bindNote(item)
    }

    fun bindNote(item: IngredientItem?) {
        note = item

        // binding variables: view model, note item, view holder
        binding!!.setVariable(6, viewModel)
        binding!!.setVariable(3, item)
        binding!!.setVariable(5, this)

        // Runs the binding expressions now rather than on the next frame, before the views below
        // are set by hand.
        binding!!.executePendingBindings()

        // The move handle used for dragging is shown only for favourite notes. This matters
        // because onLongClick starts a drag only from that handle.
        if (item?.isFavorite == true) {
            binding!!.moveButton.setVisibility(View.VISIBLE)
        } else {
            binding!!.moveButton.setVisibility(View.GONE)
        }

        // An empty or null name shows as "-". The title is wrapped in bold HTML, so the name
        // "Bread" becomes "<b>Bread</b>" before formatHtml renders it.
        var s_title = "-"
        if (!StringUtils.isNullOrEmpty(item?.name)) {
            s_title = item?.name!!
        }

        val s_code = StringBuffer().append("<b>")
            .append(s_title)
            .append("</b>")
            .toString()

        binding!!.valueView.text = DimensionUtils.formatHtml(s_code)

        // createdAt goes to titleView and updatedAt goes to labelView. Both use the same
        // date-pattern resource, and a missing date reaches formatDate as null.
        val createdAt = item?.createdAt?.time
        val s_createdAt = DimensionUtils.formatDate(createdAt, getActivity()?.getString(R.string.common_format_date_yyyy_mm_dd_hh_mm_ss))
        binding!!.titleView.text = s_createdAt

        val updatedAt = item?.updatedAt?.time
        val s_updatedAt = DimensionUtils.formatDate(updatedAt, getActivity()?.getString(R.string.common_format_date_yyyy_mm_dd_hh_mm_ss))
        binding!!.labelView.text = s_updatedAt

        // tint the group icon with the item's color
        if (!TextUtils.isEmpty(item?.color)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Only
            // empty or null colours are skipped before this call.
            val color: Int = Color.parseColor(item?.color)
            var bgColor = String.format("#4D%s", Integer.toHexString(color).removeRange(0, 2))
            val bgBlendedColor: Int = Color.parseColor(bgColor)
            BindingUtils.tintView(binding!!.iconView, color)
        }

        val dbManager = DatabaseManager.getInstance(getActivity())
        // This is a synchronous DAO call on the binding thread. The !! throws if item or its
        // groupId is null.
        var group: GroupInfo? = dbManager?.groupDao()?.getGroup(item?.groupId!!)
        // If the lookup gives null or empty, the name shown comes from the group with id 2
        // instead.
        if(StringUtils.isNullOrEmpty(group)) {
            group = DatabaseManager.getInstance(getActivity())?.groupDao()?.getGroup(2)
        }
        binding!!.amountView.text = DimensionUtils.formatGroupName(getActivity(), group?.name)

        // The actions layout is shown only when the note has a non-empty memo.
        if (TextUtils.isEmpty(item?.memo)) {
            binding!!.actionsLayout.visibility = View.GONE
        } else {
            binding!!.actionsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the name, then a newline and the memo if there is one, then a newline and the
     * calculation's share text. For example, name "Dough" with memo "Warm" and no calculation JSON
     * gives "Dough\nWarm\n".
     */
    fun onClickCopy(view: View) {
        val item = note
        val name = item?.name
        val memo = item?.memo
        val sb = StringBuffer(name ?: "")

        if (!TextUtils.isEmpty(memo)) {
            sb.append("\n").append("${memo}")
        }

        try {
            // The newline is added before parsing. If parsing throws, the exception is caught and
            // the text is still copied with its trailing newline.
            sb.append("\n")
            val calculation_json = item?.calculationJson
            val calculationData: CalculationData? =
                JsonUtils.getInstance()?.fromJson(calculation_json, object : TypeReference<CalculationData>() {})
            val calculationResultText = calculationData?.calculationResultShareText

            sb.append(calculationResultText ?: "")
        }catch (e: Exception) {
            e.printStackTrace()
        }

        DimensionUtils.copyToClipboard(getActivity(), sb.toString())
        DimensionUtils.showToast(getActivity(), getActivity()?.getString(R.string.common_message_clipboard_copy))
    }

    /**
     * Builds and copies the same text as onClickCopy.
     */
    fun onClickCopyNExit(view: View) {
        val item = note
        val name = item?.name
        val memo = item?.memo
        val sb = StringBuffer(name ?: "")

        if (!TextUtils.isEmpty(memo)) {
            sb.append("\n").append("${memo}")
        }

        try {
            sb.append("\n")
            val calculation_json = item?.calculationJson
            val calculationData: CalculationData? =
                JsonUtils.getInstance()?.fromJson(calculation_json, object : TypeReference<CalculationData>() {})
            val calculationResultText = calculationData?.calculationResultShareText
            sb.append(calculationResultText ?: "")
        }catch (e: Exception) {
            e.printStackTrace()
        }

        DimensionUtils.copyToClipboard(getActivity(), sb.toString())
        DimensionUtils.showToast(getActivity(), getActivity()?.getString(R.string.common_message_clipboard_copy))

        // Finishes the activity ActivityTracker reports as current, which is not looked up through
        // this holder's own activity.
        val activity = ActivityTracker.currentActivity()
        activity?.finish()
    }

    fun confirmDelete(view: View) {
        val context = getActivity()
        // Without an attached activity, no dialog is shown and nothing is deleted.
        if (context != null) {
            val builder = MaterialDialog(context)
            builder.message(R.string.common_message_confirm_delete)
            builder.cancelable(true)

            builder.positiveButton(android.R.string.ok) {
                // The row is deleted on the IO dispatcher. The adapter and screen are updated only
                // after the deletion returns, on the main dispatcher.
                CoroutineScope(Dispatchers.IO).launch { // 백그라운드 스레드에서 실행
                    val dbManager = DatabaseManager.getInstance(getActivity())
                    // note!! throws inside the coroutine if no item has been bound.
                    dbManager?.noteDao()?.delete(note!!)
                    // UI 스레드에서 결과 처리
                    withContext(Dispatchers.Main) {
                        // After removing the row and refreshing the whole adapter, only a
                        // MainFragment also reloads its notes and views. A SearchFragment is not
                        // reloaded here.
                        getAdapter()?.removeItem(this@NoteViewHolder,0)
                        getAdapter()?.notifyDataSetChanged()

                        val activity_ = ActivityTracker.currentActivity()
                        if(activity_ is MainActivity) {
                            val mainActivity = activity_ as MainActivity
                            val fragment_ = mainActivity.currentFragment()
                            if (fragment_ is MainFragment) {
                                val mainFragment = fragment_ as MainFragment
                                mainFragment.reloadNotes()
                                mainFragment.refreshViews()
                            }
                        }
                    }
                }
            }

            builder.negativeButton(android.R.string.cancel)
            builder.show()
        }
    }

    /**
     * Only shows a toast. It does not change the note.
     */
    fun showMessage(view: View) {
        DimensionUtils.showToast(getActivity(), getActivity()?.getString(R.string.common_message_double_click))
    }

    fun editNote(view: View) {
        // Does nothing unless the current activity is a MainActivity showing a MainFragment or a
        // SearchFragment.
        val activity_ = ActivityTracker.currentActivity()
        if(activity_ is MainActivity) {
            val mainActivity = activity_ as MainActivity
            val fragment_ = mainActivity.currentFragment()
            if (fragment_ is MainFragment) {
                val mainFragment = fragment_ as MainFragment
                mainFragment.editNote(note)
            } else if(fragment_ is SearchFragment) {
                val searchFragment = fragment_ as SearchFragment
                searchFragment.editNote(note)
            }
        }
    }


    override fun onClick(v: View) {

    }

    override fun onLongClick(view: View?): Boolean {
        // A long press on the move button starts a drag through the adapter's listener, and a long
        // press on the card opens the note menu.
        if(view == binding!!.moveButton) {
            // If the adapter has no drag listener, the safe call makes the long press do nothing.
            getAdapter()?.startDragListener?.onStartDrag(this)
        } else if(view == binding!!.cardView) {
            // The !! throws if the holder has no activity.
            val dialog = MaterialDialog(getActivity()!!)
            // which is the position in the bottom_drawer_note_menu array, so the branches below
            // depend on that array's order.
            dialog.listItems(R.array.bottom_drawer_note_menu, null, null) { _, which, _ ->
                when (which) {
                    0 -> {
                        // view is the card here, so the !! cannot fail in this branch.
                        editNote(view!!)
                    }
                    1 -> {
                        confirmDelete(view!!)
                    }
                    2 -> {
                        // Same routing as openNote, done inline, including the EventLogger call
                        // that names the fragment.
                        val activity_ = ActivityTracker.currentActivity()
                        if (activity_ is MainActivity) {
                            val mainActivity = activity_ as MainActivity
                            val fragment_ = mainActivity.currentFragment()
                            if (fragment_ is MainFragment) {
                                EventLogger.log("MainFragment")
                                val mainFragment = fragment_ as MainFragment
                                mainFragment.openNote(note)
                            } else if (fragment_ is SearchFragment) {
                                EventLogger.log("SearchFragment")
                                val searchFragment = fragment_ as SearchFragment
                                searchFragment.openNote(note)
                            }
                        }
                    }
                    3 -> {
                        onClickCopy(view!!)
                    }
                    4 -> {
                        onClickCopyNExit(view!!)
                    }
                    5 -> {
                        // Builds the same text as onClickCopy and passes it to the share sheet.
                        // The dialog's own context is used for the share.
                        val shareContext = dialog.context
                        if (shareContext != null) {
                            val item = note
                            val sb = StringBuffer(item?.name ?: "")
                            if (!TextUtils.isEmpty(item?.memo)) {
                                sb.append("\n").append("${item?.memo}")
                            }
                            try {
                                sb.append("\n")
                                val calculationData: CalculationData? =
                                    JsonUtils.getInstance()?.fromJson(item?.calculationJson, object : TypeReference<CalculationData>() {})
                                sb.append(calculationData?.calculationResultShareText ?: "")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            DimensionUtils.shareText(shareContext, getActivity()?.getString(R.string.common_menu_share), sb.toString())
                        }
                    }
                }
            }
            dialog.show()
        }
        // Returns true for every view, so the long press is consumed.
        return true
    }

    fun openNote(view: View) {
        // Logs which fragment handled the request before passing the bound note to that fragment's
        // openNote.
        val activity_ = ActivityTracker.currentActivity()
        if(activity_ is MainActivity) {
            val mainActivity = activity_ as MainActivity
            val fragment_ = mainActivity.currentFragment()
            if (fragment_ is MainFragment) {
                EventLogger.log("MainFragment")
                val mainFragment = fragment_ as MainFragment
                mainFragment.openNote(note)
            } else if(fragment_ is SearchFragment) {
                EventLogger.log("SearchFragment")
                val searchFragment = fragment_ as SearchFragment
                searchFragment.openNote(note)
            }
        }
    }

    companion object {
        // Method to create an instance of NoteViewHolder using a LayoutInflater
        fun create(parent: ViewGroup, model: MainViewModel?): NoteViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.getContext()),
                R.layout.note_item_base, parent, false
            )
            // The root view goes to BaseViewHolder, and the binding object is kept for later view
            // access.
            return NoteViewHolder(parent, view.getRoot(), view, model)
        }
    }
}
