/*
 * Shows one saved note as a list, lets the user share, copy, copy-and-exit, edit or delete it, and
 * reports the outcome to the previous screen under the result key "REQUEST_NOTE_VIEWER". The note
 * comes from the fragment arguments into noteInfo. refreshNotes hands noteInfo and the adapter's
 * item list to the view model, then redraws the list. The edit screen answers under
 * "REQUEST_NOTE_VIEWER_EDIT" with a note that replaces noteInfo. resultCode is shared between the
 * back callback and deleteNote, and the keyboard helper is created in setupViews, observed only
 * between resume and pause, and closed with the view.
 */
package com.meldatro.apps.recipecalculator.ui.main.note

import app.ui.swipe.IngredientAdapter
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.data.CalculationData
import com.meldatro.apps.recipecalculator.room.database.DatabaseManager
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel
import com.bumptech.glide.Glide
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import common.utils.DimensionUtils
import common.utils.JsonUtils
import constants.BundleKeys
import app.databinding.NoteViewerFragmentBinding
import decoration.SpaceItemDecoration
import app.data.IngredientItem
import keyboard.KeyboardHeightListener
import keyboard.KeyboardHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.EventLogger
import lifecycle.ActivityTracker

/**
 * Also acts as the keyboard height observer that KeyboardHelper calls back through
 * onKeyboardHeightChanged.
 */
class NoteViewerFragment : BaseFragment<NoteViewerFragmentBinding, MainViewModel>(R.layout.note_viewer_fragment, MainViewModel::class), KeyboardHeightListener {

    /**
     * Holds 0 until deleteNote sets it to 1 on the main thread. While it is 0, the back callback
     * sends RESULT_CANCELED and pops this screen.
     */
    private var resultCode: Int = 0

    private val viewModel: MainViewModel
        get() = getViewModel()

    /**
     * Lazy, so Glide.with(this) and the view model are only reached on first use, in
     * setupRecyclerView, refreshNotes or onNoteInfoChanged, all of which run from initialize.
     */
    private val adapter by lazy { IngredientAdapter(viewModel, Glide.with(this)) }
    private var keyboardHelper: KeyboardHelper? = null

    /**
     * Stays null when the arguments are missing or hold another type. The text builders then fall
     * back to an empty name, and deleteNote deletes nothing.
     */
    private var noteInfo: IngredientItem? = null

    /**
     * Enabled from construction. Because it is added with this fragment as owner, it only takes
     * part while the fragment is started.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            EventLogger.log("onBackPressedCallback")
            // After a delete, resultCode is 1, so a back press here neither sends a result nor
            // pops.
            if (resultCode == 0) {
                val result = Bundle().apply { putInt(BundleKeys.getResultKey(), Activity.RESULT_CANCELED) }
                setFragmentResult("REQUEST_NOTE_VIEWER", result)
                findNavController().popBackStack()
            }
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // OnBackPressed 콜백 등록
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        arguments?.let {
            // From API 33 the typed overload is used. Older versions use the untyped call with a
            // safe cast, so a wrong type gives null rather than an exception.
            noteInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(BundleKeys.getNoteInfoKey(), IngredientItem::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable(BundleKeys.getNoteInfoKey()) as? IngredientItem
            }
        }

        // The observer is registered before setupViews, and setupViews ends by filling the list
        // once with refreshNotes.
        initArguments()
        initDefaults()
        observeNoteInfo()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // onPause clears the observer, so resuming has to set it again for keyboard callbacks to
        // arrive.
        keyboardHelper?.setKeyboardHeightObserver(this)
    }

    override fun onPause() {
        super.onPause()
        DimensionUtils.hideKeyboard(activity)
        keyboardHelper?.setKeyboardHeightObserver(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardHelper?.close()
    }

    private fun initArguments() {

    }

    private fun initDefaults() {

    }

    private fun observeNoteInfo() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and are not
        // delivered to a stale binding.
        viewModel.noteInfoLiveData.observe(viewLifecycleOwner) {
            onNoteInfoChanged(it)
        }
    }

    private fun onNoteInfoChanged(noteInfoItem: IngredientItem) {
        EventLogger.log("noteInfo : $noteInfoItem")

        // View model note updates only switch the adapter mode here. They do not replace noteInfo
        // or the list items, which come from refreshNotes.
        adapter.setMode(1)
    }

    private fun setupViews() {
        setupToolbar(binding?.toolbar, binding?.titleView)
        binding?.toolbar?.elevation = 0f


        // With the default false, the banner loads whenever the "remove_ads" preference is absent.
        if (!DimensionUtils.getPrefBoolean(context, "remove_ads", false)) {
            loadBannerAd()
        }

        // Only a RESULT_OK bundle that also carries a note replaces noteInfo and redraws. Any
        // other code, or a bundle without the note key, keeps the current note.
        setFragmentResultListener("REQUEST_NOTE_VIEWER_EDIT") { requestKey, bundle ->
            EventLogger.log("노트 수정")
            if (bundle.containsKey(BundleKeys.getResultKey())) {
                val resultCode = bundle.getInt(BundleKeys.getResultKey())
                if (resultCode == Activity.RESULT_OK) {
                    // A zero delay still moves the update into a later main-looper message, so it
                    // runs after this result callback has returned.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (bundle.containsKey(BundleKeys.getNoteInfoKey())) {
                            noteInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getParcelable(BundleKeys.getNoteInfoKey(), IngredientItem::class.java)
                            } else {
                                @Suppress("DEPRECATION") bundle.getParcelable(BundleKeys.getNoteInfoKey()) as? IngredientItem
                            }

                            refreshNotes()
                        }
                    }, 0)

                }
            }
        }

        // The adapter must be attached before the final refreshNotes so the redraw reaches the
        // RecyclerView.
        setupRecyclerView()
        initKeyboardHelper()
        refreshNotes()
    }


    private fun initKeyboardHelper() {
        keyboardHelper = KeyboardHelper(activity)
        // Posting moves start and observer registration to a later main-looper message, after
        // setupViews has returned.
        Handler(Looper.getMainLooper()).post {
            attachKeyboardHelper()
        }
    }

    private fun attachKeyboardHelper() {
        keyboardHelper?.start()
        keyboardHelper?.setKeyboardHeightObserver(this)
    }

    private fun loadBannerAd() {
        context?.let { context ->
            binding?.containerLayout?.removeAllViews()
            val mAdView = AdView(context)
            // Every callback only logs the event name and does not change the layout.
            mAdView.adListener = object : AdListener() {
                override fun onAdImpression() {
                    super.onAdImpression()
                    EventLogger.log("onAdImpression")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    EventLogger.log("onAdOpened")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    EventLogger.log("onAdLoaded")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    EventLogger.log("onAdFailedToLoad")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    EventLogger.log("onAdClicked")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    EventLogger.log("onAdClosed")
                }
            }
            // The size comes from DimensionUtils for this activity, and the unit id is looked up
            // by the resource name "admob_banner_ad_unitId".
            mAdView.setAdSize(DimensionUtils.getAdSize(requireActivity()))
            mAdView.adUnitId = DimensionUtils.getResourceString(context, "admob_banner_ad_unitId")

            val relativeLayoutParams =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // The banner is full width with its own height, centred in the RelativeLayout
            // container.
            relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            binding?.containerLayout?.addView(mAdView, relativeLayoutParams)

            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
        }

    }


    private fun setupRecyclerView() {
        binding?.listRecycler?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.initialize()

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = it.layoutManager as LinearLayoutManager
                    // The first completely visible item decides the arrow. At 0 it is hidden, and
                    // at 3 it is shown. NO_POSITION, such as when no item is fully visible, leaves
                    // it as it was.
                    val scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

                    // 맨 위에 있을 경우 화살표를 숨기고, 아니면 보여줌
                    if (scrollPosition != RecyclerView.NO_POSITION) {
                        if (scrollPosition == 0) {
                            binding?.scrollArrow?.setVisibleArrow(View.GONE)
                        } else if (scrollPosition > 0) {
                            binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                        }
                    }
                }
            })

            // A single 16 dp value, converted to pixels, is used for all four sides passed to
            // setSpacing.
            val spacingInPixels = DimensionUtils.dpToPx(it.context, 16f)
            val itemDecoration = SpaceItemDecoration(RecyclerView.VERTICAL, spacingInPixels)
            itemDecoration.setSpacing(
                it, spacingInPixels,
                spacingInPixels,
                spacingInPixels,
                spacingInPixels
            )
            it.addItemDecoration(itemDecoration)
        }


        binding?.layoutRefresh?.let {
            // 새로고침 색상 설정
            it.setColorSchemeResources(R.color.colorAccent)
            // 새로고침 리스너 설정
            it.setOnRefreshListener { onRefresh() }
        }
    }

    /**
     * 새로고침 처리
     */
    private fun onRefresh() {
        // The spinner is stopped at once because refreshNotes works synchronously on the main
        // thread.
        binding?.layoutRefresh?.isRefreshing = false
        refreshNotes()
    }

    /**
     * 계산기 노트 셋팅
     */
    fun refreshNotes() {
        // The adapter's own item list is passed in. The full redraw afterwards shows whatever that
        // call left in the list, because no per-item change information is available.
        viewModel.setAdapterNoteViewer(adapter.items, noteInfo)
        adapter.notifyDataSetChanged()
    }


    fun textShare() {
        val noteName = noteInfo?.name
        val noteMemo = noteInfo?.memo

        // The text is the name, then "\n" and the memo if the memo is not empty, then "\n" and the
        // calculation share text. For example, name "Bread" with no memo and unparsable JSON gives
        // "Bread\n".
        val textBuilder = StringBuffer(noteName ?: "")
        if (!TextUtils.isEmpty(noteMemo)) {
            textBuilder.append("\n$noteMemo")
        }
        try {
            textBuilder.append("\n")
            // A null JsonUtils instance or a null result adds an empty string. A parse exception
            // is caught, and the text keeps its trailing newline without results.
            val calculationData = JsonUtils.getInstance()?.fromJson(noteInfo?.calculationJson, object : TypeReference<CalculationData>() {})
            textBuilder.append(calculationData?.calculationResultShareText ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sent through DimensionUtils.shareText with R.string.txt_note as the title.
        DimensionUtils.shareText(requireContext(), getString(R.string.txt_note), textBuilder.toString())
    }


    /**
     * navigateToEdit 이동
     */
    fun navigateToEdit(noteWithIngredient: IngredientItem?) {
        val bundle = Bundle().apply {
            // With a null note the bundle stays empty, so the edit screen gets no note key.
            noteWithIngredient?.let { putParcelable(BundleKeys.getNoteInfoKey(), it) }
        }

        findNavController().navigate(R.id.navigation_main_note_edit, bundle)
    }

    fun onClick(v: View) {
        // Each branch compares v with a binding view by equality. When binding is null every
        // branch value is null, so no button matches.
        when (v) {
            binding?.shareButton -> {
                textShare()
            }

            binding?.deleteButton -> {
                // 삭제 클릭
                MaterialDialog(requireContext()).apply {
                    message(R.string.txt_delete_ok)
                    // deleteNote only runs from the positive button, and the negative button just
                    // dismisses the dialog.
                    positiveButton(android.R.string.ok) { deleteNote() }
                    negativeButton(android.R.string.cancel)
                    show()
                }
            }

            binding?.editButton -> {
                // 수정 클릭
                navigateToEdit(noteInfo)
            }


            binding?.copyButton -> {
                val noteName = noteInfo?.name
                val noteMemo = noteInfo?.memo

                // This builds the same text as textShare, then copies it to the clipboard and
                // shows a toast instead of opening a share sheet.
                val textBuilder = StringBuffer(noteName ?: "")
                if (!TextUtils.isEmpty(noteMemo)) {
                    textBuilder.append("\n$noteMemo")
                }
                try {
                    textBuilder.append("\n")
                    val calculationData = JsonUtils.getInstance()?.fromJson(noteInfo?.calculationJson, object : TypeReference<CalculationData>() {})
                    textBuilder.append(calculationData?.calculationResultShareText ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                DimensionUtils.copyToClipboard(context, textBuilder.toString())
                DimensionUtils.showToast(context, getString(R.string.text_result))
            }


            // Copies like copyButton, then finishes whichever activity ActivityTracker reports as
            // current.
            binding?.copyExitButton -> {
                val noteName = noteInfo?.name
                val noteMemo = noteInfo?.memo

                val textBuilder = StringBuffer(noteName ?: "")
                if (!TextUtils.isEmpty(noteMemo)) {
                    textBuilder.append("\n$noteMemo")
                }
                try {
                    textBuilder.append("\n")
                    val calculationData = JsonUtils.getInstance()?.fromJson(noteInfo?.calculationJson, object : TypeReference<CalculationData>() {})
                    textBuilder.append(calculationData?.calculationResultShareText ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                DimensionUtils.copyToClipboard(context, textBuilder.toString())
                DimensionUtils.showToast(context, getString(R.string.text_result))

                ActivityTracker.currentActivity()?.finish()
            }
        }
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        EventLogger.log("onKeyboardHeightChanged height : $height")
        // A height of zero or less is taken as the keyboard being closed, and only then is hiding
        // requested.
        if (height <= 0) { //키보드 내려간경우
            DimensionUtils.hideKeyboard(requireContext())
        }
    }


    // 노트 삭제 Dao 호출
    fun deleteNote() {
        // The DAO call runs on the IO dispatcher; the result, the flag and navigation switch back
        // to Main because they touch fragment and navigation state. The scope is the fragment's, so
        // a fragment destroyed meanwhile skips them.
        val context = requireContext()
        lifecycleScope.launch(Dispatchers.IO) {

            // If the database manager or noteInfo is null, nothing is deleted, yet the Main block
            // below still sends RESULT_OK and pops.
            val deleteNoteDao = DatabaseManager.getInstance(context)?.noteDao()
            if (deleteNoteDao != null) {
                noteInfo?.let { deleteNoteDao.delete(it) }
            }

            withContext(Dispatchers.Main) {
                // Set before popping, so the back callback can no longer send RESULT_CANCELED
                // after this RESULT_OK result.
                resultCode = 1

                val result = Bundle().apply { putInt(BundleKeys.getResultKey(), Activity.RESULT_OK) }
                setFragmentResult("REQUEST_NOTE_VIEWER", result)

                findNavController().popBackStack()
            }
        }
    }


}
