package com.meldatro.apps.recipecalculator.ui.main.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.MainActivityBinding
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.ui.intro.IntroActivity
import com.meldatro.apps.recipecalculator.ui.setting.SettingActivity
import com.meldatro.apps.recipecalculator.manager.LocaleManager
import base.BaseActivity
import logging.EventLogger

/**
 * The launcher. Its fragment container hosts the navigation of the note list, the search, the
 * note editor and the note viewer. A fresh start shows the intro first: the intro's RESULT_OK goes
 * on to the note list, RESULT_CANCELED (back on the intro) closes the app.
 */
class MainActivity : BaseActivity<MainActivityBinding, MainViewModel>(R.layout.main_activity, MainViewModel::class) {

    private val introLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        EventLogger.log("intro result : ${result.resultCode}")
        when (result.resultCode) {
            Activity.RESULT_OK -> (currentFragment() as? MainFragment)?.reloadNotes()
            Activity.RESULT_CANCELED -> finish()
        }
    }

    /**
     * 5: the language was changed, so the screen is built again in it; 6: a backup was restored,
     * so the notes are read again.
     */
    private val settingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        EventLogger.log("setting result : ${result.resultCode}")
        when (result.resultCode) {
            5 -> recreate()
            6 -> (currentFragment() as? MainFragment)?.reloadNotes()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before the layout is inflated, so a screen recreated after a language change
        // shows the new language.
        LocaleManager.applyLanguage(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only a fresh start shows the intro, not a recreation (language change, rotation).
        if (savedInstanceState == null) {
            introLauncher.launch(Intent(this, IntroActivity::class.java))
        }
    }

    fun openSettings() {
        settingLauncher.launch(Intent(this, SettingActivity::class.java))
    }

    /**
     * The fragment on screen in the navigation host, or null before it has one.
     */
    fun currentFragment(): Fragment? {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment
        val fragmentManager = navHostFragment?.childFragmentManager ?: return null
        return fragmentManager.primaryNavigationFragment ?: fragmentManager.fragments.firstOrNull()
    }

    /**
     * The toolbars' back arrow does what the back key does, so the screens' back handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
