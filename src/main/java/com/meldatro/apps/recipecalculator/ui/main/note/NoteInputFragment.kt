/*
 * Lets the user create or edit a note made of a memo, a name, a group and a list of ingredient
 * rows, and saves it to the local database. initialize reads the incoming note from the arguments.
 * setupViews then builds the views, copies the note into the inputs and calculationData, and loads
 * groups on an IO coroutine before filling the group dropdown on the main thread. calculationData
 * holds the ingredients: each add, remove or reset changes it first, then has the view model
 * rebuild the adapter's rows from it. saveNote updates or inserts the note, sends a result through
 * the Fragment Result API and pops the back stack; the back-press dialog sends a cancel result
 * instead.
 */
package com.meldatro.apps.recipecalculator.ui.main.note

import app.ui.swipe.IngredientAdapter
import analytics.AnalyticsLogger
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import base.BaseViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.data.CalculationData
import com.meldatro.apps.recipecalculator.data.IngredientData
import com.meldatro.apps.recipecalculator.room.database.DatabaseManager
import com.meldatro.apps.recipecalculator.room.entity.GroupInfo
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel
import com.bumptech.glide.Glide
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.appbar.AppBarLayout
import common.utils.DimensionUtils
import common.utils.JsonUtils
import constants.BundleKeys
import app.databinding.NoteInputFragmentBinding
import decoration.SpaceItemDecoration
import app.data.IngredientItem
import keyboard.KeyboardHeightListener
import keyboard.KeyboardHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.SwipeListener
import listener.SwipeStateListener
import logging.EventLogger
import model.ItemData
import touch.ItemTouchCallbackHelper
import util.StringUtils
import java.util.Collections
import java.util.Date

/**
 * Screen for one note, reporting back through fragment results. It also listens for keyboard
 * height changes through KeyboardHelper, registered in onResume and removed in onPause.
 */
class NoteInputFragment : BaseFragment<NoteInputFragmentBinding, MainViewModel>(R.layout.note_input_fragment, MainViewModel::class), KeyboardHeightListener {
    private var keyboardHelper : KeyboardHelper? = null
    /**
     * Set only when the arguments carry a note under the note-info key. Non-null means edit mode,
     * which changes group fallback, save and result handling.
     */
    private var noteInfo : IngredientItem? = null
    private var originalNoteInfo : IngredientItem? = null
    /**
     * Group the note will be saved under. Starts at 2, then settingNoteInfo and loadNoteData
     * replace it; the dropdown changes it when the user picks a group.
     */
    private var groupId : Long = 2L
    /**
     * Filled by loadNoteData on an IO thread. Its order matches the dropdown entries, so a
     * dropdown position indexes straight into it.
     */
    private var groupList : MutableList<GroupInfo>? = ArrayList()
    private var selectedGroup : GroupInfo? = null

    /**
     * Created on first use, bound to this fragment's view model and a Glide request manager tied
     * to this fragment.
     */
    private val ingredientAdapterHolder : IngredientAdapter by lazy { IngredientAdapter(getViewModel(), Glide.with(this)) }
    private var itemTouchHelper : ItemTouchHelper? = null

    /**
     * Ingredient list that is serialized on save. The adapter's rows are derived from it, so
     * changes go here first and are then pushed to the adapter.
     */
    private var calculationData: CalculationData = CalculationData()
    /**
     * 0 until a save finishes, then 1. The back-press dialog is shown only while it is 0.
     */
    private var saveState = 0
    /**
     * Enabled from creation and registered in initialize, so it takes every back press while this
     * fragment is active. Once saveState is 1 a press is consumed with no action.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            EventLogger.log("onBackPressedCallback")
            if (saveState == 0) {
                context?.let {
                    val builder = MaterialDialog(it)
                    builder.message(R.string.dialog_exit_edit)
                    // Leaves without saving, reporting RESULT_CANCELED.
                    builder.positiveButton(R.string.action_back) {
                        returnToPrevious()
                    }
                    builder.negativeButton(android.R.string.cancel)
                    builder.neutralButton(R.string.action_save) {
                        // Saving needs a non-empty memo, so with an empty memo the save button
                        // leaves as a cancel instead.
                        if (!TextUtils.isEmpty(getBinding()?.memoInput?.text.toString())) {
                            saveNote(getBinding()?.actionButton!!)
                        } else {
                            returnToPrevious()
                        }
                    }
                    builder.show()
                }
            }
        }
    }

    fun initObservers() { }

    private fun getIngredientAdapter(): IngredientAdapter = ingredientAdapterHolder

    /**
     * Reports RESULT_CANCELED under the new-note request key whether or not a note was being
     * edited, then pops this screen.
     */
    private fun returnToPrevious() {
        val bundle = Bundle()
        bundle.putInt(BundleKeys.getResultKey(), Activity.RESULT_CANCELED)
        setFragmentResult("REQUEST_NOTE_INPUT", bundle)
        findNavController().popBackStack()
    }

    fun initViewModel() { }

    /**
     * The helper is released only when the fragment is destroyed. onPause merely detaches the
     * observer so it can be reattached in onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardHelper?.close()
    }

    override fun onPause() {
        super.onPause()
        DimensionUtils.hideKeyboard(activity)
        // Stops keyboard height callbacks while the screen is not visible.
        keyboardHelper?.setKeyboardHeightObserver(null)
    }

    /**
     * Must run after settingNoteInfo, which has already set groupId to the note's group or the
     * default. All lookups run on an IO coroutine, and the dropdown is updated back on the main
     * thread.
     */
    fun loadNoteData() {
        CoroutineScope(Dispatchers.IO).launch {
            groupList = DatabaseManager.getInstance(context)?.groupDao()?.getAllGroups()

            // An edited note whose group no longer resolves falls back to group 2. A new note
            // falls back to the first group in the list instead.
            if (noteInfo != null) {
                selectedGroup = DatabaseManager.getInstance(context)?.groupDao()?.getGroup(groupId)
                if (StringUtils.isEmpty(selectedGroup)) {
                    selectedGroup = DatabaseManager.getInstance(context)?.groupDao()?.getGroup(2L)
                }
            } else {
                selectedGroup = DatabaseManager.getInstance(context)?.groupDao()?.getGroup(groupId)
                if (StringUtils.isEmpty(selectedGroup)) {
                    selectedGroup = groupList?.get(0)
                }
            }
            // The note is saved under the group the spinner shows.
            selectedGroup?.let { groupId = it.getId() }

            withContext(Dispatchers.Main) {
                updateGroupSpinner()
            }
        }
    }

    fun disableAppBarScrolling() {
        EventLogger.log("disableScroll")
        // Assigning the params back to the view is what applies the new flags, since changing the
        // object alone does not re-lay the toolbar out.
        val params = getBinding()?.collapsingToolbar?.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0 // 스크롤 동작 중지
        getBinding()?.collapsingToolbar?.layoutParams = params
    }

    /**
     * Expects a non-null argument; null fails at the !! below. Replaces calculationData and
     * rebuilds the rows with editing turned on.
     */
    fun applyCalculationData(newCalculationData : CalculationData?) {
        calculationData = newCalculationData!!
        EventLogger.log("calculatorDataSetting : $calculationData")
        CoroutineScope(Dispatchers.Main).launch {
            // Skips the rebuild when the fragment is no longer attached, because requireContext
            // would throw.
            if (context != null) {

                // The view model fills the adapter's item list on the main thread, where the list
                // reads it, then the adapter is refreshed.
                getViewModel().addIngredientRowsWithBlank(requireContext(),
                    getIngredientAdapter().getItems(),
                    calculationData, false)

                withContext(Dispatchers.Main) {
                    getIngredientAdapter().setEditable(true)
                    getIngredientAdapter().notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Replaces whatever is in the ad container with a new banner view each call. The listener only
     * logs ad lifecycle events.
     */
    fun loadBannerAd() {
        context?.let { context ->
            val binding = getBinding()
            binding?.containerLayout?.removeAllViews()

            val newAdView = AdView(context)

            val adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    EventLogger.log("onAdClosed")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    EventLogger.log("onAdFailedToLoad")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    EventLogger.log("onAdClicked")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    EventLogger.log("onAdImpression")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    EventLogger.log("onAdLoaded")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    EventLogger.log("onAdOpened")
                }
            }

            newAdView.adListener = adListener

            // Size comes from the activity's metrics and the ad unit id from a string resource;
            // both are set before loadAd.
            newAdView.setAdSize(DimensionUtils.getAdSize(requireActivity()))
            newAdView.adUnitId = DimensionUtils.getResourceString(context, "admob_banner_ad_unitId")

            val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            param.addRule(RelativeLayout.CENTER_IN_PARENT)
            getBinding()?.containerLayout?.addView(newAdView, param)

            val adRequest = AdRequest.Builder().build()
            newAdView.loadAd(adRequest)
        }
    }

    fun setupViews() {
        // Order matters: the recycler view is set up before settingNoteInfo fills it, and
        // loadNoteData runs last so it sees the groupId set from the note.
        setupToolbar(getBinding()?.toolbar, getBinding()?.titleView)

        getBinding()?.toolbar?.elevation = 0.0f

        // The banner is loaded unless the remove_ads preference is true; a missing preference
        // counts as false.
        if (DimensionUtils.getPrefBoolean(context, "remove_ads", false) == false) {
            loadBannerAd()
        }
        disableAppBarScrolling()

        setupTextWatchers()

        setupKeyboardHelper()

        setupScrollListener()

        setupRecyclerView()

        settingNoteInfo()

        // Move the cursor to the end of the memo text of an existing note
        Handler(Looper.getMainLooper()).postDelayed({
            // Applies only to an existing note, whose memo settingNoteInfo has just filled in. The
            // 200 ms delay lets that text and layout settle before the cursor is placed.
            if (noteInfo != null) {
                val text = getBinding()?.memoInput?.text
                Selection.setSelection(text, text?.length!!)
            }
        }, 200)

        loadNoteData()
    }

    fun setupTextWatchers() {
        getBinding()?.let {
            // Both watchers have empty bodies; only the focus listeners below have an effect.
            it.memoInput?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) { }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            })
        }
        // Gaining focus requests a new layout of the field; losing it clears the field's focus
        // explicitly.
        getBinding()?.memoInput?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                getBinding()?.memoInput?.requestLayout()
            } else {
                getBinding()?.memoInput?.clearFocus()
            }
        }

        getBinding()?.let {
            it.nameInput?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) { }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            })
        }
        getBinding()?.nameInput?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                getBinding()?.nameInput?.requestLayout()
            } else {
                getBinding()?.nameInput?.clearFocus()
            }
        }
    }

    /**
     * start and observer registration are posted to the main looper, so they run after the current
     * setup pass finishes rather than during initialize.
     */
    fun setupKeyboardHelper() {
        keyboardHelper = KeyboardHelper(activity)
        Handler(Looper.getMainLooper()).post {
            keyboardHelper?.start()
            keyboardHelper?.setKeyboardHeightObserver(this@NoteInputFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        keyboardHelper?.setKeyboardHeightObserver(this)
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        EventLogger.log("onKeyboardHeightChanged height : ${height}")
        // A height of 0 or less is taken as the keyboard having closed, and the keyboard state is
        // then cleared through hideKeyboard.
        if (height <= 0) {
            DimensionUtils.hideKeyboard(requireContext())
        }
    }

    fun initListeners() { }

    fun setupRecyclerView() {
        getBinding()?.let { binding ->
            binding.recyclerView?.let { recyclerView ->
                recyclerView.setAdapter(getIngredientAdapter())
                recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
                // initialize, setRecyclerEmptyData and the empty-state ItemData belong to the
                // project's own RecyclerView type, which shows the item when there are no rows.
                recyclerView.initialize()
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })

                // Divider is 0 dp; the four spacing values passed next are 16, 16, 8 and 8 dp,
                // converted to pixels for this screen's density.
                val mDivider = DimensionUtils.dpToPx(recyclerView.getContext(), 0.0f)
                val mSpacingDecoration = SpaceItemDecoration(RecyclerView.VERTICAL, mDivider)
                mSpacingDecoration.setSpacing(recyclerView,
                    DimensionUtils.dpToPx(recyclerView.getContext(), 16.0f),
                    DimensionUtils.dpToPx(recyclerView.getContext(), 16.0f),
                    DimensionUtils.dpToPx(recyclerView.getContext(), 8.0f),
                    DimensionUtils.dpToPx(recyclerView.getContext(), 8.0f))
                recyclerView.addItemDecoration(mSpacingDecoration)
                val mItemDataEmpty = ItemData(getString(R.string.message_empty))
                mItemDataEmpty.setIconRes(R.drawable.ic_empty_box)

                recyclerView.setRecyclerEmptyData(mItemDataEmpty)
            }
        }

        getIngredientAdapter().setListener(object : SwipeListener {

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                EventLogger.log("onSelectedChanged : $actionState")
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    EventLogger.log("onSelectedChanged : $actionState")
                }
            }

            // Removes only from calculationData. The position is checked first, so a holder
            // already detached (NO_POSITION) or a row past the list's end does nothing.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val pos = viewHolder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION || calculationData.getIngredientList().size <= pos) return
                calculationData.getIngredientList().removeAt(pos)
            }

            // Moves the dragged entry one step at a time with adjacent swaps. For example, from 1
            // to 3 swaps (1,2) then (2,3): the entry lands at 3 and entries 2 and 3 shift up by
            // one.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                var fromPosition = viewHolder.bindingAdapterPosition
                var toPosition = target.bindingAdapterPosition
                val count = calculationData.getIngredientList().size
                if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) return false
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        // Swaps that would touch an index past the end of calculationData are
                        // skipped, so rows without a matching ingredient are not moved in the
                        // data.
                        if (count > i && count > i + 1) {
                            Collections.swap(calculationData.getIngredientList(), i, i + 1)
                        }
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        if (count > i && count > i - 1) {
                            Collections.swap(calculationData.getIngredientList(), i, i - 1)
                        }
                    }
                }
                return false
            }
        })

        // Rows ask for a drag through this listener. itemTouchHelper is null-checked because it is
        // assigned only below.
        getIngredientAdapter().setOnStartDragListener(object : SwipeStateListener {
            override fun onStartDrag(viewHolder: BaseViewHolder) {
                itemTouchHelper?.startDrag(viewHolder)
            }
        })

        // The touch callback wraps the adapter, which forwards swipe and move events to the
        // SwipeListener set above.
        val simpleItemTouchCallback = ItemTouchCallbackHelper(getIngredientAdapter())

        itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper?.attachToRecyclerView(getBinding()?.recyclerView)
    }

    fun setupScrollListener() {
        getBinding()?.let { binding ->
            binding.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val scrollArrow = getBinding()?.scrollArrow

                // The scroll arrow shows once the content has scrolled more than 300 pixels and
                // hides again at or below that.
                if (scrollY > 300) {
                    scrollArrow?.setVisibleArrow(View.VISIBLE)
                } else {
                    scrollArrow?.setVisibleArrow(View.GONE)
                }
            })
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Bound to this fragment's lifecycle, so the callback is removed automatically when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Extract the data from the bundle
        val bundle: Bundle? = arguments
        if (bundle != null) {
            if (bundle.containsKey(BundleKeys.getNoteInfoKey())) {
                // API 33 and later use the typed getParcelable. Older versions read an untyped
                // Parcelable and cast it, which gives null if the type does not match.
                noteInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(BundleKeys.getNoteInfoKey(), IngredientItem::class.java)
                } else {
                    bundle.getParcelable<android.os.Parcelable>(BundleKeys.getNoteInfoKey()) as? IngredientItem
                }
                originalNoteInfo = noteInfo?.clone()
                EventLogger.log("mNoteInfo : $noteInfo")
            }

            // Prefills the memo and name of a new note. settingNoteInfo runs later and overwrites
            // these fields when noteInfo is also present.
            if (bundle.containsKey(BundleKeys.getNewNoteInfoKey())) {
                val newNoteInfo: IngredientItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(BundleKeys.getNewNoteInfoKey(), IngredientItem::class.java)
                } else {
                    bundle.getParcelable<android.os.Parcelable>(BundleKeys.getNewNoteInfoKey()) as? IngredientItem
                }
                EventLogger.log("new noteInfo : ${newNoteInfo}")
                getBinding()?.memoInput?.setText(newNoteInfo?.getMemo())
                getBinding()?.nameInput?.setText(newNoteInfo?.getName())
            }
        }


        initViewModel()

        initObservers()

        initListeners()

        setupViews()
    }

    /**
     * Edit mode copies the note's group, texts and stored calculation into this screen. New-note
     * mode only picks a default group. Both end by rebuilding the rows.
     */
    fun settingNoteInfo() {
        if (noteInfo != null) {
            groupId = noteInfo?.getGroupId()!!

            getBinding()?.memoInput?.setText(noteInfo?.getMemo())

            getBinding()?.nameInput?.setText(noteInfo?.getName())

            try {
                // If the stored JSON cannot be parsed, the error is printed and calculationData
                // keeps its previous value, a new empty CalculationData at this point.
                calculationData = JsonUtils.getInstance()?.fromJson(noteInfo?.getCalculationJson(), object : TypeReference<CalculationData>() {})!!
            } catch (e : Exception) {
                e.printStackTrace()
            }
        } else {
            // For a new note the first group is the default, except that when its id is 1 group 2
            // is used instead. This lookup runs on the calling main thread.
            var groupInfo = DatabaseManager.getInstance(context)?.groupDao()?.getFirstGroup()
            if (groupInfo != null && groupInfo.getId() == 1L) {
                groupInfo = DatabaseManager.getInstance(context)?.groupDao()?.getGroup(2L)
            }
            if (groupInfo != null) {
                groupId = groupInfo.getId()
            }
        }

        applyCalculationData(calculationData)
    }

    fun addIngredient(view: View) {
        // A blank IngredientData is appended first, so the view model sees the new entry when it
        // adds the matching row.
        calculationData.getIngredientList().add(IngredientData())

        getViewModel().addCalculationItem(requireContext(),
            getIngredientAdapter().getItems(),
            calculationData)

        // Notifies at the new list size, so a list that grew from 3 to 4 notifies position 4.
        getIngredientAdapter().notifyItemInserted(calculationData.getIngredientList().size)

        // Scroll NestedScrollView to the bottom
        Handler(Looper.getMainLooper()).postDelayed({
            getBinding()?.scrollView?.smoothScrollTo(0, getBinding()?.bottomSpacer!!.bottom)
        }, 100)
    }

    /**
     * Keeps at least one ingredient: with a single entry, nothing is removed. The rows are then
     * rebuilt and fully refreshed because positions after the removed one shift.
     */
    fun removeIngredient(position: Int) {
        if (calculationData.getIngredientList().size > 1) {
            calculationData.getIngredientList().removeAt(position)

            getViewModel().removeIngredient(requireContext(),
                getIngredientAdapter().getItems(),
                calculationData
            )

            getIngredientAdapter().notifyDataSetChanged()

            // Scroll NestedScrollView to the bottom
            Handler(Looper.getMainLooper()).postDelayed({
                getBinding()?.scrollView?.smoothScrollTo(0, getBinding()?.bottomSpacer!!.bottom)
            }, 100)
        }
    }

    /**
     * Replaces the ingredient data with a fresh empty CalculationData and rebuilds the rows. The
     * memo, name and group are left as they are.
     */
    fun resetCalculation(view: View?) {
        DimensionUtils.hideKeyboard(context)

        calculationData = CalculationData()

        getViewModel().addIngredientRowsWithBlank(requireContext(),
            getIngredientAdapter().getItems(),
            calculationData, false)

        getIngredientAdapter().notifyDataSetChanged()
    }

    fun removeLastIngredient(view: View) {
        // Same one-entry minimum as removeIngredient. Shrinking from 4 to 3 entries notifies
        // position 3, the removed last index.
        if (calculationData.getIngredientList().size > 1) {
            calculationData.getIngredientList().removeLast()

            getViewModel().removeIngredient(requireContext(),
                getIngredientAdapter().getItems(),
                calculationData
            )

            getIngredientAdapter().notifyItemRemoved(calculationData.getIngredientList().size)

            // Scroll NestedScrollView to the bottom
            Handler(Looper.getMainLooper()).postDelayed({
                getBinding()?.scrollView?.smoothScrollTo(0, getBinding()?.bottomSpacer!!.bottom)
            }, 100)
        }
    }

    /**
     * With an empty memo the method returns without saving or leaving the screen; the name may be
     * empty.
     */
    fun saveNote(v: View) {
        try {
            val memo = getBinding()?.memoInput?.text.toString()
            val name = getBinding()?.nameInput?.text.toString()

            if (!TextUtils.isEmpty(memo)) {
                AnalyticsLogger.start(context, "save", 2)
                CoroutineScope(Dispatchers.IO).launch {
                    // The note is serialized and written on an IO coroutine. Navigation and
                    // results run afterwards on the main thread.
                    val resultJson = calculationData.toJsonString()
                    EventLogger.log("resultJson : $resultJson")

                    var isUpdate = false
                    // If the fragment has detached by this point, nothing is written and no result
                    // is sent.
                    if (context != null) {
                        noteInfo?.let {
                            it.setMemo(memo)
                            it.setName(name)
                            it.setCalculationJson(resultJson)
                            it.setUpdatedAt(Date())
                            it.setColor(selectedGroup?.getColor())
                            // An edited note takes the current groupId and the selected group's
                            // color, so a group change in the dropdown moves it.
                            it.setGroupId(groupId)

                            EventLogger.log("noteInfo : $noteInfo")

                            // Counts as updated whenever the DAO call returns a value. If the DAO
                            // is unavailable or noteInfo is null, the insert branch below runs.
                            isUpdate = DatabaseManager.getInstance(context)?.noteDao()?.update(it) != null
                        }

                        if (!isUpdate) {
                            val newItemInfo = IngredientItem().apply {
                                this.setMemo(memo)
                                this.setName(name)
                                this.setCalculationJson(resultJson)
                                this.setColor(selectedGroup?.getColor())
                                this.setGroupId(this@NoteInputFragment.groupId)
                            }

                            EventLogger.log("noteInfo : $newItemInfo")

                            val id = DatabaseManager.getInstance(context)?.noteDao()?.insert(newItemInfo)

                            EventLogger.log("id : $id")
                        }


                        withContext(Dispatchers.Main) {
                            AnalyticsLogger.end("save")

                            // Set before popping so the back-press dialog will not be shown again
                            // for this screen.
                            saveState = 1

                            val returnBundle = Bundle()
                            returnBundle.putInt(BundleKeys.getResultKey(), Activity.RESULT_OK)
                            // An edited note is returned under two request keys so either
                            // listening screen receives it. A new note uses the new-note key only.
                            if (noteInfo != null) {
                                returnBundle.putParcelable(BundleKeys.getNoteInfoKey(), noteInfo)
                                // Send the edited note back using the Fragment Result API
                                setFragmentResult("REQUEST_NOTE_EDIT", returnBundle)
                                setFragmentResult("REQUEST_NOTE_VIEWER_EDIT", returnBundle)
                                EventLogger.log("REQUEST_NOTE_EDIT.")
                            } else {
                                // Send the new note result back using the Fragment Result API
                                setFragmentResult("REQUEST_NOTE_INPUT", returnBundle)
                                EventLogger.log("REQUEST_NOTE_INPUT.")
                            }

                            findNavController().popBackStack()
                        }
                    }
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
            AnalyticsLogger.end("save")
        }
    }

    /**
     * Expects at least one group, since the first group's name is the fallback label. When
     * selectedGroup is known, its formatted name is shown instead.
     */
    private fun updateGroupSpinner() {
        val groups = groupList?.map { DimensionUtils.formatGroupName(context, it.getName()) }?.toMutableList()
        var defaultGroup = groups?.get(0)

        if (selectedGroup != null) {
            defaultGroup = DimensionUtils.formatGroupName(context, selectedGroup?.getName()!!)
        }

        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, groups!!)
        val autoCompleteTextView = getBinding()?.autoCompleteLayout?.editText as? AutoCompleteTextView
        autoCompleteTextView?.let {
            it.setAdapter(adapter)
            // Passing false sets the text without filtering the dropdown list.
            it.setText(defaultGroup, false)  // Set default selection
            it.setOnDismissListener {
                it.clearFocus()
            }
            // The dropdown entries are built from groupList in the same order, so the clicked
            // position picks the matching group, and its id becomes the save target.
            it.setOnItemClickListener { _, _, position, _ ->
                selectedGroup = groupList?.get(position)
                groupId = selectedGroup?.getId()!!
            }
        }
    }
}
