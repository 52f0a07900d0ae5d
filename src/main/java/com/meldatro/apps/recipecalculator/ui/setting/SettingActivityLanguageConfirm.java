/*
 * A one-argument Kotlin function object used as the OK-button listener of the language dialog. Its
 * invoke casts the argument to MaterialDialog, checks that it is non-null and returns Unit, taking
 * no other action.
 */
package com.meldatro.apps.recipecalculator.ui.setting;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SettingActivityLanguageConfirm extends Lambda implements Function1 {
    public static final SettingActivityLanguageConfirm instance = new SettingActivityLanguageConfirm();

    public SettingActivityLanguageConfirm() {
        super(1);
    }

    public final void onConfirm(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }
    @Override
    public Object invoke(Object p) {
        onConfirm((MaterialDialog) p);
        return Unit.INSTANCE;
    }
}
